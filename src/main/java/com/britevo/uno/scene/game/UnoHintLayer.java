/*
 * Shows an uno.png badge on a quote background at the given player's seat. The layer removes
 * itself two seconds after it enters the scene. onEnter schedules destroy, which unschedules
 * itself so it runs once, then detaches and cleans up the layer.
 */
package com.britevo.uno.scene.game;

import android.app.Activity;

import com.britevo.nodes.LandscapeLayer;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class UnoHintLayer extends LandscapeLayer {

	public UnoHintLayer(Activity activity,int playerId) {
		super(activity);
		// Set before init() because initBG and initSP index posBg and posSp with it; valid ids are
		// 0 to 3.
		mPlayerId = playerId;
		init();
	}
	
	int mPlayerId = -1;
	
	CGPoint[] posBg = {CGPoint.ccp(800,170),CGPoint.ccp(240,570),CGPoint.ccp(640,570),CGPoint.ccp(700,540)};
	CGPoint[] posSp = {CGPoint.ccp(811,170),CGPoint.ccp(245,570),CGPoint.ccp(651,570),CGPoint.ccp(700,540)};
	
	
	@Override
	protected void initBG() {
		
		String strBg = String.format("quote%d.png", mPlayerId);
		CCSprite spBg = CCSprite.sprite(strBg);
		addChild(spBg);

		spBg.setPosition(posBg[mPlayerId]);
		
	}

	@Override
	protected void initSP() {
		CCSprite spUno = CCSprite.sprite("uno.png");
		addChild(spUno);
		spUno.setPosition(posSp[mPlayerId]);

	}

	@Override
	protected void initLabel() {
	
	}

	@Override
	protected void initMenu() {
		
	}
	
	public void onEnter()
	{
		// Fires after 2 seconds; destroy receives the elapsed time but does not use it.
		schedule("destroy",2);
		super.onEnter();
	}
	
	public void destroy(float dt)
	{
		unschedule("destroy");
		removeFromParentAndCleanup(true);
	}

}
