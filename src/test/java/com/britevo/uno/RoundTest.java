/*
 * Plays through the app only by taps and elapsed time, and checks what the scenes show. hand() and
 * pile() read the cards from their positions on the 960x640 screen. table() opens the table and
 * takes the scene's private Game by reflection so a test can set up a position. The long test
 * plays a full round, answering colour choices, calling uno, and playing your rightmost enabled
 * card or drawing, until FinishLevel appears. It then checks the winner's score against points().
 */
package com.britevo.uno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britevo.game.Event;
import com.britevo.game.Game;
import com.britevo.game.Score;
import com.britevo.node.Card;
import com.britevo.scene.FinishLevel;
import com.britevo.scene.GameScene;
import com.britevo.uno.scene.game.ColorHintLayer;
import com.britevo.uno.scene.game.ColorLayer;
import com.britevo.uno.scene.game.LotteryLayer;
import com.britevo.uno.scene.game.UnoHintLayer;
import com.britevo.uno.scene.game.UnoLayer;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/** The cards at rest in a player's hand (0 is you), left to right; after the game over, one raised by a tap stops where it was. */
	static List<Card> hand(GameScene game, int player) {
		// Your hand is the band y 100 to 140 and player 2 sits at y 480. Players 1 and 3 share y
		// 320 and are told apart by x below 400 or above 560.
		List<Card> hand = new ArrayList<Card>();
		for (Card card : Screen.find(game, Card.class)) {
			float x = card.getPosition().x, y = card.getPosition().y;
			boolean in = player == 0 ? y >= 100 && y <= 140
					: player == 2 ? y == 480 : y == 320 && (player == 1 ? x < 400 : x > 560);
			// While this scene runs, moving cards are left out. Once another layer is running,
			// they count wherever they are.
			boolean still = card.numberOfRunningActions() == 0 || Screen.layer() != game;
			// Only direct children of the scene count, which leaves out cards nested in other
			// layers.
			if (in && still && card.getParent() == game)
				hand.add(card);
		}
		hand.sort((a, b) -> Float.compare(a.getPosition().x, b.getPosition().x));
		return hand;
	}

	/** The cards at rest on the pile. */
	static List<Card> pile(GameScene game) {
		List<Card> pile = new ArrayList<Card>();
		for (Card card : Screen.find(game, Card.class)) {
			float x = card.getPosition().x, y = card.getPosition().y;
			// The pile is the 20 by 40 box around (480, 310), and only cards that have stopped
			// moving count.
			if (x >= 470 && x < 490 && y >= 290 && y < 330 && card.numberOfRunningActions() == 0)
				pile.add(card);
		}
		return pile;
	}

	static boolean enabled(Card card) {
		// A card is playable when its disableCard.png overlay is hidden.
		return !Screen.sprites(card, "disableCard.png").get(0).getVisible();
	}

	/** Taps a card of your hand twice, where the next card does not cover it. */
	static void play(Uno uno, Card card) {
		CGRect box = card.getBoundingBox();
		float x = box.origin.x + box.size.width / 6;
		float y = card.getPosition().y;
		// Per hand()'s note, the first tap raises the card and the second plays it.
		Screen.tap(uno, x, y);
		Screen.tap(uno, x, y);
	}

	/**
	 * Card 2 scores 50 and card 1 scores 40. Otherwise the last two digits minus 10 give 0 to 9
	 * for endings 10 to 19, and (n - 9) * 10 from there: 422 gives 12 and so 30, while 115 gives
	 * 5.
	 */
	static int points(int card) {
		if (card == 2)
			return 50;
		if (card == 1)
			return 40;
		int number = card % 100 - 10;
		return number < 10 ? number : (number - 9) * 10;
	}

	@Test
	public void aRoundIsPlayedByTapsFromTheLotteryToTheFinish() {
		Uno uno = Screen.start();
		Screen.idle(2.1);
		// After the 2.1 s logo, this tap on the menu opens the game scene.
		Screen.tap(uno, 480, 160);
		GameScene game = (GameScene) Screen.layer();
		assertEquals(Integer.valueOf(R.raw.game_bgm), SoundEngine.sharedEngine().getSound());
		assertTrue(SoundEngine.sharedEngine().isLooping());

		// the highest lottery card starts, shown for 2 s; seven cards each; a legal first card
		List<Card> lottery = Screen.find(game, Card.class);
		assertEquals(4, lottery.size());
		// The starter is the lottery card with the highest last two digits. Its index picks the
		// alert image shown at 3.6 s.
		int first = 0;
		for (int i = 1; i < 4; i++)
			if (lottery.get(i).getCardId() % 100 > lottery.get(first).getCardId() % 100)
				first = i;
		Screen.idle(3.6);
		LotteryLayer shown = Screen.find(game, LotteryLayer.class).get(0);
		assertEquals(1, Screen.sprites(shown, "alert" + first + ".png").size());
		Screen.idle(2);
		assertTrue(Screen.find(game, LotteryLayer.class).isEmpty());
		Screen.idleUntil(() -> Screen.find(game, Card.class).size() == 29, 10);
		for (int player = 0; player < 4; player++)
			assertEquals(7, hand(game, player).size());
		Screen.idleUntil(() -> !pile(game).isEmpty(), 2);
		int top = pile(game).get(0).getCardId() % 100;
		// The first pile card keeps the same rule that getFirstCard is tested for.
		assertTrue(top >= 10 && top != 21);

		// the computers play on their thread; you play an enabled card or draw
		Set<String> unoCalls = new HashSet<String>();
		int yourPlays = 0;
		int yourDraws = 0;
		int seen = 0;
		double still = 0;
		long deadline = System.currentTimeMillis() + 120000;
		// The loop ends when FinishLevel replaces the scene, or fails after 120 s.
		while (Screen.layer() == game) {
			assertTrue("the round ends", System.currentTimeMillis() < deadline);
			Screen.idle(0.1);
			// It records each player whose quote image appears in an uno hint, so the winner's
			// call can be checked at the end.
			for (UnoHintLayer hint : Screen.find(game, UnoHintLayer.class))
				for (int player = 0; player < 4; player++)
					if (!Screen.sprites(hint, "quote" + player + ".png").isEmpty())
						unoCalls.add("quote" + player);
			// When the colour choice is open, the tap at (255, 270) picks a colour and the loop
			// skips the rest of the pass.
			if (Screen.find(game, ColorLayer.class).get(0).getVisible()) {
				Screen.tap(uno, 255, 270);
				continue;
			}
			CCMenuItem draw = Screen.item(game, "btnGetCard1.png");
			int pile = pile(game).size();
			// still counts, in 0.1 s steps, how long the pile size has stayed the same. While the
			// draw button is off the loop only waits, unless the pile has not changed for 2 s.
			still = pile == seen ? still + 0.1 : 0;
			seen = pile;
			if (!draw.isEnabled() && still < 2)
				continue;
			Card card = null;
			// The hand is sorted by x, so this keeps the rightmost enabled card.
			for (Card c : hand(game, 0))
				if (enabled(c))
					card = c;
			int before = hand(game, 0).size();
			// Uno is pressed whenever it is offered, before the card is played.
			if (Screen.item(game, "btnUnoOn.png").isEnabled())
				Screen.tap(uno, 800, 160);
			if (card != null) {
				play(uno, card);
				Screen.idle(0.7);
				// It counts as a play only if the card has reached the pile.
				if (pile(game).contains(card))
					yourPlays++;
			} else if (draw.isEnabled()) {
				Screen.tap(uno, 160, 160);
				Screen.idle(1);
				if (hand(game, 0).size() == before + 1)
					yourDraws++;
			}
		}

		// the winner scores the cards left in the other hands
		assertTrue(Screen.layer() instanceof FinishLevel);
		assertEquals(Integer.valueOf(R.raw.victory), SoundEngine.sharedEngine().getSound());
		int winner = -1;
		int score = 0;
		// The winner is the one hand left empty, and the sum of points over all other hands must
		// equal the winner's score.
		for (int player = 0; player < 4; player++) {
			List<Card> hand = hand(game, player);
			if (hand.isEmpty())
				winner = player;
			for (Card card : hand)
				score += points(card.getCardId());
		}
		assertTrue(winner >= 0);
		assertEquals(score, Score.score[winner]);
		if (winner > 0)
			assertTrue(unoCalls.contains("quote" + winner));
		assertTrue(yourPlays + yourDraws > 0);
		// seen is the last pile size. It must exceed your plays plus the first card, so the
		// computers played too.
		assertTrue(seen > yourPlays + 1);
	}

	/** Opens the table from the menu; while the lottery runs, the Game it plays is set to a position. */
	private static Game table(Uno uno) {
		Screen.idle(2.1);
		Screen.tap(uno, 480, 160);
		try {
			Field field = GameScene.class.getDeclaredField("mGame");
			field.setAccessible(true);
			return (Game) field.get(Screen.layer());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void specialCardsShowTheirBannerPlayTheirSoundAndAct() {
		Uno uno = Screen.start();
		Game g = table(uno);
		GameScene scene = (GameScene) Screen.layer();
		List<Integer> effects = SoundEngine.sharedEngine().getEffectsPlayed();
		// A COLOR event for you with card 2 on the pile opens the colour layer, and update(0)
		// handles the queued event at once. The tap at (405, 270) picks a colour, which makes the
		// pile card 202.
		g.mCurrentCard = 2;
		g.getEvents().add(Event.event(Event.COLOR, 0, null));
		scene.update(0);
		Screen.idle(0.1);
		ColorLayer colours = Screen.find(scene, ColorLayer.class).get(0);
		assertTrue(colours.getVisible());
		Screen.tap(uno, 405, 270);
		assertFalse(colours.getVisible());
		assertEquals(202, g.mCurrentCard);

		g.mCurrentPlayer = 1;
		g.getEvents().add(Event.event(Event.COLOR, 1, null));
		Screen.idle(0.2);
		ColorHintLayer hint = Screen.find(scene, ColorHintLayer.class).get(0);
		String[] buttons = { "btnBlue.png", "btnGreen.png", "btnRed.png", "btnYellow.png" };
		assertEquals(1, Screen.sprites(hint, "quote1.png").size());
		// A computer's COLOR leaves a card of 300 or more, whose hundreds minus 3 pick the hint's
		// button: a 500s card gives index 2, btnRed.png.
		assertEquals(1, Screen.sprites(hint, buttons[g.mCurrentCard / 100 - 3]).size());

		// Each banner must sit at x 480 after 0.4 s and have slid to 1440 by 1.2 s, with its sound
		// among the effects since the event was queued. A skip from player 1 passes the turn to
		// player 3.
		Object[][] cards = { { Event.SKIP_ORIGINAL, "skip.png", R.raw.skip }, { Event.REVERSE, "reverse.png", R.raw.resverse },
				{ Event.DRAW2, "draw2.png", R.raw.skip }, { Event.DRAW4, "draw4.png", R.raw.skip } };
		for (Object[] card : cards) {
			int played = effects.size();
			g.getEvents().add(Event.event((Integer) card[0], -1, null));
			Screen.idle(0.4);
			CCNode banner = Screen.sprites(scene, (String) card[1]).get(0);
			assertEquals(480, banner.getPosition().x, 0);
			effects = SoundEngine.sharedEngine().getEffectsPlayed();
			assertTrue(effects.subList(played, effects.size()).contains(card[2]));
			Screen.idle(0.8);
			assertEquals(1440, banner.getPosition().x, 0);
			if (card[0].equals(Event.SKIP_ORIGINAL))
				assertEquals(3, g.mCurrentPlayer);
		}
		// After the REVERSE event, step is -1 and the rotate arrow is flipped.
		assertEquals(-1, g.step);
		assertTrue(((CCSprite) Screen.sprites(scene, "rotate.png").get(0)).getFlipX());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aFirstDrawTwoMakesTheStarterTakeTwoAndPassesTheTurn() throws ReflectiveOperationException {
		Uno uno = Screen.start();
		Game g = table(uno);
		GameScene scene = (GameScene) Screen.layer();
		Field lottery = GameScene.class.getDeclaredField("lottery");
		lottery.setAccessible(true);
		// The lottery is forced so you start with 119, the highest, and the deck holds only 120s,
		// so the first card is a draw-two. You end with 7 + 2 = 9 cards, and the loop waits until
		// player 1 has taken a turn.
		lottery.set(scene, new int[] { 119, 110, 111, 112 });
		Field deck = Game.class.getDeclaredField("mCards");
		deck.setAccessible(true);
		List<Integer> cards = (List<Integer>) deck.get(g);
		cards.clear();
		cards.addAll(Collections.nCopies(40, 120));
		Screen.idleUntil(() -> hand(scene, 0).size() == 9, 15);
		assertEquals(9, g.getPlayer(0).getCardCount());
		long deadline = System.currentTimeMillis() + 10000;
		while (g.getPlayer(1).getCardCount() == 7) { // the next player's turn, on the Game thread's own time
			assertTrue(System.currentTimeMillis() < deadline);
			Screen.idle(0.1);
		}
		g.stopGame();
	}

	@Test
	public void unoPressedIsAnnouncedAndForgottenCostsTwoCards() {
		// The same position is played twice: once pressing uno, once forgetting it.
		for (boolean press : new boolean[] { true, false }) {
			Uno uno = Screen.start();
			Game g = table(uno);
			GameScene scene = (GameScene) Screen.layer();
			List<Card> lottery = Screen.find(scene, Card.class);
			g.mCurrentCard = 115;
			g.getPlayer(0).addCard(310);
			g.getPlayer(0).addCard(215);
			// You get 215 and 310 on a pile of 115. Player 3 is set as current, so NEXT_PLAYER
			// gives the turn to you.
			g.getEvents().add(Event.event(Event.GET_CARD, 0, new int[] { 215, 310 }));
			g.mCurrentPlayer = 3;
			g.getEvents().add(Event.event(Event.NEXT_PLAYER, -1, null));
			scene.update(0);
			Screen.idle(1.2);
			CCMenuItem unoButton = Screen.item(scene, "btnUnoOn.png");
			assertTrue(Screen.item(scene, "btnGetCard1.png").isEnabled());
			assertTrue(unoButton.isEnabled());
			if (press) {
				Screen.tap(uno, 800, 160);
				assertFalse(unoButton.isEnabled());
			}
			List<Card> hand = hand(scene, 0);
			// Cards found during the lottery are taken out so only the two dealt here remain.
			hand.removeAll(lottery);
			assertEquals(215, hand.get(0).getCardId());
			assertTrue(enabled(hand.get(0)));
			assertFalse(enabled(hand.get(1)));
			play(uno, hand.get(0));
			// With uno pressed, an UnoHintLayer shows at once and the UnoLayer is gone after 1 s.
			// Without it, two cards are added: 1 + 2 = 3.
			assertEquals(press, !Screen.find(scene, UnoHintLayer.class).isEmpty());
			Screen.idle(1);
			assertEquals(press, Screen.find(scene, UnoLayer.class).isEmpty());
			Screen.idle(2.5);
			assertEquals(press ? 1 : 3, g.getPlayer(0).getCardCount());
			hand = hand(scene, 0);
			hand.removeAll(lottery);
			assertEquals(press ? 1 : 3, hand.size());
		}
	}

	@Test
	public void theWinnerScoresTheCardsLeftInTheOtherHands() {
		Uno uno = Screen.start();
		Game g = table(uno);
		int[][] hands = { {}, { 2, 1 }, { 115 }, { 221, 320, 422 } };
		for (int player = 1; player < 4; player++)
			for (int card : hands[player])
				g.getPlayer(player).addCard(card);
		g.getEvents().add(Event.event(Event.GAME_OVER, 0, null));
		((GameScene) Screen.layer()).update(0);
		assertTrue(Screen.layer() instanceof FinishLevel);
		// You have no cards and win. By points(): 2 is 50, 1 is 40, 115 is 5, 221 is 20, 320 is 10
		// and 422 is 30.
		assertArrayEquals(new int[] { 50 + 40 + 5 + 20 + 10 + 30, 0, 0, 0 }, Score.score);
	}
}
