/*
 * Keeps one hand of Card nodes for a GameScene and mirrors its order into the scene's drawing
 * order. The human player's hand (isPlayer) is kept sorted by card id; other hands keep the order
 * in which cards arrive. show removes a card by index, and enableCards chooses which cards are
 * enabled.
 */
package com.britevo.uno.scene.game;

import com.britevo.node.Card;
import com.britevo.scene.GameScene;

import java.util.Vector;

public class PlayerCard {

	private GameScene gameScene     = null;
	private Vector<Card> mCards = new Vector<Card>();
	private boolean isPlayer  = false;
	
	public PlayerCard(GameScene gameScene,boolean isPlayer)
	{
		this.isPlayer = isPlayer;
		this.gameScene = gameScene;
	}
	
	public void empty()
	{
		mCards.clear();
	}
	
	public void addCard(Card card)
	{
		if(isPlayer)
		{
			if(mCards.size() == 0)
			{
				mCards.add(card);
			}
			else
			{	
			// Inserts before the first card with a larger id: for ids 3, 7, 9, a new 8 gives 3, 7,
			// 8, 9. An equal id goes after the existing card.
			for(int i = 0;i < mCards.size();i++)
			{
				if(card.getCardId() < mCards.get(i).getCardId())
				{
					mCards.add(i, card);
					refresh();
					return;
				}
			}
			mCards.add(card);
			}
		}
		else
		{
			mCards.add(card);
		}

		refresh();
	}
	
	public void refresh()
	{
		for(int i = 0;i < mCards.size();i++)
		{
			// The z-order equals the card's position in the hand, so later cards draw over earlier
			// ones.
			gameScene.reorderChild(mCards.get(i), i);
		}
	}
	
	public Card show(int i)
	{
		Card card = mCards.get(i);
		// The remaining cards keep their old z-order until refresh is called again.
		mCards.remove(i);
		return card;
	}
	
	public Card getCard(int i)
	{
		return mCards.get(i);
	}
	
	public int size()
	{
		return mCards.size();
	}
	
	/**
	 * Disables every card, then enables the ones whose hand indices are listed; null leaves all of
	 * them disabled. Each index must be valid for the current hand.
	 */
	public void enableCards(int[] cards)
	{
		int i = 0;
		for(i = 0;i < mCards.size();i++)
			mCards.get(i).setEnable(false);
		
		if(cards != null)
		{
			for(i = 0;i < cards.length;i++)
				mCards.get(cards[i]).setEnable(true);
		}
	}

}
