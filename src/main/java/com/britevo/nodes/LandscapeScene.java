/*
 * Stretches a layer so that content laid out in a fixed 960x640 logical space fills the real
 * window, with each axis scaled on its own. Subclasses place nodes against winSize, which holds
 * that logical size, not the device size.
 */
package com.britevo.nodes;

import android.app.Activity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class LandscapeScene extends MyScene {
	private final int LOGIC_WIDTH;
	private final int LOGIC_HEIGHT;
	private final float SCALE_WIDTH;
	private final float SCALE_HEIGHT;
	
	protected final CGSize winSize;
	
	protected LandscapeScene(Activity activity)
	{
		super(activity);
		
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Each of the three aspect-ratio branches picks the same 960x640 size.
		if ((winSize.width / winSize.height) > 1.6)
		{
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
		}
		else if ((winSize.width / winSize.height) > 1.4)
		{
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
		}
		else
		{
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
		}

		// For example, a 1280x720 window gives 1.333 across and 1.125 up.
		SCALE_WIDTH = winSize.width / LOGIC_WIDTH;
		SCALE_HEIGHT = winSize.height / LOGIC_HEIGHT;
		
		this.winSize = CGSize.make(LOGIC_WIDTH, LOGIC_HEIGHT);
		
		setScaleX(SCALE_WIDTH);
		setScaleY(SCALE_HEIGHT);
	}

}
