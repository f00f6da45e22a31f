// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// It renders nothing: its frames, about 60 a second on the main Looper, run the scheduled
// selectors and the actions of the nodes in the running scene.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			drawScene();
		}
	};
	private CCGLSurfaceView view;
	private CCScene runningScene;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
		resume();
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The pixel size of the screen that the view fills. */
	public CGSize winSize() {
		if (view.getWidth() > 0 && view.getHeight() > 0)
			return CGSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = scene;
		scene.onEnter();
	}

	/** Read-only look at the scene shown. */
	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		handler.removeCallbacks(frame);
	}

	public void resume() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	public void end() {
		pause();
		if (runningScene != null)
			runningScene.onExit();
		runningScene = null;
		view = null;
		sharedDirector = null;
	}

	private void drawScene() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (runningScene != null) {
			List<CCNode> nodes = new ArrayList<CCNode>();
			((CCNode) runningScene).visit(nodes);
			for (CCNode node : nodes)
				node.tick(dt);
		}
		handler.postDelayed(frame, 1000 / 60);
	}
}
