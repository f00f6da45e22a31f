// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final List<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

	/**
	 * The name is ignored here; the engine's animation keeps it.
	 */
	public static CCAnimation animation(String name) {
		return new CCAnimation();
	}

	public void addFrame(CCSpriteFrame frame) {
		frames.add(frame);
	}

	public List<CCSpriteFrame> frames() {
		return frames;
	}
}
