// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCScene extends CCNode {

	public CCScene() {
		isRelativeAnchorPoint = false;
		anchorPoint = CGPoint.make(0.5f, 0.5f);
		contentSize = CCDirector.sharedDirector().winSize();
	}
}
