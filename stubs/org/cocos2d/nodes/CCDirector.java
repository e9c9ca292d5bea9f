// Stand-in for the cocos2d-android engine's director: holds the activity and the running scene.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CCScene runningScene;

	public static CCDirector sharedDirector() { return director; }

	public void attachInView(View view) { activity = (Activity) view.getContext(); }

	public Activity getActivity() { return activity; }

	public CGSize winSize() {
		// This stub measures the display in pixels, while cocos2d takes the size of the attached
		// GL view.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(CCScene scene) { runningScene = scene; }

	/** The replaced scene's timers stop. */
	public void replaceScene(CCScene scene) {
		runningScene.cleanup();
		runningScene = scene;
	}

	public CCScene getRunningScene() { return runningScene; }
}
