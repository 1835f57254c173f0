// Stand-in for MPAndroidChart 2.0's PieChart: draws the slices of its data set in the set's colours, with value
// labels, an optional hole with centre text; no touch rotation, selection, legend or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class PieChart extends View {

	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final RectF outer = new RectF();
	private final RectF inner = new RectF();
	private PieData data;
	private boolean usePercentValues;
	private String description = "";
	private boolean drawHole = true;
	private boolean holeTransparent;
	private int transparentCircleColor = Color.WHITE;
	private float holeRadius = 50f;
	private float transparentCircleRadius = 55f;
	private boolean drawCenterText = true;
	private String centerText;
	private float rotationAngle = 270f;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	/** Labels show each value's share of the total, in percent. */
	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	/** Written small in the lower right corner. */
	public void setDescription(String text) {
		description = text;
	}

	/** The stand-in does not spin on a fling. */
	public void setDragDecelerationFrictionCoef(float coef) {
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setHoleColorTransparent(boolean transparent) {
		holeTransparent = transparent;
	}

	public void setTransparentCircleColor(int color) {
		transparentCircleColor = color;
	}

	/** In percent of the chart's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	/** Outer edge, in percent of the chart's radius, of the translucent ring around the hole. */
	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
	}

	public void setCenterText(String text) {
		centerText = text;
	}

	/** Where the first slice starts, in degrees clockwise from three o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	/** The stand-in does not rotate by touch. */
	public void setRotationEnabled(boolean enabled) {
	}

	public Legend getLegend() {
		return legend;
	}

	/** No slice is ever drawn selected. */
	public void highlightValues(Highlight[] highs) {
		invalidate();
	}

	/** Drawn at once, without animation. */
	public void animateY(int durationMillis, Easing.EasingOption easing) {
		invalidate();
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float radius = Math.min(width, height) / 2f;
		float hole = drawHole ? radius * holeRadius / 100f : 0f;
		outer.set(cx - radius, cy - radius, cx + radius, cy + radius);
		inner.set(cx - hole, cy - hole, cx + hole, cy + hole);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);

		if (data != null && data.getDataSet() != null && radius > 0) {
			PieDataSet set = data.getDataSet();
			List<Entry> entries = set.getYVals();
			List<Integer> colors = set.getColors();
			float total = 0f;
			for (Entry e : entries) {
				total += e.getVal();
			}
			float space = set.getSliceSpace();
			float angle = rotationAngle;
			for (int i = 0; total > 0f && i < entries.size(); i++) {
				float sweep = entries.get(i).getVal() / total * 360f;
				float drawn = sweep >= 360f ? 360f : Math.max(sweep - space, 0f);
				float start = sweep >= 360f ? angle : angle + space / 2f;
				path.reset();
				if (drawn >= 360f) {
					path.addCircle(cx, cy, radius, Path.Direction.CW);
					if (hole > 0f) {
						path.addCircle(cx, cy, hole, Path.Direction.CCW);
					}
				} else if (hole > 0f) {
					path.arcTo(outer, start, drawn);
					path.arcTo(inner, start + drawn, -drawn);
					path.close();
				} else {
					path.moveTo(cx, cy);
					path.arcTo(outer, start, drawn);
					path.close();
				}
				paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
				canvas.drawPath(path, paint);
				angle += sweep;
			}

			if (drawHole && transparentCircleRadius > holeRadius) {
				float ringOuter = radius * transparentCircleRadius / 100f;
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(ringOuter - hole);
				paint.setColor(transparentCircleColor);
				paint.setAlpha(100);
				canvas.drawCircle(cx, cy, (ringOuter + hole) / 2f, paint);
				paint.setStyle(Paint.Style.FILL);
			}

			paint.setColor(data.getValueTextColor());
			paint.setTextSize(dp(data.getValueTextSize()));
			float labelRadius = hole > 0f ? (radius + hole) / 2f : radius * 0.6f;
			angle = rotationAngle;
			for (int i = 0; total > 0f && i < entries.size(); i++) {
				float val = entries.get(i).getVal();
				float sweep = val / total * 360f;
				double mid = Math.toRadians(angle + sweep / 2f);
				float shown = usePercentValues ? val / total * 100f : val;
				String label = data.getValueFormatter() != null
						? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
				canvas.drawText(label, cx + labelRadius * (float) Math.cos(mid),
						cy + labelRadius * (float) Math.sin(mid) - (paint.ascent() + paint.descent()) / 2f, paint);
				angle += sweep;
			}
		}

		if (drawHole) {
			if (!holeTransparent) {
				paint.setColor(Color.WHITE);
				canvas.drawCircle(cx, cy, hole, paint);
			}
			if (drawCenterText && centerText != null) {
				String[] lines = centerText.split("\n");
				paint.setColor(Color.DKGRAY);
				paint.setTextSize(dp(12f));
				float lineHeight = paint.getFontSpacing();
				float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
				for (String line : lines) {
					canvas.drawText(line, cx, y, paint);
					y += lineHeight;
				}
			}
		}

		if (description != null && description.length() > 0) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(dp(9f));
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight() - dp(5f),
					getHeight() - getPaddingBottom() - dp(5f), paint);
		}
	}
}
