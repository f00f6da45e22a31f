/*
 * Runs one four-player card game round on screen as a cocos2d layer: it draws the table and
 * controls, plays an opening lottery to pick who starts, then drives play from the event queue of
 * a Game object. update polls that queue every 0.05 s and calls a gameX method for the head event;
 * that method starts sprite animations, and their callback calls clearEvent, which marks the event
 * done so the next poll removes it. Fields such as animatedCount, touchFlag, unoFlag and cardCount
 * are shared between these steps and callbacks, so the head event must finish before the next one
 * starts. Touches and menu buttons feed the local player's moves back into Game.
 */
package com.britevo.scene;

import android.app.Activity;
import android.view.MotionEvent;

import com.britevo.game.Event;
import com.britevo.game.Game;
import com.britevo.game.Player;
import com.britevo.game.Score;
import com.britevo.node.Card;
import com.britevo.nodes.LandscapeScene;
import com.britevo.uno.R;
import com.britevo.uno.SoundManager;
import com.britevo.uno.Uno;
import com.britevo.uno.scene.game.ColorHintLayer;
import com.britevo.uno.scene.game.ColorLayer;
import com.britevo.uno.scene.game.LotteryLayer;
import com.britevo.uno.scene.game.PlayerCard;
import com.britevo.uno.scene.game.UnoHintLayer;
import com.britevo.uno.scene.game.UnoLayer;

import java.util.Random;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Owns the Game, one PlayerCard per seat, and every sprite and menu item. Callback methods are
 * public because cocos2d actions, menus and schedules look them up by their name strings.
 */
public class GameScene extends LandscapeScene {

	// game vars
	private final int PLAYER_COUNT = 4;
	/**
	 * One hand view per seat, indexed like Game's players; only the slot equal to mPlayerId is
	 * built as the local hand.
	 */
	private PlayerCard[] mPlayerCards = new PlayerCard[PLAYER_COUNT];
	private Game mGame = new Game();
	/**
	 * Seat of the local player; touches, face-up dealing and the Draw and UNO buttons refer to
	 * this seat only.
	 */
	private final int mPlayerId = 0;
	private Uno mActivity = null;

	// sp
	private ColorLayer colorLayer = null;
	/**
	 * Hint shown when a colour is chosen with a player id; actionThrowCard removes it when the
	 * next card lands.
	 */
	private ColorHintLayer colorHint = null;
	/**
	 * Effect banners parked at (1440, 320); gameReverse, gameSkipOriginal, gameDraw2 and gameDraw4
	 * slide one to (480, 320) and back.
	 */
	private CCSprite spReverse = null;
	private CCSprite spSkip = null;
	private CCSprite spDraw2 = null;
	private CCSprite spDraw4 = null;
	/**
	 * Direction indicator; update flips it on X whenever Game.step is not 1.
	 */
	private CCSprite spRotate = null;

	// menu vars
	private CCMenuItem mItemDraw = null;
	private CCMenuItem mItemUno = null;
	/**
	 * Set true by the UNO button and set false when an event of the local player starts; read when
	 * the local player throws a card.
	 */
	private boolean unoFlag = true;

	// lottery vars
	private int[] lottery = null;
	/**
	 * Countdown of running card animations; each callback decrements it, and the one that reaches
	 * zero moves on to the next step.
	 */
	private int animatedCount = 0;
	private Card[] lotteryCard;
	private LotteryLayer lotteryLayer = null;
	private UnoHintLayer unoHintLayer = null;

	// more game vars
	private int cardCount = -1;
	/**
	 * Index in the local hand of the card lifted by the last release; -1 means none.
	 */
	private int raisedCard = -1;
	/**
	 * Index of the card under the current touch, or -1.
	 */
	private int touchedCard = -1;
	/**
	 * Touches are ignored while false; set true when update removes a finished event and false
	 * when an event of the local player starts.
	 */
	private boolean touchFlag = false;

	// position vars
	private CGPoint positionDeck = CGPoint.make(160, 160);
	private CGPoint positionUno = CGPoint.make(800, 160);
	/**
	 * Hand centres per seat, index 0 being the local seat low on the screen; hands spread
	 * horizontally around these points.
	 */
	private CGPoint positionCards[] = new CGPoint[] {
			CGPoint.make(480, 100),
			CGPoint.make(120, 320),
			CGPoint.make(480, 480),
			CGPoint.make(840, 320) };

