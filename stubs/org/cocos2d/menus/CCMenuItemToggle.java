// Stand-in for the cocos2d-android engine's toggle item: its child is the sub-item shown.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selected;

	private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		this.items = items;
		addChild(items[0]);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	/** Switches to the next sub-item, then calls the target. */
	@Override
	public void activate() {
		if (!isEnabled()) return;
		selected = (selected + 1) % items.length;
		getChildren().set(0, items[selected]);
		super.activate();
	}
}
