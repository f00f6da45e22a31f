/*
 * Help viewer with three pages laid side by side 960 units apart on a child layer; paging slides
 * that layer left by whole page widths. mCurrentPage is the only page state. show moves the layer
 * and hides the Next button on the last page. Back goes one page left, or returns to the main menu
 * from the first page.
 */
package com.britevo.scene;

import android.app.Activity;

import com.britevo.nodes.LandscapeScene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class HelpScene extends LandscapeScene{
	
	private int mCurrentPage = 0;
	private CCLayer layer = null;
	private CCMenuItem itemBack = null;
	private CCMenuItem itemNext = null;
	
	public HelpScene(Activity activity)
	{
		super(activity);
		init();
		// show must run after init because it uses layer and itemNext, which initSP and initMenu
		// create.
		show(mCurrentPage);
	}
	
	static public CCScene scene(Activity activity) 
	{
	    CCScene scene = new Scene();

	    CCLayer layer = new HelpScene(activity);

	    // add layer as a child to scene
	    scene.addChild(layer);

	    // return the scene
	    return scene;
	}

	@Override
	protected void initBG() 
	{
		CCSprite spBG = CCSprite.sprite("help_bg.png");
		spBG.setPosition(winSize.width/2, winSize.height/2);
		addChild(spBG);
	}

	@Override
	protected void initSP() 
	{
		CCSprite[] spHelp = new CCSprite[]{
				CCSprite.sprite("help1.png"),
				CCSprite.sprite("help2.png"),
				CCSprite.sprite("help3.png")
		};
		layer = CCLayer.node();
		layer.setPosition(0,0);
		addChild(layer);
		layer.addChild(spHelp[0]);
		spHelp[0].setPosition(winSize.width/2, winSize.height/2);
		layer.addChild(spHelp[1]);
		// Each page sits one logical screen width to the right of the one before it.
		spHelp[1].setPosition(winSize.width/2+960, winSize.height/2);
		layer.addChild(spHelp[2]);
		spHelp[2].setPosition(winSize.width/2+960*2, winSize.height/2);
	}

	private void show(int index)
	{
		// For example, page 1 gives x = -960, which brings help2 into view.
		layer.setPosition(-index*960,0);
		// Disabling the button as well as hiding it stops taps on the invisible button, so paging
		// cannot go past page 2.
		if(index == 2)
		{
			itemNext.setVisible(false);
			itemNext.setIsEnabled(false);
		}
		else 
		{
			itemNext.setVisible(true);
			itemNext.setIsEnabled(true);
		}
	}
	
	@Override
	protected void initLabel() 
	{
		
	}

	@Override
	protected void initMenu() 
	{
		itemBack = CCMenuItemImage.item("btnBack.png", "btnBack.png", this, "actionBack");
		itemNext = CCMenuItemImage.item("btnNext.png", "btnNext.png", this, "actionNext");
		
		itemBack.setPosition(90, 590);
		itemNext.setPosition(890, 590);
		
		CCMenu menu = CCMenu.menu(itemBack, itemNext);
		menu.setAnchorPoint(0,0);
		menu.setPosition(0,0);
		addChild(menu);
	}
	
	
	public void actionBack(Object sender)
	{
		if(mCurrentPage == 0)
		{
			CCDirector.sharedDirector().replaceScene(MenuScene.scene(getActivity()));
			return;
		}
		mCurrentPage--;
		show(mCurrentPage);
	}
	
	public void actionNext(Object sender)
	{
		// The upper limit comes only from show disabling Next on page 2.
		mCurrentPage++;
		show(mCurrentPage);
	}

}
