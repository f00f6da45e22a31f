// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// Activated, it first switches to its next item, then calls its target.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex;

	private CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
		super(target, selector);
		this.items = items;
		contentSize = items[0].getContentSize();
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	@Override
	public void activate() {
		if (isEnabled()) {
			selectedIndex = (selectedIndex + 1) % items.length;
			contentSize = items[selectedIndex].getContentSize();
		}
		super.activate();
	}

	public CCMenuItem selectedItem() {
		return items[selectedIndex];
	}
}
