// Stand-in for MPAndroidChart 2.0's PieDataSet: the slice values and their colours, matched by position.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

	private final List<Entry> yVals;
	private List<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace;

	public PieDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public List<Integer> getColors() {
		return colors;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	/** Gap between neighbouring slices, in degrees. */
	public float getSliceSpace() {
		return sliceSpace;
	}

	public void setSliceSpace(float degrees) {
		sliceSpace = degrees;
	}

	/** A selected slice would move out by this much; the stand-in chart never selects one. */
	public void setSelectionShift(float shift) {
	}
}
