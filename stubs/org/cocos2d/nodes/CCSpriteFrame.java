// Stand-in for the cocos2d-android engine's sprite frame: the asset path of an image.
package org.cocos2d.nodes;

public class CCSpriteFrame {
	public final String path;

	CCSpriteFrame(String path) { this.path = path; }
}
