// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	private final CCTexture2D texture;

	private CCSpriteFrame(CCTexture2D texture) {
		this.texture = texture;
	}

	/**
	 * Drops rect and offset, which the engine keeps.
	 */
	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		return new CCSpriteFrame(texture);
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
