// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCFiniteTimeAction {
	private final float end;
	private float start;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		end = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		start = aTarget.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(start + (end - start) * t);
	}
}
