/*
 * Draws a circle filled from the bottom to a height proportional to progress out of 10, with a
 * sine-shaped surface whose phase shifts on each frame once animateWave has been called.
 * setProgress clamps the value and redraws. onDraw recomputes the geometry from the current size
 * and padding on every frame, so the view fits any layout size.
 */
package com.tordenor.bestenglishgrammarf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view for the 10-second answer countdown: the water level shows the seconds
 * left (setProgress gets 9..0, the maximum is 10) and a wave moves across its surface.
 */
public class WaterWaveProgress extends View {

	private static final int MAX_PROGRESS = 10;

	private int progress = MAX_PROGRESS;
	private boolean waving;
	private float phase;

	private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();
	private final Path circlePath = new Path();

	public WaterWaveProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		backPaint.setColor(0xFFE1F5FE);
		waterPaint.setColor(0xFF29B6F6);
		ringPaint.setColor(0xFF0277BD);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * density);
	}

	public void setProgress(int progress) {
		// Out-of-range values are clamped: -3 becomes 0 and 12 becomes 10.
		this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
		invalidate();
	}

	// The seconds are not written on the view: every caller turns that off.
	public void setShowProgress(boolean showProgress) {
	}

	// Keeps the wave moving: each frame drawn while the view is shown schedules the next one.
	public void animateWave() {
		waving = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		if (size <= 0) {
			return;
		}
		// The stroke width is subtracted so that the ring, drawn centred on the radius, stays
		// inside the view.
		float radius = size / 2f - ringPaint.getStrokeWidth();
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float top = cy - radius;
		float bottom = cy + radius;

		canvas.drawCircle(cx, cy, radius, backPaint);

		canvas.save();
		circlePath.reset();
		circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
		// Clipping to the circle trims the filled wave shape, which spans the circle's full
		// bounding width, to the round outline.
		canvas.clipPath(circlePath);
		// Example: radius 100 and cy 150 give top 50 and bottom 250; progress 4 puts the surface
		// at 250 - 200 * 4 / 10 = 170.
		float level = bottom - (bottom - top) * progress / MAX_PROGRESS;
		// At 0 and at 10 the amplitude is zero, so an empty or full circle shows a flat level
		// instead of a wave.
		float amplitude = progress == 0 || progress == MAX_PROGRESS ? 0 : radius / 12f;
		float waveLength = radius * 1.5f;
		wavePath.reset();
		wavePath.moveTo(cx - radius, bottom);
		// The surface is sampled every 4 px. The path starts and ends at the bottom corners of the
		// bounding box and is then closed, so the area under the wave fills.
		for (float x = cx - radius; x <= cx + radius; x += 4) {
			float y = level + amplitude
					* (float) Math.sin(2 * Math.PI * (x - cx + radius) / waveLength + phase);
			wavePath.lineTo(x, y);
		}
		wavePath.lineTo(cx + radius, bottom);
		wavePath.close();
		canvas.drawPath(wavePath, waterPaint);
		canvas.restore();

		canvas.drawCircle(cx, cy, radius, ringPaint);

		if (waving) {
			// At 0.2 rad per 40 ms frame, one full wave passes in about 31 frames, roughly 1.26 s.
			phase += 0.2f;
			postInvalidateDelayed(40);
		}
	}
}
