// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.types;

public class ccColor3B {
	public static final ccColor3B ccRED = new ccColor3B(255, 0, 0);
	public static final ccColor3B ccGREEN = new ccColor3B(0, 255, 0);
	public static final ccColor3B ccBLUE = new ccColor3B(0, 0, 255);

	public final int r;
	public final int g;
	public final int b;

	public ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
