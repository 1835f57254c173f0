// Stand-in for MPAndroidChart 2.0's PercentFormatter: writes a value with one decimal and a percent sign, e.g. "40.0 %".
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter {

	private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

	public String getFormattedValue(float value) {
		return format.format(value) + " %";
	}
}
