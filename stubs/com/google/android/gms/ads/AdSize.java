// Stand-in for Google Mobile Ads' AdSize: names the banner sizes the app asks for; no ad is ever served.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();

	private AdSize() {
	}
}
