package com.britevo.uno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britevo.scene.LogoScene;
import com.britevo.scene.MenuScene;

import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		Screen.wait(1.9);
		assertTrue(Screen.layer() instanceof LogoScene);
		Screen.wait(0.2);
		assertTrue(Screen.layer() instanceof MenuScene);
		assertEquals(Integer.valueOf(R.raw.menu_bgm), SoundEngine.sharedEngine().getSound());
	}
}
