/*
 * Holds one seat's hand of card codes: the human's hand is kept sorted ascending and other hands
 * keep draw order. prepareThrow reports playable hand indices, which callers pass to card and show
 * to read and remove a card.
 */
package com.britevo.game;

import java.util.Random;
import java.util.Vector;

public class Player {
	private Vector<Integer> cards = new Vector<Integer>();
	private boolean isPlayer = false;
	
	public Player(final Game game, final int playerId, final boolean isPlayer) {
		this.isPlayer = isPlayer;
	}

	public int[] possiblePlay() {
		Vector<Integer> array = new Vector<Integer>();
		int[] rtnValue = new int[array.size()];
		
		for(int i=0; i<array.size(); i++)
			rtnValue[i] = array.get(i);
		return rtnValue;
	}
	
	public int lottery(Vector<Integer> cards) {
		Random rnd = new Random();
		int order = rnd.nextInt(cards.size());
		// A random hundreds digit 0 to 3 is added to the drawn value, and the value is removed so
		// no other seat gets it.
		int rtnValue = rnd.nextInt(4) * 100 + cards.get(order);
		cards.remove(order);
		return rtnValue;
	}
	
	public void addCard(final int card) {
		if(isPlayer) {
			if(cards.size() != 0) {
				for(int i=0; i<cards.size(); i++) {
					// Inserts before the first larger code, e.g. 150 into [110, 205] gives [110,
					// 150, 205].
					if(card < cards.get(i)) {
						cards.add(i, card);
						return;
					}
				}
				cards.add(card);
			}
			else {
				cards.add(card);
			}
		}
		else {
			cards.add(card);
		}
	}
	
	public int getCardCount() {
		return cards.size();
	}
	
	public int card(final int i) {
		return cards.get(i);
	}
	
	public int[] prepareThrow(final int currentCard) {
		Vector<Integer> rtnValue = new Vector<Integer>();
		for(int i=0; i<cards.size(); i++) {
			int card = cards.get(i);
			// && binds before ||. A card matches by value, by color when the top code is at least
			// 10, or as a wild below 10; on 315, the cards 115, 320 and 2 all match.
			if(card % 100 == currentCard % 100 || card / 100 == currentCard / 100 && currentCard >= 10 || card < 10)
				rtnValue.add(i);
		}
		if(rtnValue.size() == 0)
			return null;
		
		int[] rtn = new int[rtnValue.size()];
		for(int i=0; i<rtnValue.size(); i++)
			rtn[i] = rtnValue.get(i);
		
		return rtn;
	}
	
	public void show(final int i) {
		cards.remove(i);
	}
}
