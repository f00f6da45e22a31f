/*
 * Base layer that stores the owning activity, turns on touch, anchors at the origin and fixes a
 * four-step build order for subclasses to fill in.
 */
package com.britevo.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

public abstract class MyLayer extends CCLayer {
	private Activity _activity = null;
	
	protected MyLayer(Activity activity)
	{
		_activity = activity;
		setIsTouchEnabled(true);
		setAnchorPoint(0, 0);
	}
	
	protected Activity getActivity()
	{
		return _activity;
	}
	
	abstract protected void initBG();
	abstract protected void initSP();
	abstract protected void initLabel();
	abstract protected void initMenu();
	
	/**
	 * Subclasses call this after super(). Children added later draw on top, so the menu sits above
	 * the background.
	 */
	protected void init()
	{
		initBG();
		initSP();
		initLabel();
		initMenu();
	}
 
}
