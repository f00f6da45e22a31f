// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// A touch that begins and ends on the same enabled, visible item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	private CCMenu(CCMenuItem... items) {
		isTouchEnabled = true;
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemForTouch(event);
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		boolean claimed = item != null && item == selectedItem;
		selectedItem = null;
		if (claimed)
			item.activate();
		return claimed;
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		for (CCNode node = this; node != null; node = node.getParent())
			if (!node.getVisible())
				return null;
		CGPoint point = convertTouchToNodeSpace(event);
		for (CCNode child : getChildren()) {
			if (child instanceof CCMenuItem && child.getVisible() && ((CCMenuItem) child).isEnabled()
					&& CGRect.containsPoint(child.getBoundingBox(), point))
				return (CCMenuItem) child;
		}
		return null;
	}
}
