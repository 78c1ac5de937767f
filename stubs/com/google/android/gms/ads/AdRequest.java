// Stand-in for the ads SDK (an ad service, not rebuilt): a request for an ad; no network is used.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
