/*
 * Runs a card game on a background thread with a deck of int codes (color times 100 plus value 10
 * to 22, plus wild codes 1 and 2) and a queue of Event objects. dealCard fills the hands and
 * queues the opening events. run then lets each automated seat play or draw whenever the queue is
 * empty. Every throw goes through addEventThrow, which turns the new top card into follow-up
 * events and may hand cards to the next seat. mCurrentPlayer, step and mCurrentCard are shared by
 * the worker thread and outside callers, and turn order wraps within seats 0 to 3.
 */
package com.britevo.game;

import com.britevo.uno.R;
import com.britevo.uno.SoundManager;

import java.util.Random;
import java.util.Vector;

public class Game implements Runnable {
	private Thread mThread = new Thread(this);
	/**
	 * run only acts while this is empty, so taking events off it is what lets the automated seats
	 * move.
	 */
	private Vector<Event> mEvents = new Vector<Event>();
	public Vector<Player> mPlayers = new Vector<Player>();
	private Vector<Integer> mCards = new Vector<Integer>();
	/**
	 * Top card code; setColor adds a color hundreds digit to a wild. It is -1 until the first card
	 * is drawn.
	 */
	public int mCurrentCard = -1;
	/**
	 * Seat driven by the human, which run skips; -1 until set.
	 */
	private int mPlayerId = -1;
	
	public int mCurrentPlayer = 0;

	public static final int INIT_CARD_NUM = 7;
	public static final int TYPE_CARDS = 4;
	public static final int CARD_NUM_TYPE = 13;
	
	/**
	 * Turn direction, 1 or -1; reverse flips it and firstCard resets it to 1.
	 */
	public int step = 1;
	
	private volatile boolean loop = true;
	
	public Game() {
		initCards();
	}
	
	public Player getPlayer(final int playerId) {
		return mPlayers.get(playerId);
	}
	
	public void setPlayerId(final int playerId) {
		mPlayerId = playerId;
	}
	
	public Vector<Event> getEvents() {
		return mEvents;
	}
	
	public int[] lottery() {
		int[] value = new int[getPlayerCount()];
		Vector<Integer> cards = new Vector<Integer>();
		int i;
		// Ten distinct values 10 to 19, so each seat draws a different value and at most ten seats
		// can draw.
		for(i=0; i<10; i++) {
			cards.add(i + 10);
		}
		for(i=0; i<getPlayerCount(); i++) {
			value[i] = mPlayers.get(i).lottery(cards);
		}
		mCurrentPlayer = 0;
		return value;
	}
	
	private int getCard() {
		// A new Random is made for each draw. An empty deck is refilled by initCards with all 112
		// codes, including codes still held in hands.
		Random rnd = new Random();
		int order, rtnValue;
		if(mCards.size() == 0)
			initCards();
		order = rnd.nextInt(mCards.size());
		rtnValue = mCards.get(order);
		mCards.remove(order);
		return rtnValue;
	}
	
	public int getFirstCard() {
		Random rnd = new Random();
		int order, rtnValue;
		do {
			order = rnd.nextInt(mCards.size());
			rtnValue = mCards.get(order);
		} while(rtnValue % 100 < 10 || rtnValue % 100 == 21);
		mCards.remove(order);
		return rtnValue;
	}
	
	private void initCards() {
		mCards.clear();
		for(int i=0; i<TYPE_CARDS; i++) {
			for(int j=0; j<CARD_NUM_TYPE; j++) {
				// Color i+1 gets two copies of each value 10 to 22, e.g. color 2 holds 210 to 222,
				// giving 4*13*2 = 104 colored codes.
				mCards.add((i + 1) * 100 + j + 10);
				mCards.add((i + 1) * 100 + j + 10);
			}
		}
		// Four copies each of wild draw four (1) and wild (2), bringing the deck to 112.
		mCards.add(1);mCards.add(1);mCards.add(1);mCards.add(1);
		mCards.add(2);mCards.add(2);mCards.add(2);mCards.add(2);
	}
	
	public Player createPlayer(final boolean isPlayer) {
		Player player = new Player(this, getPlayerCount(), isPlayer);
		mPlayers.add(player);
		return player;
	}
	
