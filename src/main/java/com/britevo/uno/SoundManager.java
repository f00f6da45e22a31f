/*
 * Holds one process-wide audio helper over the cocos2d SoundEngine. createSoundMgr builds it and
 * preloads the game's music and effect resources. Callers reach it through sharedSoundManager, and
 * releaseSoundMgr frees the preloaded audio and drops it. The music switch works through volume,
 * while effects are gated by a flag.
 */
package com.britevo.uno;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

public class SoundManager
{
	/**
	 * Null until createSoundMgr runs and again after releaseSoundMgr; sharedSoundManager returns
	 * it as is.
	 */
	private static SoundManager _sharedSoundManager = null;
	
	
	
	private Activity _activity = null;
	
	private boolean mbBackgroundOn;
	/**
	 * Starts false, so playEffect stays silent until setEffectOn(true) is called.
	 */
	private boolean mbEffectOn;
	private SoundEngine soundEngine = SoundEngine.sharedEngine();
		
	public static void createSoundMgr(Activity activity)
	{
		_sharedSoundManager = new SoundManager(activity);
	}
	
	/**
	 * Must follow createSoundMgr; otherwise the field is null and this call throws
	 * NullPointerException.
	 */
	public static void releaseSoundMgr()
	{
		_sharedSoundManager.releaseAll();
		_sharedSoundManager = null;
	}
	
	public static SoundManager sharedSoundManager()
	{
		return _sharedSoundManager;
	}
	
	private SoundManager(Activity activity)
	{
		_activity = activity;
		soundEngine.unmute();
		soundEngine.preloadSound(_activity,R.raw.menu_bgm);
		soundEngine.preloadSound(_activity,R.raw.game_bgm);
		soundEngine.preloadSound(activity,R.raw.victory);
		
		soundEngine.preloadEffect(activity, R.raw.throw_card);
		soundEngine.preloadEffect(activity, R.raw.resverse);
		soundEngine.preloadEffect(activity, R.raw.skip);
		soundEngine.preloadEffect(activity,R.raw.get);
		soundEngine.preloadEffect(activity,R.raw.uno1);
		soundEngine.preloadEffect(activity,R.raw.uno2);
	}
	
	public void playBGM(int soundId,boolean loop)
	{
		// Plays whatever mbBackgroundOn holds; the music switch acts only through the sound
		// volume.
		SoundEngine.sharedEngine().playSound(_activity,soundId,loop);

	}
	
	public void playEffect(int effectId)
	{
		// effects play only while the flag is set
		if(mbEffectOn)
		{
			SoundEngine.sharedEngine().playEffect(_activity, effectId);
		}
	}
	
	public void setBackgroundMusicOn(boolean bOn)
	{
		mbBackgroundOn = bOn;
		if(!mbBackgroundOn)
		{
			// Off is applied as volume 0, so this call does not stop a playing track.
			SoundEngine.sharedEngine().setSoundVolume(0);
		}
		else 
		{
			SoundEngine.sharedEngine().setSoundVolume(1.f);
		}
	}
	
	public void setEffectOn(boolean bOn)
	{
		mbEffectOn = bOn;
	}
	
	private void releaseAll()
	{
		soundEngine.realesAllEffects();
		soundEngine.realesAllSounds();
	}
	
	/**
	 * pause and resume only change the music volume; effects are left untouched.
	 */
	public void pause()
	{
		soundEngine.setSoundVolume(0);
	}
	
	public void resume()
	{
		soundEngine.setSoundVolume(1);
	}
	

}
