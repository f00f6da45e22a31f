package com.britevo.uno;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

	static void wait(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The layer of the running scene (LogoScene, MenuScene, ...). */
	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static void tap(Uno uno, float x, float y) {
		View view = uno.findViewById(android.R.id.content);
		CGSize win = CCDirector.sharedDirector().winSize();
		float sx = x * win.width / 960;
		float sy = win.height - y * win.height / 640;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
			((android.view.ViewGroup) view).getChildAt(0).dispatchTouchEvent(event);
			event.recycle();
		}
		wait(0.1);
	}

	/** The sprites under node, depth first, that show the image name. */
	static List<CCSprite> sprites(CCNode node, String name) {
		List<CCSprite> found = new ArrayList<CCSprite>();
		for (CCNode child : node.getChildren()) {
			if (child instanceof CCSprite && ((CCSprite) child).getTexture().getName().equals(name))
				found.add((CCSprite) child);
			found.addAll(sprites(child, name));
		}
		return found;
	}
}
