// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad would report; the stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