	/**
	 * Centre of the discard pile, 20 below the window middle; getActionThrow scatters cards around
	 * it.
	 */
	private CGPoint positionDeckThrow = CGPoint.ccp(winSize.width / 2,
			winSize.height / 2 - 20);
	
	
	// constructors
	public GameScene(Activity activity) {
		// The lottery started below is the first link in a chain of scheduled callbacks; the
		// update loop is first scheduled only after the lottery cards return to the deck.
		super(activity);

		// set context
		mActivity = (Uno) activity;

		// init default
		super.init();

		// enable touches
		this.setIsTouchEnabled(true);

		// init game
		initGame();

		// start lottery
		lottery();
		
		SoundManager.sharedSoundManager().playBGM(R.raw.game_bgm, true);
	}

	// init bg
	@Override
	protected void initBG() {
		CCSprite spTable = CCSprite.sprite("table.png");
		spTable.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(spTable);
	}

	// init sp
	@Override
	protected void initSP() {

		// init
		colorLayer = new ColorLayer(getActivity());
		// Colour picker, hidden until gameColor runs on the local player's turn; z 1000 keeps it
		// above the cards.
		colorLayer.setPosition(0, 0);
		colorLayer.setGame(this);
		colorLayer.setVisible(false);
		addChild(colorLayer, 1000);

		// use hide
		spReverse = CCSprite.sprite("reverse.png");
		spReverse.setPosition(1440, 320);

		spSkip = CCSprite.sprite("skip.png");
		spSkip.setPosition(1440, 320);

		spDraw2 = CCSprite.sprite("draw2.png");
		spDraw2.setPosition(1440, 320);

		spDraw4 = CCSprite.sprite("draw4.png");
		spDraw4.setPosition(1440, 320);

		addChild(spReverse, 1000);
		addChild(spSkip, 1000);
		addChild(spDraw2, 1000);
		addChild(spDraw4, 1000);

		// rotate sp
		spRotate = CCSprite.sprite("rotate.png");
		spRotate.setPosition(480, 290);
		addChild(spRotate, 900);
	}

	@Override
	protected void initLabel() {

	}

	// init menu
	@Override
	protected void initMenu() {

		// draw
		mItemDraw = CCMenuItemImage.item("btnGetCard1.png",
				"btnGetCard1.png", "btnGetCard2.png", this,
				"actionPick");
		// Starts disabled; checkBtn flips its state on the local player's turn and a successful
		// throw disables it.
		mItemDraw.setPosition(positionDeck);
		mItemDraw.setIsEnabled(false);
		// uno
		mItemUno = CCMenuItemImage.item("btnUnoOn.png",
				"btnUnoOn.png", "btnUnoOff.png", this,
				"actionUno");
		// Starts disabled; checkBtn enables it when Game.possibleUno returns true, and pressing it
		// calls actionUno.
		mItemUno.setPosition(positionUno);
		mItemUno.setIsEnabled(false);

		// toggle effect
		CCMenuItemImage btnEffectOn = CCMenuItemImage.item("btnEffectOn.png",
				"btnEffectOff.png");
		CCMenuItemImage btnEffectOff = CCMenuItemImage.item("btnEffectOff.png",
				"btnEffectOn.png");
		CCMenuItemToggle itemEffect;
		// The first item passed matches the stored setting, so the toggle opens showing the
		// current state; each press calls onEffect.
		if (mActivity.getEffect())
			itemEffect = CCMenuItemToggle.item(this, "onEffect", btnEffectOn,
					btnEffectOff);
		else
			itemEffect = CCMenuItemToggle.item(this, "onEffect", btnEffectOff,
					btnEffectOn);
		itemEffect.setPosition(825, 604);

		// toggle sound
		CCMenuItemImage btnSoundOn = CCMenuItemImage.item("btnSoundOn.png",
				"btnSoundOff.png");
		CCMenuItemImage btnSoundOff = CCMenuItemImage.item("btnSoundOff.png",
				"btnSoundOn.png");

		CCMenuItemToggle itemSound;
		if (mActivity.getSound())
			itemSound = CCMenuItemToggle.item(this, "onSound", btnSoundOn,
					btnSoundOff);
		else
			itemSound = CCMenuItemToggle.item(this, "onSound", btnSoundOff,
					btnSoundOn);
		itemSound.setPosition(915, 604);

		// create menu
		CCMenu menu = CCMenu.menu(mItemDraw, mItemUno, itemSound, itemEffect);
		menu.setPosition(0, 0);
		menu.setAnchorPoint(0, 0);
		addChild(menu);
	}

	/**
	 * Flips the stored sound setting, then applies the new value to the background music.
	 */
	public void onSound(Object sender) {
		mActivity.setSound(!mActivity.getSound());
		SoundManager.sharedSoundManager().setBackgroundMusicOn(
				mActivity.getSound());
	}

