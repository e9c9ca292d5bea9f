// Stand-in for the cocos2d-android engine, which no registry serves: a node keeps its children,
// state and timers; nothing is drawn.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import org.cocos2d.types.CGPoint;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCNode {
	private final List<CCNode> children = new ArrayList<>();
	private final Map<String, Runnable> timers = new HashMap<>();
	private Handler handler;
	private int zOrder;
	private int tag = -1;
	private int opacity = 255;
	private float scaleX = 1, scaleY = 1;
	private CGPoint position = CGPoint.zero();
	private CGPoint anchor = CGPoint.zero();

	public void addChild(CCNode child) { addChild(child, 0); }

	/** Children stay sorted by z; equal z keeps the order of adding. */
	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) i--;
		children.add(i, child);
	}

	public List<CCNode> getChildren() { return children; }
	public int getTag() { return tag; }
	public void setTag(int tag) { this.tag = tag; }
	public CGPoint getPosition() { return position; }
	public void setPosition(CGPoint position) { this.position = position; }
	public void setPosition(float x, float y) { setPosition(CGPoint.ccp(x, y)); }
	public void setAnchorPoint(CGPoint anchor) { this.anchor = anchor; }
	public void setAnchorPoint(float x, float y) { setAnchorPoint(CGPoint.ccp(x, y)); }
	public void setScaleX(float scaleX) { this.scaleX = scaleX; }
	public void setScaleY(float scaleY) { this.scaleY = scaleY; }
	public int getOpacity() { return opacity; }
	public void setOpacity(int opacity) { this.opacity = opacity; }

	/** Calls this node's method selector(float dt) every interval seconds on the main looper. */
	public void schedule(String selector, float interval) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		long delay = (long) (interval * 1000);
		Runnable tick = new Runnable() {
			public void run() {
				handler.postDelayed(this, delay);
				try {
					Method method = CCNode.this.getClass().getMethod(selector, float.class);
					method.invoke(CCNode.this, interval);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		};
		unschedule(selector);
		timers.put(selector, tick);
		handler.postDelayed(tick, delay);
	}

	public void unschedule(String selector) {
		Runnable tick = timers.remove(selector);
		if (tick != null) handler.removeCallbacks(tick);
	}

	/** Stops the timers of this node and of all its children. */
	public void cleanup() {
		for (String selector : new ArrayList<>(timers.keySet())) unschedule(selector);
		for (CCNode child : children) child.cleanup();
	}
}