	public void dealCard() {
		int[][] cards = new int[getPlayerCount()][];
		for(int i=0; i<getPlayerCount(); i++) {
			cards[i] = new int[INIT_CARD_NUM];
			Player player = mPlayers.get(i);
			for(int j=0; j<INIT_CARD_NUM; j++) {
				cards[i][j] = getCard();
				player.addCard(cards[i][j]);
			}
		}
		// Hands are announced seat by seat from mCurrentPlayer in the current direction. After
		// three advances the index is three seats on (0 becomes 3 with step 1), and the first
		// card's effect is applied from that seat.
		mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, cards[mCurrentPlayer]));nextPlayer();
		mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, cards[mCurrentPlayer]));nextPlayer();
		mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, cards[mCurrentPlayer]));nextPlayer();
		mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, cards[mCurrentPlayer]));
		// firstCard sets mCurrentCard, so addEventThrow queues the opening card's effect as if it
		// had just been thrown.
		mEvents.add(Event.event(Event.FIRST_CARD, -1, new int[] {firstCard()}));
		addEventThrow();
	}
	
	private int firstCard() {
		step = 1;
		return mCurrentCard = getFirstCard();
	}
	
	public void startGame() {
		// A running worker is stopped and joined before a new one starts, so only one thread runs
		// the loop. A finished Thread can't be started again, which is why a new one is made.
		if(mThread.isAlive()) {
			stopGame();
			try { mThread.join(); } catch(InterruptedException e) { Thread.currentThread().interrupt(); }
			loop = true;
			mThread = new Thread(this);
			mThread.start();
		}
		else {
			loop = true;
			if(mThread.getState() == Thread.State.TERMINATED)
				mThread = new Thread(this);
			mThread.start();
		}
	}
	
	public void stopGame() {
		loop = false;
	}
	
	public int getPlayerCount() {
		return mPlayers.size();
	}
	
	public int play() {
		int[] value;
		// Takes the first playable entry. prepareThrow returns hand indices, so the value returned
		// is an index, not a card code.
		Player player = mPlayers.get(mCurrentPlayer);
		value = player.prepareThrow(mCurrentCard);
		if(value == null)
			return -1;
		else {
			mCurrentCard = player.card(value[0]);
			// The count is taken before show removes the card, so 2 means one card remains after
			// this throw.
			if(player.getCardCount() == 2) {
				setUno();
				SoundManager.sharedSoundManager().playEffect(R.raw.uno1);
			}
		}
		player.show(value[0]);
		return value[0];
	}
	
	public int playPlayer(final int card) {
		Player player = mPlayers.get(mCurrentPlayer);
		int[] value;
		value = player.prepareThrow(mCurrentCard);
		if(value == null)
			return -1;
		int i;
		// card is a hand index. It is thrown only if it is among the playable indices; otherwise
		// the result is -1 and the hand is unchanged.
		for(i=0; i<value.length; i++) {
			if(card == value[i]) {
				mCurrentCard = player.card(card);
				player.show(card);
				break;
			}
		}
		if(i == value.length)
			return -1;
		else
			return card;
	}
	
	public void nextPlayer() {
		mCurrentPlayer += step;
		// Wraps at four seats whatever the player count, e.g. step -1 from 0 gives -1, which
		// becomes 3.
		if(mCurrentPlayer >= 4) mCurrentPlayer = 0;
		else if(mCurrentPlayer < 0) mCurrentPlayer = 3;
	}
	
	public void prevPlayer() {
		// Undoes one nextPlayer move with the same step and the same wrap.
		mCurrentPlayer -= step;
		if(mCurrentPlayer >= 4) mCurrentPlayer = 0;
		else if(mCurrentPlayer < 0) mCurrentPlayer = 3;
	}
	
	public void reverse() {
		step *= -1;
	}
	
	public Player getCurrentPlayer() {
		return mPlayers.get(mCurrentPlayer);
	}
	
	public void run() {
		int result;
		while(loop) {
			// The loop spins without pausing. An automated seat acts only when the queue is empty
			// and it isn't the human's turn, and a failed play draws one card and queues PLAY_GET.
			if(mEvents.size() == 0 && mCurrentPlayer != mPlayerId) {
				if((result = play()) == -1) {
					drawCard();
					mEvents.add(Event.event(Event.PLAY_GET, -1, null));
				}
				else {
					throwCard(mCurrentPlayer, result);
				}
				continue;
			}
		}
	}
	
	public void drawCard() {
		Player player = mPlayers.get(mCurrentPlayer);
		int cardId = getCard();
		player.addCard(cardId);
		mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, new int[] {cardId}));
	}
	
	public void checkThrow() {
		mEvents.add(Event.event(Event.CHECK, mCurrentPlayer, null));
	}
	
	public void throwCard(final int playerId, final int card) {
		mEvents.add(Event.event(Event.THROW_CARD, playerId, new int[] {card}));
		addEventThrow();
		// GAME_OVER is queued after the throw's effect events.
		if(mPlayers.get(playerId).getCardCount() == 0) {
			mEvents.add(Event.event(Event.GAME_OVER, playerId, null));
		}
	}
	
	public void playGet() {
		int result = play();
		if(result != -1) {
			throwCard(mCurrentPlayer, result);
		}
		else {
			mEvents.add(Event.event(Event.NEXT_PLAYER, -1, null));
		}
	}
	
	private void addEventThrow() {
		// Dispatches on code % 100, so the color is ignored, e.g. 120 and 420 both take the
		// draw-two case.
		switch(mCurrentCard % 100) {
		case 1:
			// wild draw four: the next player takes four cards, then a color is chosen
			nextPlayer();
			Player player = mPlayers.get(mCurrentPlayer);
			int[] card = new int[4];
			for(int i=0; i<card.length; i++) {
				card[i] = getCard();
				player.addCard(card[i]);
			}
			mEvents.add(Event.event(Event.DRAW4, -1, null));
			mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, card));
			// Steps back so that COLOR is credited to the thrower and mCurrentPlayer stays on the
			// thrower.
			prevPlayer();
			mEvents.add(Event.event(Event.COLOR, mCurrentPlayer, null));
			mEvents.add(Event.event(Event.SKIP_SPECIAL, -1, null));
			break;
		case 2:
			// wild: a color is chosen
			mEvents.add(Event.event(Event.COLOR, mCurrentPlayer, null));
			mEvents.add(Event.event(Event.NEXT_PLAYER, -1, null));
			break;
		case 20:
			// Draw two: the next seat takes two cards, and then the index returns to the thrower.
			nextPlayer();
			player = mPlayers.get(mCurrentPlayer);
			card = new int[2];
			for(int i=0; i<card.length; i++) {
				card[i] = getCard();
				player.addCard(card[i]);
			}
			mEvents.add(Event.event(Event.DRAW2, -1, null));
			mEvents.add(Event.event(Event.GET_CARD, mCurrentPlayer, card));
			prevPlayer();
			mEvents.add(Event.event(Event.SKIP_SPECIAL, -1, null));
			break;
		case 21:
			mEvents.add(Event.event(Event.REVERSE, -1, null));
			mEvents.add(Event.event(Event.NEXT_PLAYER, -1, null));
			break;
		case 22:
			// No NEXT_PLAYER is queued in this case.
			mEvents.add(Event.event(Event.SKIP_ORIGINAL, -1, null));
			break;
		default:
			mEvents.add(Event.event(Event.NEXT_PLAYER, -1, null));
			break;
		}
	}
	
	public void setColor(final int color) {
		// Adds the color as the hundreds digit. For example, wild 2 with color 0 becomes 102,
		// which prepareThrow then matches against color-1 cards.
		mCurrentCard += (color + 1) * 100;
	}
	
	public void check() {
		int[] value;
		Player player = mPlayers.get(mCurrentPlayer);
		value = player.prepareThrow(mCurrentCard);
		// Queues an event only when the current seat has no playable card.
		if(value == null)
			mEvents.add(Event.event(Event.NEXT_PLAYER, -1, null));
	}
	
	public boolean possibleUno() {
		// True when the human seat holds two cards and the current seat has a playable card.
		return mPlayers.get(mPlayerId).getCardCount() == 2 && 
				mPlayers.get(mCurrentPlayer).prepareThrow(mCurrentCard) != null;
	}
	
	public void setUno() {
		mEvents.add(Event.event(Event.UNO, mCurrentPlayer, null));
	}
	
	public void checkUno() {
		// Queues FORGET_UNO when the current seat holds exactly one card.
		if(mPlayers.get(mCurrentPlayer).getCardCount() == 1)
			mEvents.add(Event.event(Event.FORGET_UNO, mCurrentPlayer, null));
	}
	
	public void forgetUno(final int playerId) {
		Player player = mPlayers.get(playerId);
		int[] card = new int[2];
		// Two penalty cards from the deck, reported together in one GET_CARD event.
		for(int i=0; i<card.length; i++) {
			card[i] = getCard();
			player.addCard(card[i]);
		}
		mEvents.add(Event.event(Event.GET_CARD, playerId, card));
	}
}
