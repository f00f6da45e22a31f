/*
 * A card sprite that first shows the shared back image and can flip to its face with a
 * squash-and-stretch animation. The constructor loads two frames through the shared texture cache:
 * frame 0 is the back and frame 1 is the face. It also adds an overlay child for the disabled look
 * and scales the card to 0.6. Callers flip a card with showFront, or run frontAction inside their
 * own action sequence. setEnable toggles the overlay, and getNew and setOld read and clear a flag
 * that only the constructor sets to true.
 */
package com.britevo.node;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Card extends CCSprite{

	private int mCardId = -1;
	private boolean mNew = true;
	private CCSprite spDisable = null;

	private CCSpriteFrame[] frames = new CCSpriteFrame[2];

	public Card(int cardid)
	{
		super("cardback.png");

		CCTextureCache cache = CCTextureCache.sharedTextureCache();
		CCTexture2D tex = cache.addImage("cardback.png");
		frames[0] = CCSpriteFrame.frame(tex, CGRect.make(0, 0, tex.getWidth(), tex.getHeight()), CGPoint.make(0, 0));
		String strPath;
		// Ids of 100 or more reuse the face of the id minus 100, so 105 and 5 both load
		// card005.png; %03d pads the number to three digits.
		if(cardid<100)
		{
			strPath = String.format("card%03d.png", cardid);
		}
		else 
		{
			strPath = String.format("card%03d.png", cardid-100);
		}
		tex = cache.addImage(strPath);
		frames[1] = CCSpriteFrame.frame(tex, CGRect.make(0, 0, tex.getWidth(), tex.getHeight()), CGPoint.make(0, 0));

		spDisable = CCSprite.sprite("disableCard.png");
		// Places the overlay at (58.5, 80) in the card's own coordinates.
		spDisable.setPosition(117/2f, 160/2f);
		addChild(spDisable);
		

		
		setScale(0.6f);

		mCardId = cardid;
		mNew = true;
		// A new card starts enabled, so its overlay is hidden.
		setEnable(true);
	}
	
	public int getCardId()
	{
		return mCardId;
	}

	public boolean getNew()
	{
		return mNew;
	}

	public void setOld()
	{
		mNew = false;
	}

	public void showFront()
	{	
		runAction(frontAction());
	}
	
	public CCFiniteTimeAction frontAction()
	{
		CCAnimation animation = CCAnimation.animation("front");
		animation.addFrame(frames[0]);
		animation.addFrame(frames[1]);
		
		// CCAnimate spreads the 0.5 s over both frames, so the back shows for about the first 0.25
		// s. This lines up with scaleTo1 squeezing the width to 0, and the face appears while the
		// width grows back. Passing false keeps the face frame when the action ends.
		CCAnimate anim = CCAnimate.action(0.5f,animation,false);	
		  
		CCScaleTo scaleTo1 = CCScaleTo.action(0.25f,0.0f,0.8f);
			  
		// The flip ends at scale 1.0 on both axes, not at the 0.6 set in the constructor.
		CCScaleTo scaleTo2 = CCScaleTo.action(0.25f,1.0f,1.0f);
			  
		CCSequence seq = CCSequence.actions(scaleTo1,scaleTo2);
		
		// The spawn runs the frame swap and the scale sequence together, so the whole flip lasts
		// 0.5 s.
		return CCSpawn.actions(anim, seq);
	}

	public void setEnable(boolean flag)
	{
		// The overlay is shown when the flag is false.
		spDisable.setVisible(!flag);
	}

}
