// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// An action takes its duration over the director's frames, then ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction {
	protected final float duration;
	protected CCNode target;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
		elapsed = 0;
	}

	/** Moves the action on by dt seconds; true once it has ended. */
	public boolean step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
		return elapsed >= duration;
	}

	/** Sets the target as at the fraction t (0 to 1) of the duration. */
	protected void update(float t) {
	}
}
