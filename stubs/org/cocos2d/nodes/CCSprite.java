// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private boolean flipX;

	public CCSprite(String filepath) {
		texture = CCTextureCache.sharedTextureCache().addImage(filepath);
		contentSize = CGSize.make(texture.getWidth(), texture.getHeight());
		anchorPoint = CGPoint.make(0.5f, 0.5f);
	}

	public static CCSprite sprite(String filepath) {
		return new CCSprite(filepath);
	}

	/** Read-only look at the image shown. */
	public CCTexture2D getTexture() {
		return texture;
	}

	/**
	 * Unlike the engine, contentSize keeps the first image's size here.
	 */
	public void setDisplayFrame(CCSpriteFrame frame) {
		texture = frame.getTexture();
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean getFlipX() {
		return flipX;
	}
}
