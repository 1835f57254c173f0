/*
 * Lays out children in wrapping rows. onMeasure walks the visible children to find where rows
 * break and how tall they are, and onLayout repeats the same walk with the final width to place
 * each child. Both passes must keep the same wrap rule, or the measured height will not match the
 * rows actually drawn.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for the MR/IW word boxes: children are placed left to right and wrap onto a new
 * row when the width runs out, like the words of a sentence.
 */
public class PredicateLayoutUser extends ViewGroup {

	public PredicateLayoutUser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// The boxes are added with addView(View), so each gets wrap_content.
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int padH = getPaddingLeft() + getPaddingRight();
		// With an UNSPECIFIED width nothing wraps, and all children sit on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - padH;
		// Children get an unspecified height so each one reports its natural height; the tallest
		// child in a row sets that row's height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, childHeightSpec);
			int w = child.getMeasuredWidth();
			// The x > 0 test lets a child wider than the row take a row of its own instead of
			// wrapping again. Example: with maxWidth 300 and widths 120, 120 and 100, row one
			// reaches 240, then 340 > 300 starts row two.
			if (x > 0 && x + w > maxWidth) {
				y += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			x += w;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			usedWidth = Math.max(usedWidth, x);
		}
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize caps the wanted size at the spec size for AT_MOST and uses the spec size
		// outright for EXACTLY.
		setMeasuredDimension(resolveSize(usedWidth + padH, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		// This uses the width actually granted, so the rows match onMeasure only when that width
		// equals the measured one.
		int maxWidth = r - l - left - getPaddingRight();
		int x = 0, y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				y += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			// Rows are top-aligned, so a shorter child sits at the top of its row.
			child.layout(left + x, y, left + x + w, y + h);
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
