// Stand-in for the cocos2d-android engine's label: keeps its string and colour.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String string;
	private ccColor3B color;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		return label;
	}

	public String getString() { return string; }
	public void setString(String string) { this.string = string; }
	public void setColor(ccColor3B color) { this.color = color; }
}
