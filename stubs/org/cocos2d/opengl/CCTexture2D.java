// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// No GL texture: the image's name and size.
package org.cocos2d.opengl;

public class CCTexture2D {
	private final String name;
	private final float width;
	private final float height;

	public CCTexture2D(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
