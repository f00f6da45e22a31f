/*
 * Splash screen that shows the logo and switches to the main menu two seconds after the layer
 * enters the stage.
 */
package com.britevo.scene;

import android.app.Activity;

import com.britevo.nodes.LandscapeScene;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class LogoScene extends LandscapeScene{
	
	static public CCScene scene(Activity activity) 
	{
	    CCScene scene = new Scene();

	    CCLayer layer = new LogoScene(activity);

	    // add layer as a child to scene
	    scene.addChild(layer);

	    // return the scene
	    return scene;
	}
	
	public LogoScene(Activity activity)
	{
		super(activity);
		init();
	}

	@Override
	protected void initBG() 
	{
		CCSprite spBG = CCSprite.sprite("logo.png");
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
		
	}
	
	@Override
	public void onEnter() 
	{
		// super.onEnter() must come first so the node's scheduler is active. Scheduling here, not
		// in the constructor, starts the two seconds when the scene is shown.
		super.onEnter();
		float delay = 2.0f;
		schedule("gotoMenu", delay);
	}
	
	public void gotoMenu(float dt)
	{
		// Unscheduling first makes the selector fire only once; otherwise it would repeat every
		// two seconds.
		unschedule("gotoMenu");
		CCDirector.sharedDirector().replaceScene(MenuScene.scene(getActivity()));
	}

}
