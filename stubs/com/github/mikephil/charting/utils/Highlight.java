// Stand-in for MPAndroidChart 2.0's Highlight: a selected value; the app only passes none (null).
package com.github.mikephil.charting.utils;

public class Highlight {
}
