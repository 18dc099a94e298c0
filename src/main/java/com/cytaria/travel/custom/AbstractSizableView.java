/*
 * Base for custom views that draw one line of text with a per-view anti-aliased paint, a fixed
 * height and font sizes held in static fields shared by all instances. A subclass picks a size
 * with getTextSizeFor, shrinks it with fitTextSize until the text fits, then places the baseline
 * with getCenteredTextY.
 */
package com.cytaria.travel.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cytaria.update.AppSetup;

public abstract class AbstractSizableView extends View {

	protected static int minTextSize = 10;
	public static int primaryTextSize = 20;
	public static int secondaryTextSize = 16;

	public static int defaultHeight = 46;

	/**
	 * Makes initDefaults reset the two sizes only on its first call; later calls leave any changes
	 * untouched.
	 */
	static private int initialized = 0;

	static private Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
	protected static int textMargin = 1;

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static void initDefaults() {
		if (initialized == 0) {
			initialized = 1;

			primaryTextSize = 20;
			secondaryTextSize = 16;
		}
	}

	/**
	 * Type 0 selects the primary size; any other value selects the secondary size.
	 */
	protected float getTextSizeFor(int type) {
		return (type == 0) ? 
				primaryTextSize : secondaryTextSize;
	}

	// Shrinks the text size step by step until txt fits into the available width.
	// alignment 0 subtracts the left padding, alignment 3 twice the right padding.
	protected final float fitTextSize(int type, int alignment, String txt,
			int theWidth) {
		float textSize;
		int width = theWidth;

		if (alignment == 0) {
			width -= getPaddingLeft();
		} else if (alignment == 3) {
			width -= 2 * getPaddingRight();
		}

		textSize = getTextSizeFor(type);
		if (paint == null || txt == null) {
			return textSize;
		}
		paint.setTextSize(AppSetup.scale(textSize));
		// Each pass drops the size by one and measures again, returning the minTextSize floor even
		// if the text still overflows; a start at or below the floor skips the loop.
		while (textSize > minTextSize) {
			if (paint.measureText(txt) <= width) {
				break;
			}

			textSize -= 1.0f;
			if (textSize <= minTextSize) {
				return minTextSize;
			}
			paint.setTextSize(AppSetup.scale(textSize));
		}

		return textSize;
	}

	protected final float getCenteredTextY() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Centres the glyph box; for top -20 and bottom 6 this gives 13 - 6 = 7, so at height 46
		// the baseline sits at 30.
		float delta_y = ((fm.bottom - fm.top) / 2) - fm.bottom;
		return (delta_y + getHeight() / 2);
	}

	public AbstractSizableView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setTypeface(typeface);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Width follows the parent's spec, while the height spec is replaced by the scaled
		// defaultHeight.
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
				AppSetup.scale(defaultHeight));
	}
}
