/*
 * Draws a filled round rectangle over the drawable's bounds with white text centred on it. The
 * text size follows the bounds, so one instance scales to any size it is given. Builder only
 * forwards to the private constructor, and beginConfig and endConfig return the builder unchanged.
 */
package com.tordenor.bestenglishgrammarf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A round rectangle in one colour with a text centred on it, made through
 * TextDrawable.builder().beginConfig().endConfig().buildRoundRect(text, color, radius).
 */
public class TextDrawable extends Drawable {

	private final String text;
	private final int radius;
	private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	/**
	 * Colour and radius are fixed at construction; the radius is in pixels and is used for both
	 * corner axes.
	 */
	private TextDrawable(String text, int color, int radius) {
		this.text = text;
		this.radius = radius;
		shapePaint.setColor(color);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect r = getBounds();
		rect.set(r);
		canvas.drawRoundRect(rect, radius, radius, shapePaint);
		// The text size is half the shorter side: bounds of 80 by 40 give 20 px.
		textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
		// ascent is negative, so subtracting the mean of descent and ascent moves the baseline
		// below the centre by half the glyph height. With ascent -18 and descent 5, the baseline
		// is centreY + 6.5.
		float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		shapePaint.setAlpha(alpha);
		textPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		shapePaint.setColorFilter(cf);
		textPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT, because the rounded corners leave pixels uncovered and setAlpha can make
		// the rest see-through.
		return PixelFormat.TRANSLUCENT;
	}

	public static class Builder {

		public Builder beginConfig() {
			return this;
		}

		public Builder endConfig() {
			return this;
		}

		public TextDrawable buildRoundRect(String text, int color, int radius) {
			return new TextDrawable(text, color, radius);
		}
	}
}