	public void onEffect(Object sender) {
		mActivity.setEffect(!mActivity.getEffect());
		SoundManager.sharedSoundManager().setEffectOn(mActivity.getEffect());
	}
	
	/**
	 * Disabling the button allows one press per enable; the unoFlag it sets is read by the next
	 * card the local player throws.
	 */
	public void actionUno(Object sender){
		mItemUno.setIsEnabled(false);
		unoFlag = true;
	}
	
	// static
	public static CCScene scene(Activity activity) {
		// Wraps a new GameScene layer in a scene for the director.
		CCScene scene = new Scene();
		CCLayer layer = new GameScene(activity);
		scene.addChild(layer);
		return scene;
	}

	// init game
	private void initGame() {
		// init list player
		// create player
		mGame.setPlayerId(mPlayerId);
		// Players are created in seat order 0 to 3, so indexes in mGame.mPlayers match
		// mPlayerCards; only seat mPlayerId is marked local.
		for (int i = 0; i < PLAYER_COUNT; i++) {
			mGame.createPlayer(i == mPlayerId);
			mPlayerCards[i] = new PlayerCard(this, i == mPlayerId);
		}
	}

	// main update loop
	public void update(float dt) {
		// Self-rescheduling poll: each pass unschedules itself and schedules again in 0.05 s, so
		// one poll is pending at a time.
		unschedule("update");
		
		// check reverse
		if(mGame.step == 1)
			spRotate.setFlipX(false);
		else
			spRotate.setFlipX(true);
		
		// has event?
		if (mGame.getEvents().size() == 0)
			schedule("update", 0.05f);
		else {
			
			// get first event
			Event event = mGame.getEvents().get(0);
			
			// Head event lifecycle: state 2 is dispatched once and moved to 1; state 1 waits while
			// its animation runs; state 0, set by clearEvent, is removed. Only the head is
			// handled, so events run strictly one after another.
			switch (event.getState()) {
			case 2:
				// set animating state, and schedule update
				event.setState(1);
				// get player id
				int playerId = event.getPlayer();
				// local player
				if (playerId == mPlayerId) {
					// An event of the local player blocks touches and the UNO button and clears
					// unoFlag until the event finishes.
					touchFlag = false;
					mItemUno.setIsEnabled(false);
					unoFlag = false;
					
				}
				//
				schedule("update", 0.05f);
				// create and find event to run
				switch (event.getEvent()) {
				case Event.GET_CARD:
					gameGetCards(playerId, event.getCards());
					break;
				case Event.FIRST_CARD:
					// FIRST_CARD and THROW_CARD use only the first card of the event.
					gameFirstCard(event.getCards()[0]);
					break;
				case Event.THROW_CARD:
					gameThrowCard(playerId, event.getCards()[0]);
					break;
				case Event.NEXT_PLAYER:
					gameNextPlayer();
					break;
				case Event.PLAY_GET:
					gamePlayGet();
					break;
				case Event.REVERSE:
					gameReverse();
					break;
				case Event.SKIP_ORIGINAL:
					gameSkipOriginal();
					break;
				case Event.COLOR:
					gameColor(playerId);
					break;
				case Event.SKIP_SPECIAL:
					gameSkipSpecial();
					break;
				case Event.DRAW2:
					gameDraw2();
					break;
				case Event.DRAW4:
					gameDraw4();
					break;
				case Event.GAME_OVER:
					gameOver();
					break;
				case Event.CHECK:
					gameCheck();
					break;
				case Event.UNO:
					gameUno(playerId);
					break;
				case Event.FORGET_UNO:
					gameForgetUno(playerId);
					break;
				default:
					break;
				}

				break;
			case 1:
				schedule("update", 0.05f);
				break;
			case 0:
				touchFlag = true;
				// Removing the finished head lets the next poll dispatch the following event.
				mGame.getEvents().remove(0);
				schedule("update", 0.05f);
				break;
			default:
				schedule("update", 0.05f);
				break;
			}
		}
	}

	// lottery
	private void lottery() {
		// get lottery number
		lottery = mGame.lottery();

		// run action
		animationLotterys();
	}

