/*
 * Carries one queued game event: a type code from the constants below, a player index (-1 for
 * none), an optional int array of card codes or hand indices, and a state that starts at 2.
 */
package com.britevo.game;

public class Event {
	public static final int GET_CARD = 1;
	public static final int FIRST_CARD = 2;
	public static final int THROW_CARD = 3;
	public static final int NEXT_PLAYER = 4;
	public static final int PLAY_GET = 5;
	
	public static final int REVERSE = 6;
	public static final int SKIP_ORIGINAL = 7;
	public static final int COLOR = 8;
	public static final int SKIP_SPECIAL = 9;
	public static final int DRAW2 = 10;
	public static final int DRAW4 = 11;
	public static final int GAME_OVER = 12;
	public static final int CHECK = 13;
	public static final int UNO = 14;
	public static final int FORGET_UNO = 15;
	
	private int mEvent = 0;
	private int mPlayer = 0;
	private int mState = 0;
	private int[] mCards = null;
	
	private Event(final int event, final int player, final int[] cards) {
		mEvent = event;
		mState = 2;
		mPlayer = player;
		mCards = cards;
	}
	
	public static Event event(final int event, final int player, final int[] cards) {
		return new Event(event, player, cards);
	}
	
	public int getEvent() {
		return mEvent;
	}
	public int getPlayer() {
		return mPlayer;
	}
	
	/**
	 * Returns the same array that was passed to event, not a copy.
	 */
	public int[] getCards() {
		return mCards;
	}
	public int getState() {
		return mState;
	}
	
	/**
	 * Returns the value just stored, so a caller can set and test the state in one expression.
	 */
	public int setState(final int state) {
		mState = state;
		return state;
	}
}
