// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

/** Shows the animation's frames on the sprite, evenly over the duration. */
public class CCAnimate extends CCFiniteTimeAction {
	private final List<CCSpriteFrame> frames;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame original;

	private CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		super(duration);
		frames = animation.frames();
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		original = CCSpriteFrame.frame(((CCSprite) aTarget).getTexture(), null, null);
	}

	@Override
	protected void update(float t) {
		CCSprite sprite = (CCSprite) target;
		if (t >= 1 && restoreOriginalFrame)
			sprite.setDisplayFrame(original);
		else
			sprite.setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}
}
