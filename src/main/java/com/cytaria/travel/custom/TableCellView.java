/*
 * Draws one table row: black left-aligned text from the left padding and, when set, gray
 * right-aligned text ending at the right padding, both vertically centred. Tests read leftText and
 * rightText directly to check what a row shows.
 */
package com.cytaria.travel.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cytaria.update.AppSetup;

/**
 * One table row: leftText at the left, rightText, if any, at the right.
 */
public class TableCellView extends AbstractSizableView {

	public String leftText;
	public String rightText;

	public TableCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.LEFT);
		// Left text is fitted into half the view width; fitTextSize's result goes through
		// AppSetup.scale, so it is treated as dp and turned into whole pixels.
		paint.setTextSize(AppSetup.scale(fitTextSize(0, 0, leftText, width / 2)));
		if (leftText != null)
			canvas.drawText(leftText, getPaddingLeft() + textMargin, getCenteredTextY(), paint);
		if (rightText != null) {
			paint.setColor(Color.GRAY);
			// Right alignment makes the x given to drawText the text's right edge, so the text
			// ends textMargin inside the right padding.
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setTextSize(AppSetup.scale(fitTextSize(1, 3, rightText, width / 2)));
			canvas.drawText(rightText, width - getPaddingRight() - textMargin, getCenteredTextY(), paint);
		}
	}
}
