package com.britevo.uno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.robolectric.Robolectric;

/** What a user does and sees: starts Uno, lets time pass, taps the screen at the game's 960x640 places. */
final class Screen {
	private Screen() {
	}

	static Uno start() {
		return Robolectric.buildActivity(Uno.class).setup().get();
	}

	static void idle(double seconds) {
		// The main looper's clock advances, so posted work and frames due within the time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets time pass, a tenth of a second at a time, until the condition holds; fails after the given seconds. */
	static void idleUntil(BooleanSupplier condition, double seconds) {
		for (double waited = 0; !condition.getAsBoolean(); waited += 0.1) {
			// Fails once the condition has not held within the given seconds.
			assertTrue("waited " + seconds + " s", waited < seconds);
			idle(0.1);
		}
	}

	/** The layer of the running scene (LogoScene, MenuScene, ...). */
	static CCNode layer() {
		// Each scene holds its layer as its first child.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static void tap(Uno uno, float x, float y) {
		View view = ((ViewGroup) uno.findViewById(android.R.id.content)).getChildAt(0);
		CGSize win = CCDirector.sharedDirector().winSize();
		// Scales from the 960x640 design to the window and flips y, since touch y grows downward;
		// e.g. on 480x320, (480, 160) becomes (240, 240).
		float sx = x * win.width / 960;
		float sy = win.height - y * win.height / 640;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Lets the effects of the tap run before the caller checks them.
		idle(0.1);
	}

	/** The nodes of a type under node, depth first. */
	static <T extends CCNode> List<T> find(CCNode node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (CCNode child : node.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			// The node's own matches come before those of its children.
			found.addAll(find(child, type));
		}
		return found;
	}

	/** The sprites under node that show the image name. */
	static List<CCSprite> sprites(CCNode node, String name) {
		List<CCSprite> found = new ArrayList<CCSprite>();
		for (CCSprite sprite : find(node, CCSprite.class))
			if (image(sprite).equals(name))
				found.add(sprite);
		return found;
	}

	static String image(CCNode node) {
		if (node instanceof CCMenuItemToggle)
			node = ((CCMenuItemToggle) node).selectedItem();
		if (node instanceof CCMenuItemImage)
			node = ((CCMenuItemImage) node).getNormalImage();
		return ((CCSprite) node).getTexture().getName();
	}

	/** The menu item under node that shows the image name. */
	static CCMenuItem item(CCNode node, String name) {
		for (CCMenuItem item : find(node, CCMenuItem.class))
			if (image(item).equals(name))
				return item;
		// Null when no item shows the image; ScenesTest relies on this.
		return null;
	}
}