	// lottery animation
	private void animationLotterys() {

		// run lottery
		animatedCount = mGame.getPlayerCount();
		// Each seat gets one card flying from the deck to its hand position, started 0.5 s after
		// the previous: seat 3 starts at 1.5 s and lands at 2 s. The local seat's card turns face
		// up while moving.
		lotteryCard = new Card[mGame.getPlayerCount()];
		for (int i = 0; i < mGame.getPlayerCount(); i++) {
			// create card
			lotteryCard[i] = makeCard(lottery[i]);
			lotteryCard[i].setPosition(positionDeck);

			// run action
			CCDelayTime delay = CCDelayTime.action(0.5f * i);
			CCMoveTo moveTo = CCMoveTo.action(0.5f, positionCards[i]);
			CCCallFuncN lotteryFunc = CCCallFuncN.action(this,
					"afterAnimLottery");
			CCFiniteTimeAction action = CCSequence.actions(moveTo, lotteryFunc);

			// show front first
			if (i == mPlayerId)
				action = CCSpawn.actions(action, lotteryCard[i].frontAction());

			// run delay
			action = CCSequence.actions(delay, action);
			// The delay goes first, so the face-up flip in the spawn starts together with this
			// card's move.
			lotteryCard[i].runAction(action);
		}
	}

	// add card sp
	private Card makeCard(int card) {
		Card spCard = new Card(card);
		addChild(spCard);
		return spCard;
	}

	// after anim lottery
	public void afterAnimLottery(Object sender) {
		// Every landing plays the pickup sound; the last landing shows all lottery cards face up
		// and waits 1.5 s before alertFirst.
		animatedCount--;
		// the final?
		SoundManager.sharedSoundManager().playEffect(R.raw.get);
		if (animatedCount == 0) {
			for (int i = 0; i < mGame.getPlayerCount(); i++)
				lotteryCard[i].showFront();
			// show alert first
			schedule("alertFirst", 1.5f);
		}
	}

	// alert first
	public void alertFirst(float dt) {
		// Unscheduled first so this timer fires only once.
		unschedule("alertFirst");
		// calculate first player
		int max = 0;
		int maxId = 0;
		// Highest lottery[i] % 100 starts; the strict < keeps the lowest seat on a tie, and seat 0
		// if no remainder exceeds 0. For {312, 107, 209, 412} the remainders are 12, 7, 9, 12, so
		// seat 0 starts.
		for (int i = 0; i < lottery.length; i++) {
			if (max < (lottery[i] % 100)) {
				max = lottery[i] % 100;
				maxId = i;
			}
		}

		// set first player
		mGame.mCurrentPlayer = maxId;

		// show alert
		lotteryLayer = new LotteryLayer(getActivity(), maxId);
		setPosition(0, 0);
		addChild(lotteryLayer, 1000);

		// hide alert
		schedule("hideAlert", 2);
	}

	public void hideAlert(float dt) {
		// Removes the alert, then sends every lottery card back to the deck; afterHideLottery
		// counts them in.
		unschedule("hideAlert");
		// remove alert
		if (lotteryLayer != null) {
			lotteryLayer.removeFromParentAndCleanup(true);
			lotteryLayer = null;
		}

		// cho cac card ve cho cu
		animatedCount = mGame.getPlayerCount();
		for (int i = 0; i < mGame.getPlayerCount(); i++) {
			// run action
			CCMoveTo moveTo = CCMoveTo.action(0.5f, positionDeck);
			CCCallFuncN lotteryFunc = CCCallFuncN.action(this,
					"afterHideLottery");
			CCSequence seq = CCSequence.actions(moveTo, lotteryFunc);

			lotteryCard[i].runAction(seq);
		}
	}

	public void afterHideLottery(Object sender) {
		animatedCount--;
		// When the last card is home the lottery sprites are removed, Game deals, and update
		// starts polling Game's event queue.
		if (animatedCount == 0) {
			// remove card
			for (int i = 0; i < mGame.getPlayerCount(); i++)
				lotteryCard[i].removeFromParentAndCleanup(true);

			// deal cards
			mGame.dealCard();
			schedule("update", 0.05f);
		}
	}

