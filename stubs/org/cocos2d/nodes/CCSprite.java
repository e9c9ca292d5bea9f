// Stand-in for the cocos2d-android engine's sprite: keeps its frame, the asset path it shows.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

public class CCSprite extends CCNode {
	private CCSpriteFrame frame;

	/** Opens the asset, so missing art fails as on a device. */
	public static CCSprite sprite(String path) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			return sprite(new CCSpriteFrame(path));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite sprite = new CCSprite();
		sprite.frame = frame;
		return sprite;
	}

	public CCSpriteFrame displayedFrame() { return frame; }

	public void setDisplayFrame(CCSpriteFrame frame) { this.frame = frame; }
}
