// Stand-in for the cocos2d engine for Android (not served by any registry): only what Uno calls.
// It draws nothing; it keeps the tree, the geometry (position, anchor point and scale; rotation
// is kept but left out of hit tests), the scheduled selectors and the running actions.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGPoint position = CGPoint.make(0, 0);
	protected CGPoint anchorPoint = CGPoint.make(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	protected boolean isRelativeAnchorPoint = true;
	protected float scaleX = 1;
	protected float scaleY = 1;
	protected float rotation = 0;
	protected boolean visible = true;

	private CCNode parent;
	private int zOrder;
	private boolean isRunning;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCFiniteTimeAction> actions = new ArrayList<CCFiniteTimeAction>();
	private final Map<String, float[]> selectors = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.parent = this;
		if (isRunning)
			child.onEnter();
	}

	public void reorderChild(CCNode child, int z) {
		children.remove(child);
		addChild(child, z);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent == null)
			return;
		parent.children.remove(this);
		parent = null;
		if (isRunning)
			onExit();
		if (cleanup)
			cleanup();
	}

	private void cleanup() {
		actions.clear();
		selectors.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	/** Read-only look at the children, in z order. */
	public List<CCNode> getChildren() {
		// A copy in this stub, where the engine returns its own list.
		return new ArrayList<CCNode>(children);
	}

	public CCNode getParent() {
		return parent;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void onEnter() {
		for (CCNode child : getChildren())
			child.onEnter();
		isRunning = true;
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : getChildren())
			child.onExit();
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** The node's content rectangle in its parent's space. */
	public CGRect getBoundingBox() {
		CGPoint origin = origin();
		return CGRect.make(origin.x, origin.y, contentSize.width * scaleX, contentSize.height * scaleY);
	}

	/** Where the node's point (0, 0) lies in its parent: a point p of the node lies at origin + scale * p. */
	private CGPoint origin() {
		float ax = anchorPoint.x * contentSize.width;
		float ay = anchorPoint.y * contentSize.height;
		if (isRelativeAnchorPoint)
			return CGPoint.make(position.x - scaleX * ax, position.y - scaleY * ay);
		return CGPoint.make(position.x + ax - scaleX * ax, position.y + ay - scaleY * ay);
	}

	/** A point of the screen (origin bottom left) in this node's space. */
	public CGPoint convertToNodeSpace(CGPoint world) {
		CGPoint p = parent == null ? world : parent.convertToNodeSpace(world);
		CGPoint origin = origin();
		return CGPoint.make((p.x - origin.x) / scaleX, (p.y - origin.y) / scaleY);
	}

	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		return convertToNodeSpace(CGPoint.make(event.getX(), winSize.height - event.getY()));
	}

	public void runAction(CCFiniteTimeAction action) {
		action.start(this);
		actions.add(action);
	}

	public int numberOfRunningActions() {
		return actions.size();
	}

	/** Calls the public method {@code selector(float)} every {@code interval} seconds. */
	public void schedule(String selector, float interval) {
		selectors.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		selectors.remove(selector);
	}

	void visit(List<CCNode> nodes) {
		nodes.add(this);
		for (CCNode child : children)
			child.visit(nodes);
	}

	/** One frame: the due selectors, then the actions. */
	void tick(float dt) {
		for (Map.Entry<String, float[]> entry : new ArrayList<Map.Entry<String, float[]>>(selectors.entrySet())) {
			float[] timer = entry.getValue();
			timer[1] += dt;
			if (isRunning && selectors.get(entry.getKey()) == timer && timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				invoke(this, entry.getKey(), float.class, elapsed);
			}
		}
		for (CCFiniteTimeAction action : new ArrayList<CCFiniteTimeAction>(actions)) {
			if (isRunning && actions.contains(action) && action.step(dt))
				actions.remove(action);
		}
	}

	/** Calls the public method {@code name(argument)} of target, as the engine's selectors do. */
	public static void invoke(Object target, String name, Class<?> type, Object argument) {
		try {
			Method method = target.getClass().getMethod(name, type);
			method.invoke(target, argument);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