	// get cards
	private void gameGetCards(int playerId, int[] cards) {
		// get list card
		PlayerCard playerCard = mPlayerCards[playerId];

		// New cards are added at the deck first, then the whole hand, old cards included, is laid
		// out again, so animatedCount is the full hand size and actionGetCard ends the event only
		// after every card has moved.
		Card card;
		// add to cards
		for (int i = 0; i < cards.length; i++) {
			// create
			card = new Card(cards[i]);
			card.setPosition(positionDeck);
			addChild(card, 1000);
			playerCard.addCard(card);
		}

		// run get card
		animatedCount = playerCard.size();
		float delayTime = 0;
		for (int i = 0; i < playerCard.size(); i++) {
			card = playerCard.getCard(i);

			// Cards overlap with a third of their width visible; a new card in the local hand uses
			// padding / 0.6, about 1.67 times as much.
			float padding = card.getBoundingBox().size.width / 3;
			if (playerId == mPlayerId && card.getNew())
				padding = padding / 0.6f;
			// Centres the hand: offset = (2i + 1 - n) * padding / 2. With n = 3 the offsets are
			// -padding, 0 and +padding.
			float deltaWidth = (-playerCard.size() + i * 2 + 1) * padding / 2;
			CGPoint posCard = CGPoint.ccp(
					positionCards[playerId].x + deltaWidth,
					positionCards[playerId].y);
			CCMoveTo moveTo = CCMoveTo.action(0.5f, posCard);
			CCCallFuncN funcGetCard = CCCallFuncN.action(this,
					"actionGetCard");
			CCFiniteTimeAction action = CCSequence
					.actions(moveTo, funcGetCard);
			if (playerId == mPlayerId && card.getNew())
				action = CCSpawn.actions(action, card.frontAction());
			// Only new cards add 0.1 s, so new cards arrive one after another, while any card
			// after them waits as long as the last new card before it.
			if (card.getNew())
				delayTime += 0.1f;
			CCDelayTime delay = CCDelayTime.action(delayTime);
			action = CCSequence.actions(delay, action);
			card.runAction(action);
		}
	}

	public void actionGetCard(Object sender) {
		animatedCount--;
		Card card = (Card) sender;
		// setOld makes later layouts treat the card as existing, and keeps the sound to once per
		// card.
		if (card.getNew()) {
			card.setOld();
			SoundManager.sharedSoundManager().playEffect(R.raw.get);
		}
		if (animatedCount == 0) {
			clearEvent(null);
		}
	}

	// first card
	private void gameFirstCard(int card) {
		// make sprite card
		Card spCard = new Card(card);
		spCard.setPosition(positionDeck);
		addChild(spCard, 0);

		// get true order
		cardCount++;
		reorderChild(spCard, cardCount);

		// action to deckThrow
		CCFiniteTimeAction action = getActionThrow();
		CCCallFuncN funcShow = CCCallFuncN.action(this, "actionFirstCard");
		action = CCSequence.actions(action, funcShow);

		// front
		action = CCSpawn.actions(action, spCard.frontAction());
		spCard.runAction(action);
	}

	private CCFiniteTimeAction getActionThrow() {
		// Random landing spot from x -10 to +9 and y -10 to +29 around positionDeckThrow, plus a
		// rotation from -180 to 179 degrees, both over 0.5 s.
		Random rnd = new Random();
		CGPoint pos = CGPoint.ccp(positionDeckThrow.x + rnd.nextInt(20) - 10,
				positionDeckThrow.y + rnd.nextInt(40) - 10);
		CCMoveTo moveTo = CCMoveTo.action(0.5f, pos);
		CCRotateTo rotate = CCRotateTo.action(0.5f, rnd.nextInt(360) - 180);
		return CCSpawn.actions(moveTo, rotate);
	}

	public void actionFirstCard(Object sender) {
		// startGame runs before the event is cleared, so the next polled event sees a started
		// game.
		mGame.startGame();
		
		clearEvent(null);
	}

	// throw
	private void gameThrowCard(int playerId, int card) {
		// play throw card
		Card spCard = mPlayerCards[playerId].show(card);
		
		gameRefresh(playerId);

		// get true order
		cardCount++;
		reorderChild(spCard, cardCount);

		// action to deckThrow
		CCFiniteTimeAction action = getActionThrow();
		CCCallFuncN funcShow = CCCallFuncN.action(this, "actionThrowCard");
		action = CCSequence.actions(action, funcShow);

		// front
		if (playerId != mPlayerId)
			action = CCSpawn.actions(action, spCard.frontAction());
		spCard.runAction(action);
	}

	
	/**
	 * Same centring formula as gameGetCards but with plain one-third padding and no callbacks, so
	 * the throw event is ended by actionThrowCard alone.
	 */
	private void gameRefresh(int playerId){
		// refresh
		PlayerCard playerCard = mPlayerCards[playerId];
		animatedCount = playerCard.size();
		for (int i = 0; i < playerCard.size(); i++) {
			Card card = playerCard.getCard(i);

			float padding = card.getBoundingBox().size.width / 3;
			float deltaWidth = (-playerCard.size() + i * 2 + 1) * padding / 2;
			CGPoint posCard = CGPoint.ccp(
					positionCards[playerId].x + deltaWidth,
					positionCards[playerId].y);
			CCMoveTo moveTo = CCMoveTo.action(0.5f, posCard);
			card.runAction(moveTo);

		}
		
		
	}
	
	
	/**
	 * A landing card removes any colour hint left from an earlier choice, plays the throw sound
	 * and ends the event.
	 */
	public void actionThrowCard(Object sender) {
		// remove color hint
		if (colorHint != null) {
			colorHint.removeFromParentAndCleanup(true);
			colorHint = null;
		}
		SoundManager.sharedSoundManager().playEffect(R.raw.throw_card);
		clearEvent(null);
	}

