/*
 * Draws four white titles above the train list, using the same column split as LineResultView. The
 * first column takes a third of the width and each other column two ninths. The first title is
 * left aligned at the padding, and the rest are centred in their columns. Each title is shrunk to
 * fit its column, and placeholder titles are drawn until titles are set.
 */
package com.cytaria.trains.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;

public class LineHeaderView extends AbstractSizableView {

	protected static float[] widthRatios;
	/**
	 * Always four slots, filled in column order by setTitles.
	 */
	String[] titles;

	static {
		widthRatios = new float[4];
        // A third plus three times two ninths makes up the whole width.
        widthRatios[0] = 0.33333334F;
        widthRatios[1] = 0.22222222F;
        widthRatios[2] = widthRatios[1];
        widthRatios[3] = widthRatios[1];
	}
	
	public LineHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		titles = new String[4];
	}

	public final void setTitles(String first, String second, String third, String fourth) {
		titles[0] = first;
		titles[1] = second;
		titles[2] = third;
		titles[3] = fourth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = 0;
		// Only the first slot decides whether the placeholders replace all four titles.
		if (titles[0] == null) {
			titles[0] = "h1";
			titles[1] = "h2";
			titles[2] = "h3";
			titles[3] = "h4";
		}
		float width = getWidth();
		paint.setColor(Color.WHITE);
		for (int i = 0; i < 4; i++) {
			int x;
			if (i == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
				x = getPaddingLeft();
			}
			else if (i == 3) {
				paint.setTextAlign(Paint.Align.CENTER);
				// The last centre is measured against the width less the right padding. Example:
				// with width 900 and no padding, left is 700 here and the centre lands at 800.
				x = (int)(left + (widthRatios[3] * (width - getPaddingRight())) / 2.0F);
			}
			else {
				paint.setTextAlign(Paint.Align.CENTER);
				x = (int)(left + (widthRatios[i] * width) / 2.0F);
			}
			String s = titles[i];
			int row = 0;
			
			// Unlike the row views, the columns here use the full view width, with no fixed margin
			// taken out.
			int maxTxtWidth = ((int)(getWidth() * widthRatios[i])) - 2 * textMargin;
			paint.setTextSize(AppSetup.scale(fitTextSize(row, i, s, maxTxtWidth)));
			canvas.drawText(s, x+textMargin, getCenteredTextY(), paint);
			left += width * widthRatios[i];
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = AppSetup.scale(defaultHeight / 1.8F);
        setMeasuredDimension(width, height);
	}
}
