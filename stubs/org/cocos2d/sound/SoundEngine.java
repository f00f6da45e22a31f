// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// No audio device here: it opens the raw resources and keeps what it was asked to play.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();

	private final Set<Integer> sounds = new HashSet<Integer>();
	private final Set<Integer> effects = new HashSet<Integer>();
	private final List<Integer> effectsPlayed = new ArrayList<Integer>();
	private Integer sound;
	private boolean looping;
	private float soundVolume = 1;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	private static void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void preloadSound(Context context, int resId) {
		open(context, resId);
		sounds.add(resId);
	}

	public synchronized void preloadEffect(Context context, int resId) {
		open(context, resId);
		effects.add(resId);
	}

	public synchronized void playSound(Context context, int resId, boolean loop) {
		if (!sounds.contains(resId))
			preloadSound(context, resId);
		sound = resId;
		looping = loop;
	}

	public synchronized void playEffect(Context context, int resId) {
		if (!effects.contains(resId))
			preloadEffect(context, resId);
		effectsPlayed.add(resId);
	}

	public synchronized void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	/** Nothing is muted here: mute() is never called. */
	public void unmute() {
	}

	public synchronized void realesAllSounds() {
		sounds.clear();
		sound = null;
	}

	public synchronized void realesAllEffects() {
		effects.clear();
	}

	/** Read-only look: the background sound asked for, or null. */
	public synchronized Integer getSound() {
		return sound;
	}

	public synchronized boolean isLooping() {
		return looping;
	}

	public synchronized float getSoundVolume() {
		return soundVolume;
	}

	public synchronized List<Integer> getEffectsPlayed() {
		return new ArrayList<Integer>(effectsPlayed);
	}
}
