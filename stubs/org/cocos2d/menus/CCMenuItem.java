// Stand-in for the cocos2d-android engine's menu item; activate() stands for a touch.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	/** Calls the target's method selector(Object sender) with this item, while enabled. */
	public void activate() {
		if (!enabled) return;
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public String getSelector() { return selector; }
	public boolean isEnabled() { return enabled; }
	public void setIsEnabled(boolean enabled) { this.enabled = enabled; }
}