	// tiep theo
	private void gameNextPlayer() {
		// next player
		mGame.nextPlayer();
		
		// After the turn advances, the local hand is told which cards prepareThrow allows on the
		// current pile card.
		mPlayerCards[mPlayerId].enableCards(mGame.mPlayers.get(mPlayerId).prepareThrow(mGame.mCurrentCard));
		
		clearEvent(null);
		
		// enable btn
		checkBtn();
	}

	/**
	 * Acts only on the local player's turn: it flips the draw button's enabled state and enables
	 * UNO when Game.possibleUno allows; it never disables UNO.
	 */
	private void checkBtn() {
		// enable btn
		if (mGame.mCurrentPlayer == mPlayerId) {
			mItemDraw.setIsEnabled(!mItemDraw.isEnabled());
			// check disable uno button
			if (mGame.possibleUno())
				mItemUno.setIsEnabled(true);
		}
	}

	private void gamePlayGet() {
		mGame.playGet();
		clearEvent(null);
	}

	// skip effect original
	private void gameSkipOriginal() {
		// The banner slides in over 0.2 s, holds 0.5 s and slides out over 0.2 s; the turn advance
		// waits for actionSkipOriginal about 0.9 s later.
		CCMoveTo moveTo1 = CCMoveTo.action(0.2f, CGPoint.ccp(480, 320));
		CCDelayTime delayTime = CCDelayTime.action(0.5f);
		CCMoveTo moveTo2 = CCMoveTo.action(0.2f, CGPoint.ccp(1440, 320));
		CCCallFuncN func = CCCallFuncN.action(this, "actionSkipOriginal");

		SoundManager.sharedSoundManager().playEffect(R.raw.skip);

		CCSequence seq = CCSequence.actions(moveTo1, delayTime, moveTo2, func);
		spSkip.runAction(seq);
	}

	public void actionSkipOriginal(Object sender) {
		// Two advances pass over one player.
		mGame.nextPlayer();
		mGame.nextPlayer();
		
		mPlayerCards[mPlayerId].enableCards(mGame.mPlayers.get(mPlayerId).prepareThrow(mGame.mCurrentCard));
		
		clearEvent(null);
		checkBtn();
	}

	// skip effect special
	private void gameSkipSpecial() {
		// Same double advance as actionSkipOriginal, done at once with no banner or sound.
		mGame.nextPlayer();
		mGame.nextPlayer();
		
		mPlayerCards[mPlayerId].enableCards(mGame.mPlayers.get(mPlayerId).prepareThrow(mGame.mCurrentCard));
		
		clearEvent(null);
		checkBtn();
	}

	private void gameReverse() {
		CCMoveTo moveTo1 = CCMoveTo.action(0.2f, CGPoint.ccp(480, 320));
		CCDelayTime delayTime = CCDelayTime.action(0.5f);
		CCMoveTo moveTo2 = CCMoveTo.action(0.2f, CGPoint.ccp(1440, 320));
		CCCallFuncN func = CCCallFuncN.action(this, "actionReverse");

		CCSequence seq = CCSequence.actions(moveTo1, delayTime, moveTo2, func);

		SoundManager.sharedSoundManager().playEffect(R.raw.resverse);

		// Game.reverse is applied only in actionReverse, after the banner has gone.
		spReverse.runAction(seq);
	}

	public void actionReverse(Object sender) {
		mGame.reverse();
		clearEvent(null);
	}

	// clear event
	public void clearEvent(Object sender) {
		// clear
		if (mGame.getEvents().size() != 0) {
			// Marks the head event finished with state 0; update removes it on its next poll. With
			// an empty queue it does nothing. Also used as an action callback, hence the sender
			// parameter.
			Event event = mGame.getEvents().get(0);
			// End this event
			event.setState(0);
		}
	}

