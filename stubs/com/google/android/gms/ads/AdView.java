// Stand-in for the AdMob SDK's banner view, which no registry here serves: an empty view that
// keeps what it was given and the request it was asked to load. No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdSize adSize;
	public String adUnitId;
	public AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loadedRequest = request;
	}
}
