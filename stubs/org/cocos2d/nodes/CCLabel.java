// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// The text is kept, not drawn; the font must be in the assets, as on a device.
package org.cocos2d.nodes;

import java.io.IOException;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final String string;
	private ccColor3B color = new ccColor3B(255, 255, 255);

	/**
	 * Unlike the engine, this stub ignores fontsize.
	 */
	private CCLabel(String string, String fontname, float fontsize) {
		try {
			CCDirector.sharedDirector().getActivity().getAssets().open(fontname).close();
		} catch (IOException e) {
			throw new RuntimeException("font " + fontname + " not found", e);
		}
		this.string = string;
		anchorPoint = CGPoint.make(0.5f, 0.5f);
	}

	public static CCLabel makeLabel(String string, String fontname, float fontsize) {
		return new CCLabel(string, fontname, fontsize);
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}
}
