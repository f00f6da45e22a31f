// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another. */
public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(float duration, CCFiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
		return new CCSequence(duration, actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		actions[0].start(aTarget);
	}

	@Override
	public boolean step(float dt) {
		while (current < actions.length && actions[current].step(dt)) {
			dt = 0;
			if (++current < actions.length)
				actions[current].start(target);
		}
		return current == actions.length;
	}
}
