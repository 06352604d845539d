// Stand-in for the AdMob SDK's ad request, which no registry here serves: it only carries a
// request from the builder to the ads that load it. No network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
