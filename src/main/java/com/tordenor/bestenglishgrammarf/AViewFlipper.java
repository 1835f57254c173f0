/*
 * A ViewFlipper subclass that adds no behaviour; it has only the two-argument constructor that
 * layout inflation calls.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The ViewFlipper of the guide window (R.layout.guide_window); its pages come from the XML.
 */
public class AViewFlipper extends ViewFlipper {

	public AViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
