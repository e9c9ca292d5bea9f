// Stand-in for the cocos2d-android engine's scene, made by node() as the scenes call it.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() { return new CCScene(); }
}
