/*
 * Main menu that shows the background with Start and Help buttons and plays the menu music.
 * Building it replaces Score.score with a new array, so all four totals start at zero. Start swaps
 * in a new GameScene scene, and Help swaps in HelpScene.
 */
package com.britevo.scene;

import android.app.Activity;

import com.britevo.game.Score;
import com.britevo.nodes.LandscapeScene;
import com.britevo.uno.R;
import com.britevo.uno.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class MenuScene extends LandscapeScene{
	
	static public CCScene scene(Activity activity) 
	{
	    CCScene scene = new Scene();

	    CCLayer layer = new MenuScene(activity);

	    // add layer as a child to scene
	    scene.addChild(layer);

	    // return the scene
	    return scene;
	}
	
	public MenuScene(Activity activity)
	{
		super(activity);
		init();
		// A new int[4] holds four zeros, one slot for each of the four columns FinishLevel shows.
		Score.score = new int[4];
		
		SoundManager.sharedSoundManager().playBGM(R.raw.menu_bgm, false);
	}

	@Override
	protected void initBG() 
	{
		CCSprite spBG = CCSprite.sprite("menu.png");
		spBG.setPosition(winSize.width/2, winSize.height/2);
		addChild(spBG);
	}
	
	@Override
	protected void initSP() 
	{
		
	}
	
	@Override
	protected void initLabel() 
	{
		
	}
	
	@Override
	protected void initMenu() 
	{
		CCMenuItem itemStart = CCMenuItemImage.item("btnStart.png", "btnStart.png", this, "actionStart");
		// Both buttons are centred at x 480; Start is placed above Help, at y 160 against 80.
		itemStart.setPosition(winSize.width/2, 160);
		
		CCMenuItem itemHelp = CCMenuItemImage.item("btnHelp.png", "btnHelp.png", this, "actionHelp");
		itemHelp.setPosition(winSize.width/2, 80);
		
		CCMenu menu = CCMenu.menu(itemStart, itemHelp);
		addChild(menu);
		// An anchor and position of zero let the item positions above act as layer coordinates.
		menu.setAnchorPoint(0,0);
		menu.setPosition(0,0);
	}
	
	public void actionStart(Object sender) 
	{
		CCDirector.sharedDirector().replaceScene(GameScene.scene(getActivity()));
	}
	
	public void actionHelp(Object sender) 
	{
		CCDirector.sharedDirector().replaceScene(HelpScene.scene(getActivity()));
	}

}
