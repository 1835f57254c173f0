// Stand-in for MPAndroidChart 2.0's Easing: names the easing the app asks for; the stand-in chart does not animate.
package com.github.mikephil.charting.animation;

public class Easing {

	public enum EasingOption {
		EaseInOutQuad
	}
}
