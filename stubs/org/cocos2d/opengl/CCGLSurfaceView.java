// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// No renderer: the view hands its touches to the touch-enabled layers (menus too) of the running scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends GLSurfaceView {

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<CCLayer> layers = new ArrayList<CCLayer>();
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null)
			collect(scene, layers);
		for (CCLayer layer : layers) {
			if (!layer.isRunning())
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			// Cancels and extra pointers reach no layer here; the engine passes cancels on.
			default:
				break;
			}
		}
		return true;
	}

	private static void collect(CCNode node, List<CCLayer> layers) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			collect(child, layers);
	}
}
