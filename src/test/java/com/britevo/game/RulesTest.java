/*
 * Tests the Game rules directly, without any scene: which cards fit, the events each special card
 * queues, a computer's turn, restarting the game thread, the uno call, and the lottery and first
 * card. Before each test, four players are created (player 0 is you) and each is dealt 410, 411
 * and 412. thrown() sets the pile card, throws hand index 0 for the current player and returns
 * only the event codes of that throw.
 */
package com.britevo.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.britevo.uno.R;
import com.britevo.uno.SoundManager;
import com.britevo.uno.Uno;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Game game = new Game();

	@Before
	public void fourPlayersWithThreeCardsEach() {
		// buildActivity without setup never runs onCreate, so the sound manager that Game's
		// effects use is created here by hand.
		SoundManager.createSoundMgr(Robolectric.buildActivity(Uno.class).get());
		SoundManager.sharedSoundManager().setEffectOn(true);
		game.setPlayerId(0);
		for (int i = 0; i < 4; i++) {
			Player player = game.createPlayer(i == 0);
			for (int card : new int[] { 410, 411, 412 })
				player.addCard(card);
		}
	}

	/** The events that a card played by the current player queues. */
	private int[] thrown(int card) {
		// The queue is cleared first so the returned codes belong to this throw alone.
		game.getEvents().clear();
		game.mCurrentCard = card;
		game.throwCard(game.mCurrentPlayer, 0);
		int[] events = new int[game.getEvents().size()];
		for (int i = 0; i < events.length; i++)
			events[i] = game.getEvents().get(i).getEvent();
		return events;
	}

	@Test
	public void aCardIsPlayableOnItsNumberOrColourAndAWildAlways() {
		Player you = new Player(game, 0, true);
		for (int card : new int[] { 318, 2, 220, 115 })
			you.addCard(card);
		assertArrayEquals(new int[] { 0, 1 }, you.prepareThrow(415));
		assertArrayEquals(new int[] { 0, 2 }, you.prepareThrow(222));
		assertArrayEquals(new int[] { 0, 3 }, you.prepareThrow(302));
		Player jack = new Player(game, 1, false);
		jack.addCard(115);
		// Jack holds only 115, which fits nothing on 320, so prepareThrow gives null.
		assertNull(jack.prepareThrow(320));
	}

	@Test
	public void eachSpecialCardQueuesWhatItDoes() {
		// Player 1 throws, so the player after them is 2.
		game.mCurrentPlayer = 1;
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.NEXT_PLAYER }, thrown(115));
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.SKIP_ORIGINAL }, thrown(122));
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.REVERSE, Event.NEXT_PLAYER }, thrown(121));
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.COLOR, Event.NEXT_PLAYER }, thrown(2));
		game.setColor(1);
		assertEquals(202, game.mCurrentCard);

		// A card ending in 20 sends GET_CARD to player 2, who goes from 3 to 5 cards. Current
		// player stays 1 because the skip is only queued as SKIP_SPECIAL. Card 1 then adds four
		// more cards (5 + 4 = 9), and its COLOR event, at index 3, belongs to the thrower.
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.DRAW2, Event.GET_CARD, Event.SKIP_SPECIAL }, thrown(120));
		assertEquals(2, game.getEvents().get(2).getPlayer());
		assertEquals(5, game.getPlayer(2).getCardCount());
		assertEquals(1, game.mCurrentPlayer);
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.DRAW4, Event.GET_CARD, Event.COLOR, Event.SKIP_SPECIAL },
				thrown(1));
		assertEquals(9, game.getPlayer(2).getCardCount());
		assertEquals(1, game.getEvents().get(3).getPlayer());

		// After reverse the next player is 0, so that player's draw-two takes them from 3 to 5.
		game.reverse();
		thrown(120);
		assertEquals(0, game.getEvents().get(2).getPlayer());
		assertEquals(5, game.getPlayer(0).getCardCount());

		// Three show(0) calls empty player 1's hand, so the next throw ends with GAME_OVER.
		for (int i = 0; i < 3; i++)
			game.getPlayer(1).show(0);
		assertArrayEquals(new int[] { Event.THROW_CARD, Event.NEXT_PLAYER, Event.GAME_OVER }, thrown(115));
	}

	@Test
	public void aComputerPlaysItsFirstPlayableCardElseDrawsAndPassesWhenItCannot() {
		// With 111 on the pile, player 1 plays 411 (the same number), play() returns the player
		// and the hand drops to 2. With 320 nothing fits and play() returns -1.
		game.mCurrentPlayer = 1;
		game.mCurrentCard = 111;
		assertEquals(1, game.play());
		assertEquals(411, game.mCurrentCard);
		assertEquals(2, game.getPlayer(1).getCardCount());

		game.mCurrentCard = 320;
		game.getEvents().clear();
		assertEquals(-1, game.play());
		game.mCurrentCard = 999;
		game.playGet();
		// After a failed play, playGet's first queued event is NEXT_PLAYER, the pass.
		assertEquals(Event.NEXT_PLAYER, game.getEvents().get(0).getEvent());
	}

	@Test
	public void theGameThreadStartsAgainWhileItRunsAndAfterItStopped() throws Exception {
		// startGame is called while the thread runs and again after stopGame. join waits up to 2 s
		// for the stopped thread, then the restarted thread must play player 1's 411 on 111 within
		// 2 s.
		game.startGame();
		game.startGame();
		game.stopGame();
		Field thread = Game.class.getDeclaredField("mThread");
		thread.setAccessible(true);
		((Thread) thread.get(game)).join(2000);
		game.mCurrentPlayer = 1;
		game.mCurrentCard = 111;
		game.startGame();
		long deadline = System.currentTimeMillis() + 2000;
		while (game.getEvents().isEmpty() && System.currentTimeMillis() < deadline)
			Thread.sleep(10);
		game.stopGame();
		assertEquals(2, game.getPlayer(1).getCardCount());
	}

	@Test
	public void unoIsCalledAtTwoCardsAndForgottenCostsTwo() {
		game.mCurrentPlayer = 0;
		game.mCurrentCard = 111;
		// With three cards there is no uno. After show(0) leaves 411 and 412, uno is possible on
		// 111 but not on 320, where neither fits.
		assertFalse(game.possibleUno());
		game.getPlayer(0).show(0);
		assertTrue(game.possibleUno());
		game.mCurrentCard = 320;
		assertFalse(game.possibleUno());

		game.mCurrentCard = 111;
		// The count of effects is taken before play() so that get(played) is the first sound
		// play() starts.
		int played = SoundEngine.sharedEngine().getEffectsPlayed().size();
		game.play();
		assertEquals(Event.UNO, game.getEvents().get(0).getEvent());
		assertEquals(R.raw.uno1, (int) SoundEngine.sharedEngine().getEffectsPlayed().get(played));

		game.getEvents().clear();
		// Once player 0 is down to one card without calling, checkUno queues FORGET_UNO.
		// forgetUno(0) gives two cards (1 + 2 = 3), and a second check queues nothing.
		game.checkUno();
		assertEquals(Event.FORGET_UNO, game.getEvents().get(0).getEvent());
		game.forgetUno(0);
		assertEquals(3, game.getPlayer(0).getCardCount());
		assertEquals(2, game.getEvents().get(1).getCards().length);
		game.getEvents().clear();
		game.checkUno();
		assertTrue(game.getEvents().isEmpty());
	}

	@Test
	public void theLotteryDrawsDifferentNumbersAndTheFirstCardIsNeverAWildOrAReverse() {
		Set<Integer> numbers = new HashSet<Integer>();
		// Every lottery value ends in 10 to 19 and no ending repeats. Over 100 fresh games the
		// first card never ends below 10 or in 21.
		for (int value : game.lottery())
			assertTrue(value % 100 >= 10 && value % 100 < 20 && numbers.add(value % 100));
		for (int i = 0; i < 100; i++) {
			int card = new Game().getFirstCard() % 100;
			assertTrue(card >= 10 && card != 21);
		}
	}
}
