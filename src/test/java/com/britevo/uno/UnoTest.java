/*
 * Checks the activity's start and lifecycle: the logo scene with full sound, then the menu and its
 * music after about 2 s. Pausing silences the music and stops the frames; resuming brings both
 * back, and destroying ends the director and releases the sound.
 */
package com.britevo.uno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.britevo.scene.LogoScene;
import com.britevo.scene.MenuScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnoTest {

	@Test
	public void startShowsTheLogoThenTheMenuWithItsMusic() {
		Uno uno = Screen.start();
		assertTrue(uno.findViewById(android.R.id.content) != null);
		assertTrue(Screen.layer() instanceof LogoScene);
		assertEquals(1, Screen.sprites(Screen.layer(), "logo.png").size());
		assertTrue(uno.getSound() && uno.getEffect());
		assertEquals(1f, SoundEngine.sharedEngine().getSoundVolume(), 0);

		// The logo is still up at 1.9 s and the menu has replaced it by 2.1 s.
		Screen.idle(1.9);
		assertTrue(Screen.layer() instanceof LogoScene);
		Screen.idle(0.2);
		assertTrue(Screen.layer() instanceof MenuScene);
		assertEquals(Integer.valueOf(R.raw.menu_bgm), SoundEngine.sharedEngine().getSound());
	}

	@Test
	public void pauseStopsTheFramesAndTheMusicResumeRestartsThemDestroyEndsAll() {
		ActivityController<Uno> controller = Robolectric.buildActivity(Uno.class).setup();
		SoundEngine engine = SoundEngine.sharedEngine();
		// While paused the volume is 0 and the director stops, so 3 s pass without leaving the
		// logo.
		controller.pause();
		assertEquals(0f, engine.getSoundVolume(), 0);
		Screen.idle(3);
		assertTrue(Screen.layer() instanceof LogoScene);

		// Resuming restores the volume, and the 2.1 s logo time then runs out.
		controller.resume();
		assertEquals(1f, engine.getSoundVolume(), 0);
		Screen.idle(2.1);
		assertTrue(Screen.layer() instanceof MenuScene);

		// Destroy leaves no running scene, no sound manager and no sound in the engine.
		controller.pause().stop().destroy();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertNull(SoundManager.sharedSoundManager());
		assertNull(engine.getSound());
	}
}
