// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions together; it ends with the longest. */
public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private boolean[] done;

	private CCSpawn(float duration, CCFiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration = Math.max(duration, action.getDuration());
		return new CCSpawn(duration, actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = new boolean[actions.length];
		for (CCFiniteTimeAction action : actions)
			action.start(aTarget);
	}

	@Override
	public boolean step(float dt) {
		boolean all = true;
		for (int i = 0; i < actions.length; i++) {
			if (!done[i])
				done[i] = actions[i].step(dt);
			all &= done[i];
		}
		return all;
	}
}
