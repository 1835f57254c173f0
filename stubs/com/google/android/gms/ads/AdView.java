// Stand-in for Google Mobile Ads' AdView: an empty view; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Requests nothing and calls no listener, so no ad ever loads. */
	public void loadAd(AdRequest request) {
	}
}
