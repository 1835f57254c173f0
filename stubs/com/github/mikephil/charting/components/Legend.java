// Stand-in for MPAndroidChart 2.0's Legend: only the on/off switch; the stand-in PieChart draws no legend (the app turns it off).
package com.github.mikephil.charting.components;

public class Legend {

	public void setEnabled(boolean enabled) {
	}
}
