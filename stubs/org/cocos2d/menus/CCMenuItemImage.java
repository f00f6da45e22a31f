// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/**
 * Builds selected and disabled sprites but keeps only normal one, unlike cocos2d, which shows each
 * per state.
 */
public class CCMenuItemImage extends CCMenuItem {
	private final CCSprite normalImage;

	private CCMenuItemImage(String normal, String selected, String disabled, Object target, String selector) {
		super(target, selector);
		normalImage = CCSprite.sprite(normal);
		CCSprite.sprite(selected);
		if (disabled != null)
			CCSprite.sprite(disabled);
		contentSize = normalImage.getContentSize();
	}

	public static CCMenuItemImage item(String normal, String selected) {
		return new CCMenuItemImage(normal, selected, null, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, null, target, selector);
	}

	public static CCMenuItemImage item(String normal, String selected, String disabled, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, disabled, target, selector);
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}
}