	// gameDraw2
	private void gameDraw2() {
		// Only the banner animation happens here; clearEvent runs as its callback.
		CCMoveTo moveTo1 = CCMoveTo.action(0.2f, CGPoint.ccp(480, 320));
		CCDelayTime delayTime = CCDelayTime.action(0.5f);
		CCMoveTo moveTo2 = CCMoveTo.action(0.2f, CGPoint.ccp(1440, 320));
		CCCallFuncN func = CCCallFuncN.action(this, "clearEvent");

		CCSequence seq = CCSequence.actions(moveTo1, delayTime, moveTo2, func);

		SoundManager.sharedSoundManager().playEffect(R.raw.skip);
		spDraw2.runAction(seq);
	}

	// gameDraw4
	private void gameDraw4() {
		CCMoveTo moveTo1 = CCMoveTo.action(0.2f, CGPoint.ccp(480, 320));
		CCDelayTime delayTime = CCDelayTime.action(0.5f);
		CCMoveTo moveTo2 = CCMoveTo.action(0.2f, CGPoint.ccp(1440, 320));
		CCCallFuncN func = CCCallFuncN.action(this, "clearEvent");

		CCSequence seq = CCSequence.actions(moveTo1, delayTime, moveTo2, func);

		SoundManager.sharedSoundManager().playEffect(R.raw.skip);
		spDraw4.runAction(seq);
	}

	// gameColor
	private void gameColor(int playerId) {
		// The local player picks through colorLayer; any other seat gets a random colour 0 to 3 at
		// once.
		if (mGame.mCurrentPlayer == mPlayerId) {
			colorLayer.setVisible(true);
		} else {
		
			actionColor(playerId, new Random().nextInt(4));
		}
	}

	/**
	 * Overload that also shows a hint naming the player; the hint stays until actionThrowCard
	 * removes it.
	 */
	public void actionColor(int playerId, int color) {
		colorLayer.setVisible(false);
		colorHint = new ColorHintLayer(getActivity(), playerId, color);
		colorHint.setPosition(0, 0);
		addChild(colorHint);

		mGame.setColor(color);

		clearEvent(null);
	}

	/**
	 * Overload with no hint: hides the picker, sets the colour and ends the event.
	 */
	public void actionColor(int color) {
		colorLayer.setVisible(false);
		mGame.setColor(color);
		clearEvent(null);
	}

	/**
	 * Stops polling and the game, credits the winner with points from every other hand, and
	 * switches to FinishLevel.
	 */
	private void gameOver() {
		unschedule("update");
		// stop game
		mGame.stopGame();
		
		int score = 0;
		int winner = 0;
		for(int i=0; i<PLAYER_COUNT; i++){
			Player player = mGame.mPlayers.get(i);
			// The winner is the last seat with no cards left, or seat 0 if none has.
			if(player.getCardCount() == 0)
				winner = i;
			else
				for(int j=0; j < player.getCardCount(); j++ )
				{
					int card = player.card(j);
					// Card 2 scores 50 and card 1 scores 40; otherwise n = card % 100 - 10 adds n
					// when below 10 and (n - 9) * 10 otherwise. For example 115 gives n = 5,
					// adding 5, and 121 gives n = 11, adding 20.
					if(card == 2)
						score +=50;
					else if(card == 1)
						score +=40;
					else{
						int numberCard = player.card(j) % 100 - 10;
						if(numberCard < 10)
							score+= numberCard;
						else
							score+=(numberCard -9)*10;
					}
				}
		}
		
		// Adds to the winner's running total in Score.score rather than replacing it.
		Score.score[winner] += score;
		
		// finish
		CCDirector.sharedDirector().replaceScene(FinishLevel.scene(getActivity()));
	}

	private void gameCheck() {
		mGame.check();
		
		// As after a turn advance, the local hand's playable cards are recomputed once check has
		// run.
		mPlayerCards[mPlayerId].enableCards(mGame.mPlayers.get(mPlayerId).prepareThrow(mGame.mCurrentCard));
		
		clearEvent(null);
		checkBtn();
	}

	private void gameUno(int playerId) {
		// Shows a hint for the player and ends the event at once, without waiting for an
		// animation.
		unoHintLayer = new UnoHintLayer(getActivity(), playerId);
		unoHintLayer.setPosition(0, 0);
		addChild(unoHintLayer);
		
		clearEvent(null);
	}

	private void gameForgetUno(int playerId) {

		// UnoLayer slides from x 960 to 0 and back, 0.5 s each with a 0.5 s hold; Game.forgetUno
		// applies at once, and actionForget removes the layer and ends the event.
		UnoLayer sp = new UnoLayer(getActivity());
		sp.setPosition(960, 0);
		addChild(sp, 1000);
		CCMoveTo move1 = CCMoveTo.action(0.5f, CGPoint.ccp(0, 0));
		CCDelayTime delay = CCDelayTime.action(0.5f);
		CCMoveTo move2 = CCMoveTo.action(0.5f, CGPoint.ccp(960, 0));
		CCCallFuncN fun = CCCallFuncN.action(this, "actionForget");
		CCSequence seq = CCSequence.actions(move1, delay, move2, fun);

		mGame.forgetUno(playerId);

		sp.runAction(seq);
	}

