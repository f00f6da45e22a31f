/*
 * Runs the game in an OpenGL surface view that the shared cocos2d director draws into. It creates
 * the shared sound manager from the activity's sound and effect flags, then starts on the logo
 * scene. The lifecycle callbacks pause, resume and end the director and the sound manager
 * together. Scenes read and switch the two flags through the getters and setters.
 */
package com.britevo.uno;

import android.app.Activity;
import android.os.Bundle;

import com.britevo.scene.LogoScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import ads.AdWall;

public class Uno extends Activity {
	/**
	 * Both flags start on, so music and effects play on the first start of each new activity.
	 */
	private boolean mSound = true;
	private boolean mEffect = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
		setContentView(surfaceView);
		// The director is attached to the view before any scene runs, so the logo scene started at
		// the end of onCreate has a view to draw into.
		CCDirector.sharedDirector().attachInView(surfaceView);

		// The manager must exist before the sharedSoundManager calls below and in onPause,
		// onResume and onDestroy.
		SoundManager.createSoundMgr(this);
		SoundManager.sharedSoundManager().setBackgroundMusicOn(getSound());
		SoundManager.sharedSoundManager().setEffectOn(getEffect());

		CCDirector.sharedDirector().runWithScene(LogoScene.scene(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		SoundManager.sharedSoundManager().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		SoundManager.sharedSoundManager().resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
		SoundManager.releaseSoundMgr();
	}

	public boolean getSound() {
		return mSound;
	}

	public void setSound(boolean sound) {
		mSound = sound;
	}

	public boolean getEffect() {
		return mEffect;
	}

	public void setEffect(boolean effect) {
		mEffect = effect;
	}

	/**
	 * runOnUiThread posts the ad display to the main thread, so this method can be called from any
	 * thread.
	 */
	public void onFinishedMobWallsAdsThread() {
		runOnUiThread(new Runnable() {
			public void run() {
				AdWall.show(Uno.this);
			}
		});
	}
}
