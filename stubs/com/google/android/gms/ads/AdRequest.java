// Stand-in for Google Mobile Ads, which no served package has: the calls this game makes, answered on this device.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
