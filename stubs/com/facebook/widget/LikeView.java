// Stand-in for the Facebook SDK 3.x LikeView: a plain empty view; nothing is ever liked.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {

	public LikeView(Context context) {
		super(context);
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectId(String objectId) {
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
	}

	public enum AuxiliaryViewPosition {
		INLINE
	}
}
