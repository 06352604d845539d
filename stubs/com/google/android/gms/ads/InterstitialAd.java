// Stand-in for the AdMob SDK's full-screen ad, which no registry here serves: it keeps its unit
// id, the request it was asked to load and how often it was asked to show. No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public final Context context;
	public String adUnitId;
	public AdRequest loadedRequest;
	public int shown;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loadedRequest = request;
	}

	public void show() {
		shown++;
	}
}
