/*
 * Checks the menu, help and finish scenes and the sound toggles through taps. menu() starts the
 * app, plants non-zero scores, waits out the 2.1 s logo and expects the menu, which must reset the
 * scores. Taps use the menu places (480, 160) for play and (480, 80) for help, and the toolbar
 * places (915, 604) for sound and (825, 604) for effects.
 */
package com.britevo.uno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.britevo.game.Score;
import com.britevo.scene.FinishLevel;
import com.britevo.scene.GameScene;
import com.britevo.scene.HelpScene;
import com.britevo.scene.MenuScene;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.AdWall;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

	private static Uno menu() {
		Uno uno = Screen.start();
		// Scores are planted before the menu appears, so the reset can be checked.
		Score.score = new int[] { 0, 30, 0, 0 };
		Screen.idle(2.1);
		assertTrue(Screen.layer() instanceof MenuScene);
		return uno;
	}

	@Test
	public void menuResetsTheScoresAndOpensTheGameAndTheHelp() {
		Uno uno = menu();
		assertArrayEquals(new int[4], Score.score);
		Screen.tap(uno, 480, 160);
		assertTrue(Screen.layer() instanceof GameScene);

		uno = menu();
		Screen.tap(uno, 480, 80);
		assertTrue(Screen.layer() instanceof HelpScene);
	}

	@Test
	public void helpTurnsItsThreePagesAndGoesBackToTheMenu() {
		Uno uno = menu();
		Screen.tap(uno, 480, 80);
		CCNode pages = Screen.sprites(Screen.layer(), "help1.png").get(0).getParent();
		assertEquals(0, pages.getPosition().x, 0);
		// Next at (890, 590) slides the page strip 960 to the left. On the third page at -1920 the
		// button hides and further taps do nothing.
		Screen.tap(uno, 890, 590);
		assertEquals(-960, pages.getPosition().x, 0);
		Screen.tap(uno, 890, 590);
		assertEquals(-1920, pages.getPosition().x, 0);
		assertFalse(Screen.item(Screen.layer(), "btnNext.png").getVisible());
		Screen.tap(uno, 890, 590);
		assertEquals(-1920, pages.getPosition().x, 0);

		// Back at (90, 590) slides the strip right again. On the first page it returns to the
		// menu.
		Screen.tap(uno, 90, 590);
		assertEquals(-960, pages.getPosition().x, 0);
		assertTrue(Screen.item(Screen.layer(), "btnNext.png").getVisible());
		Screen.tap(uno, 90, 590);
		assertEquals(0, pages.getPosition().x, 0);
		assertTrue(Screen.layer() instanceof HelpScene);
		Screen.tap(uno, 90, 590);
		assertTrue(Screen.layer() instanceof MenuScene);
	}

	@Test
	public void finishLevelShowsTheTotalsAndOffersReplayAndMenu() {
		Uno uno = menu();
		Score.score = new int[] { 12, 0, 45, 7 };
		CCDirector.sharedDirector().replaceScene(FinishLevel.scene(uno));
		Screen.idle(0.1);
		List<String> texts = new ArrayList<String>();
		for (CCLabel label : Screen.find(Screen.layer(), CCLabel.class)) {
			texts.add(label.getString());
			// Names come first, then scores, and only the highest score, 45, is drawn red.
			assertEquals(label.getString().equals("45"), label.getColor() == ccColor3B.ccRED);
		}
		assertEquals(List.of("You", "Jack", "Eliza", "Billy", "12", "0", "45", "7"), texts);
		assertEquals(Integer.valueOf(R.raw.victory), SoundEngine.sharedEngine().getSound());
		// The finish scene plays the victory music and logs exactly one ad request.
		assertEquals(1, ShadowLog.getLogsForTag(AdWall.TAG).size());

		// Replay at (320, 170) keeps the totals; menu at (640, 170) leaves.
		Screen.tap(uno, 320, 170);
		assertTrue(Screen.layer() instanceof GameScene);
		assertArrayEquals(new int[] { 12, 0, 45, 7 }, Score.score);

		CCDirector.sharedDirector().replaceScene(FinishLevel.scene(uno));
		Screen.tap(uno, 640, 170);
		assertTrue(Screen.layer() instanceof MenuScene);
	}

	@Test
	public void soundAndEffectTogglesSwitchAndStayForTheNextGame() {
		Uno uno = menu();
		Screen.tap(uno, 480, 160);
		SoundEngine engine = SoundEngine.sharedEngine();

		Screen.tap(uno, 915, 604);
		assertFalse(uno.getSound());
		// Sound off silences the volume, and effect off makes playEffect add nothing to the
		// engine's list.
		assertEquals(0f, engine.getSoundVolume(), 0);
		Screen.tap(uno, 825, 604);
		assertFalse(uno.getEffect());
		int played = engine.getEffectsPlayed().size();
		SoundManager.sharedSoundManager().playEffect(R.raw.get);
		assertEquals(played, engine.getEffectsPlayed().size());

		CCDirector.sharedDirector().replaceScene(GameScene.scene(uno));
		// A new game scene shows the toggles as the activity's flags left them.
		assertNotNull(Screen.item(Screen.layer(), "btnSoundOff.png"));
		assertNull(Screen.item(Screen.layer(), "btnEffectOn.png"));

		Screen.tap(uno, 915, 604);
		assertTrue(uno.getSound());
		assertEquals(1f, engine.getSoundVolume(), 0);
		Screen.tap(uno, 825, 604);
		assertTrue(uno.getEffect());
		SoundManager.sharedSoundManager().playEffect(R.raw.get);
		assertEquals(played + 1, engine.getEffectsPlayed().size());
	}
}
