// Stand-in for the Chartboost ad SDK, which no registry serves: no network, each call only logs.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
	private static final Chartboost chartboost = new Chartboost();

	public static Chartboost sharedChartboost() { return chartboost; }

	public void showInterstitial() { Log.i("Chartboost", "showInterstitial"); }

	public void cacheInterstitial() { Log.i("Chartboost", "cacheInterstitial"); }
}
