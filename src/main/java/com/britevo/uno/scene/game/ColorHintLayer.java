/*
 * Builds an overlay at the given player's seat: a quote background with a half-size copy of the
 * chosen colour button placed on it.
 */
package com.britevo.uno.scene.game;

import android.app.Activity;

import com.britevo.nodes.LandscapeLayer;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class ColorHintLayer extends LandscapeLayer {

	public ColorHintLayer(Activity activity,int playerId,int color) {
		super(activity);
		mPlayerId = playerId;
		mColor = color;
		// Set before init() because initBG and initSP index posBg, posSp and strColors with these
		// fields.
		init();
	}

	int mPlayerId = -1;
	int mColor = -1;
	
	CGPoint[] posBg = {CGPoint.ccp(800,170),CGPoint.ccp(240,570),CGPoint.ccp(640,570),CGPoint.ccp(700,540)};
	CGPoint[] posSp = {CGPoint.ccp(811,170),CGPoint.ccp(245,570),CGPoint.ccp(651,570),CGPoint.ccp(700,540)};
	
	/**
	 * Indexed by colour code: 0 blue, 1 green, 2 red, 3 yellow, the same codes ColorLayer passes
	 * to actionColor.
	 */
	String[] strColors = {"btnBlue.png","btnGreen.png","btnRed.png","btnYellow.png"};
	
	@Override
	protected void initBG() {
		
		// Player 2 gives quote2.png; the position arrays only cover ids 0 to 3.
		String strBg = String.format("quote%d.png", mPlayerId);
		CCSprite spBg = CCSprite.sprite(strBg);
		addChild(spBg);

		spBg.setPosition(posBg[mPlayerId]);
		
	}

	@Override
	protected void initSP() {
		CCSprite spColor = CCSprite.sprite(strColors[mColor]);
		spColor.setScale(0.5f);
		addChild(spColor);
		spColor.setPosition(posSp[mPlayerId]);

	}

	@Override
	protected void initLabel() {
	
	}

	@Override
	protected void initMenu() {
		
	}

	
	
	
}
