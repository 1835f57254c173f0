/*
 * Returns a uniformly random entry from a fixed colour palette; MATERIAL is the only instance,
 * because the constructor is private.
 */
package com.tordenor.bestenglishgrammarf;

import java.util.Random;

/**
 * Picks badge colours for the topic lists and the points panels.
 */
public class ColorGenerator {

	// Mid-tone colours that keep white or black text readable.
	public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
			0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB,
			0xFF64B5F6, 0xFF4FC3F7, 0xFF4DD0E1, 0xFF4DB6AC, 0xFF81C784,
			0xFFAED581, 0xFFFFB74D, 0xFFFF8A65, 0xFFA1887F, 0xFF90A4AE });

	private final int[] mColors;
	private final Random mRandom = new Random();

	private ColorGenerator(int[] colors) {
		mColors = colors;
	}

	public int getRandomColor() {
		// nextInt(length) gives 0 to length-1, so each of the 15 MATERIAL colours is equally
		// likely and repeats between calls are possible.
		return mColors[mRandom.nextInt(mColors.length)];
	}
}
