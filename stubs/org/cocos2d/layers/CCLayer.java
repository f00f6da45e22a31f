// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCLayer extends CCNode {
	protected boolean isTouchEnabled;

	public CCLayer() {
		isRelativeAnchorPoint = false;
		anchorPoint = CGPoint.make(0.5f, 0.5f);
		contentSize = CCDirector.sharedDirector().winSize();
	}

	public static CCLayer node() {
		return new CCLayer();
	}

	/**
	 * Only sets a flag here; cocos2d also registers a running layer for touches.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
