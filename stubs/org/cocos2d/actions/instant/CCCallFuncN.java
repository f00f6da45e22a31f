// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callTarget;
	private final String selector;

	private CCCallFuncN(Object callTarget, String selector) {
		super(0);
		this.callTarget = callTarget;
		this.selector = selector;
	}

	/** Calls the public method {@code selector(Object sender)} of t with the node that runs it. */
	public static CCCallFuncN action(Object t, String selector) {
		return new CCCallFuncN(t, selector);
	}

	@Override
	protected void update(float t) {
		CCNode.invoke(callTarget, selector, Object.class, target);
	}
}
