// Stand-in for the AppBrain SDK, which no registry here serves: it keeps the context it was
// started with and the interstitials it was asked to show. No network, no ads.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static Context initContext;
	private static final Ads ADS = new Ads();

	public static void init(Context context) {
		initContext = context;
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public Context shownIn;
		public int interstitialsShown;

		public void showInterstitial(Context context) {
			shownIn = context;
			interstitialsShown++;
		}
	}
}
