/*
 * Builds a full-screen alert overlay: a mask image centred at (480,320), with the alert picture
 * for the given player on top.
 */
package com.britevo.uno.scene.game;

import android.app.Activity;

import com.britevo.nodes.LandscapeLayer;

import org.cocos2d.nodes.CCSprite;

public class LotteryLayer extends LandscapeLayer {

	public LotteryLayer(Activity activity,int playerId) {
		super(activity);
		
		// Set before init() because initSP picks the alert image with it.
		mPlayerId = playerId;
		init();
	}

	private int mPlayerId;
	/**
	 * One image per player id from 0 to 3; any other id throws ArrayIndexOutOfBoundsException in
	 * initSP.
	 */
	private String[] strAlerts = {"alert0.png","alert1.png","alert2.png", "alert3.png"};
	
	@Override
	protected void initBG() {
		CCSprite spBG = CCSprite.sprite("alertmask.png");
		spBG.setPosition(480,320);
		addChild(spBG);
	}

	@Override
	protected void initSP() {
		CCSprite spAlert = CCSprite.sprite(strAlerts[mPlayerId]);
		spAlert.setPosition(480,320);
		addChild(spAlert);

	}

	@Override
	protected void initLabel() {
		
	}

	@Override
	protected void initMenu() {
		
	}
}
