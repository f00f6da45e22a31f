/*
 * Builds a full-screen overlay with the forgotuno.png image over the alert mask, both centred at
 * (480,320). It has no buttons or labels and takes no player id.
 */
package com.britevo.uno.scene.game;

import android.app.Activity;

import com.britevo.nodes.LandscapeLayer;

import org.cocos2d.nodes.CCSprite;

public class UnoLayer extends LandscapeLayer {

	public UnoLayer(Activity activity) {
		super(activity);

		init();
	}

	@Override
	protected void initBG() {
		// Uses the same mask image as LotteryLayer, so both alerts share one backdrop.
		CCSprite spBG = CCSprite.sprite("alertmask.png");
		spBG.setPosition(480,320);
		addChild(spBG);
	}

	@Override
	protected void initSP() {
		CCSprite spForgot = CCSprite.sprite("forgotuno.png");
		spForgot.setPosition(480,320);
		addChild(spForgot);

	}

	@Override
	protected void initLabel() {
		
	}

	@Override
	protected void initMenu() {
		
	}
}
