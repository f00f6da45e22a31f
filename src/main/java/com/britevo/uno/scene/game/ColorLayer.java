/*
 * Presents a full-screen colour picker with four buttons. A tap on a button forwards a colour code
 * from 0 to 3 to GameScene.actionColor. setGame stores the scene and only then runs init, so the
 * handlers have a target. setVisible also enables or disables the buttons, so they stop responding
 * while the layer is hidden.
 */
package com.britevo.uno.scene.game;

import android.app.Activity;

import com.britevo.nodes.MyLayer;
import com.britevo.scene.GameScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;

public class ColorLayer extends MyLayer {

	public ColorLayer(Activity activity) {
		super(activity);
	}

	private CCMenuItem itemBlue = null;
	private CCMenuItem itemGreen = null;
	private CCMenuItem itemRed = null;
	private CCMenuItem itemYellow = null;

	private GameScene mGameScene = null;
	
	@Override
	protected void initBG() {
		CCSprite spBG = CCSprite.sprite("colorBG.png");
		spBG.setPosition(480,320);
		addChild(spBG);
	}

	@Override
	protected void initSP() {
		
	}

	@Override
	protected void initLabel() {
		
	}

	@Override
	protected void initMenu() {
		// The same image serves the normal and selected states; the last argument names the method
		// that the menu calls on this layer by reflection when the button is tapped.
		itemBlue = CCMenuItemImage.item("btnBlue.png", 
				"btnBlue.png", this, "actionBlue");
		itemBlue.setPosition(255,270);

		itemGreen = CCMenuItemImage.item("btnGreen.png","btnGreen.png", this, "actionGreen");
		itemGreen.setPosition(405,270);

		itemRed = CCMenuItemImage.item("btnRed.png", "btnRed.png", this, "actionRed");
		itemRed.setPosition(550,270);

		itemYellow = CCMenuItemImage.item("btnYellow.png", "btnYellow.png", this, "actionYellow");
		itemYellow.setPosition(690,270);
		
		CCMenu menu = CCMenu.menu(itemBlue,itemGreen,itemRed,itemYellow);
		
		// With the anchor and position at the origin, the item positions act as plain layer
		// coordinates.
		menu.setAnchorPoint(0,0);
		menu.setPosition(0,0);
		addChild(menu);
	}
	
	/**
	 * The codes follow the order of ColorHintLayer.strColors: blue 0, green 1, red 2, yellow 3.
	 */
	public void actionBlue(Object sender)
	{
		mGameScene.actionColor(0);
	}
	public void actionGreen(Object sender)
	{
		mGameScene.actionColor(1);
	}
	
	public void actionRed(Object sender)
	{
		mGameScene.actionColor(2);
	}
	
	public void actionYellow(Object sender)
	{
		mGameScene.actionColor(3);
	}

	
	/**
	 * The items stay null until initMenu creates them, so calling this before setGame throws
	 * NullPointerException.
	 */
	public void setVisible(boolean visible)
	{
		itemBlue.setIsEnabled(visible);
		itemGreen.setIsEnabled(visible);
		itemRed.setIsEnabled(visible);
		itemYellow.setIsEnabled(visible);
		
		super.setVisible(visible);
	}
	
	public void setGame(GameScene gameScene)
	{
		mGameScene = gameScene;
		// Stored before init so the buttons built there report to this scene.
		super.init();
	}
}
