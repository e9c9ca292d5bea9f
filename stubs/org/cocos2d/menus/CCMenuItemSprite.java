// Stand-in for the cocos2d-android engine's sprite item: its normal image is its child.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	protected CCMenuItemSprite(CCSprite normal, Object target, String selector) {
		super(target, selector);
		addChild(normal);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected) {
		return item(normal, selected, null, null);
	}

	/**
	 * The selected sprite is ignored in this stub, whereas cocos2d's sprite item shows it while
	 * touched.
	 */
	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, target, selector);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, CCSprite disabled,
			Object target, String selector) {
		return new CCMenuItemSprite(normal, target, selector);
	}
}
