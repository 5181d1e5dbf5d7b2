// Stand-in for Chartboost's delegate (see Chartboost).
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	/**
	 * Only this callback exists here; the real ChartboostDelegate has many more.
	 */
	public void didCloseInterstitial(String location) {}
}