	/**
	 * sender is the node that ran the action, here the UnoLayer.
	 */
	public void actionForget(Object sender) {
		((CCNode) sender).removeFromParentAndCleanup(true);
		clearEvent(null);
	}

	/**
	 * Ignored while any event is queued, so a draw cannot overlap an animation; otherwise it draws
	 * and then calls checkThrow.
	 */
	public void actionPick(Object sender) {
		if (mGame.getEvents().size() == 0) {

			mGame.drawCard();
			mGame.checkThrow();
		}
	}

	// touch event
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Until touchFlag is set, touches are reported as unhandled.
		if (!touchFlag)
			return false;
		return touchMove(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (!touchFlag)
			return false;
		return touchMove(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (!touchFlag)
			return false;
		touchMove(event);

		// A release on a different card only raises it; a second release on the raised card plays
		// it. playPlayer returns -1 when the card cannot be played, and then nothing is thrown.
		if (raisedCard != touchedCard)
			raisedCard = touchedCard;
		else {
			// play the touched card
			if (mGame.mCurrentPlayer == mPlayerId
					&& mGame.getEvents().size() == 0) {
				int currentCard = mGame.playPlayer(touchedCard);
				if (currentCard != -1) {
					mItemDraw.setIsEnabled(false);
					// With unoFlag set by the UNO button, setUno and its sound come before
					// throwCard; without it, checkUno runs after the throw.
					if(unoFlag){
						mGame.setUno();
						SoundManager.sharedSoundManager().playEffect(R.raw.uno2);
					}
					mGame.throwCard(mPlayerId, currentCard);
					if (!unoFlag)
						mGame.checkUno();
				}
			} else
				// revert
				animationTouch(-1);
			// Both indexes reset after a play attempt, so the next release starts a fresh raise.
			raisedCard = -1;
			touchedCard = -1;
		}
		return super.ccTouchesEnded(event);
	}

	// touch cards
	private boolean touchMove(MotionEvent event) {
		// Scans from the last card down, so where cards overlap the card with the highest index
		// wins.
		CGPoint pos = convertTouchToNodeSpace(event);
		PlayerCard playerCard = mPlayerCards[mPlayerId];

		// detect select
		int selectCard = -1;
		for (int i = playerCard.size() - 1; i >= 0; i--) {
			// check is in this card
			CGRect rect = playerCard.getCard(i).getBoundingBox();
			if (CGRect.containsPoint(rect, pos)) {
				// that true, select it
				selectCard = i;
				break;
			}
		}

		touchedCard = selectCard;
		animationTouch(selectCard);

		// Always claims the touch while touchFlag is set, even when no card is hit.
		return true;
	}

	/**
	 * Raises card id by a quarter of its height above the hand line and drops every other card
	 * back to the line; id -1 lowers all.
	 */
	private void animationTouch(int id) {
		// get list card
		PlayerCard playerCard = mPlayerCards[mPlayerId];
		for (int i = 0; i < playerCard.size(); i++) {
			Card card = playerCard.getCard(i);
			CCMoveTo moveTo;
			// select and not select
			if (i == id) {
				float delta = positionCards[mPlayerId].y
						+ card.getBoundingBox().size.height / 4
						- card.getPosition().y;
				// already in place
				if (delta == 0)
					continue;
				// Duration is delta / height / 4 * 0.3, so it grows with distance: with height 120
				// and a full lift of 30, 30 / 120 / 4 * 0.3 gives about 0.019 s.
				float delay = delta / card.getBoundingBox().size.height / 4
						* 0.3f;
				moveTo = CCMoveTo.action(
						delay,
						CGPoint.ccp(
								card.getPosition().x,
								positionCards[mPlayerId].y
										+ card.getBoundingBox().size.height / 4));
			} else {
				// already in place
				float delta = card.getPosition().y - positionCards[mPlayerId].y;
				// No action is queued for a card already on the hand line.
				if (delta == 0)
					continue;
				float delay = delta / card.getBoundingBox().size.height / 4
						* 0.3f;
				moveTo = CCMoveTo.action(delay, CGPoint.ccp(
						card.getPosition().x, positionCards[mPlayerId].y));
			}

			// do anim
			card.runAction(moveTo);
		}
	}
}
