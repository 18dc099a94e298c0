/*
 * Draws one train of the line results as two stacked rows across four columns. The black first row
 * holds name, start stop, end stop and duration. The grey second row holds label, start time, end
 * time and distance. Each cell is fitted to its column and centred vertically in its half of the
 * view. The column ratios match LineHeaderView, so its titles line up.
 */
package com.cytaria.trains.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cytaria.trains.data.LineInfo;
import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;

public class LineResultView extends AbstractSizableView {

	protected static float[] widthRatios;
	/**
	 * Placeholder data lets the view draw before a train is assigned.
	 */
	public LineInfo train;

	static {
		widthRatios = new float[4];
		widthRatios[0] = 0.33333334F;
		widthRatios[1] = 0.22222222F;
		widthRatios[2] = widthRatios[1];
		widthRatios[3] = widthRatios[1];
	}
	
	public LineResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left;
		float width = getWidth();
		// Takes five scaled units out of the column widths.
		float usableWidth = width - AppSetup.scale(5F);
		if (train == null) {
			train = new LineInfo();
			train.name = "北京";
			train.label = "动车";
			train.fromStop = "北京";
			train.toStop = "上海";
			train.fromTime = "19:23";
			train.toTime = "22:38";
			train.duration = "8:29";
			train.distance = "222";
		}

		// section of 2 rows
		for (int row = 0; row < 2; row++) {
			if (row == 0) {
				paint.setColor(Color.BLACK);
			} else {
				paint.setColor(Color.GRAY);
			}
			
			// The offset is reset for each row, so both rows share the same columns.
			left = 0;
			String s = null;
			
			for (int i = 0; i < 4; i++) {
				int x;
				if (i == 0) {
					paint.setTextAlign(Paint.Align.LEFT);
					x = getPaddingLeft() + left;
				} else if (i == 3) {
					paint.setTextAlign(Paint.Align.CENTER);
					// The last column's centre is measured against the usable width less the right
					// padding, as in LineHeaderView.
					x = (int)(left + (widthRatios[i] * (usableWidth - getPaddingRight())) / 2.0F);
				} else {
					paint.setTextAlign(Paint.Align.CENTER);
					x = (int)(left + (widthRatios[i] * usableWidth) / 2.0F);
				}
				switch (row) {
				case 0: // first row
					switch (i) {
					case 0:
						s = train.name;
						break;
					case 1:
						s = train.fromStop;
						break;
					case 2:
						s = train.toStop;
						break;
					case 3:
						s = train.duration;
						break;
					}
					break;

				case 1: // second row
					switch (i) {
					case 0:
						s = train.label;
						break;
					case 1:
						s = train.fromTime;
						break;
					case 2:
						s = train.toTime;
						break;
					case 3:
						s = train.distance;
						break;
					}
					break;
				}
				int maxTxtWidth = ((int)(widthRatios[i]*usableWidth)) - 2 * textMargin;
				
				// The row is passed along, so the fitted size can differ between the two rows.
				float textSize = fitTextSize(row, i, s, maxTxtWidth);
				paint.setTextSize(AppSetup.scale(textSize));

				// vertically center the text in its half of the view
				Paint.FontMetrics fm = paint.getFontMetrics();
				// Centres the font box on a quarter of the view height; getHeight()/4 is integer
				// division. Example: height 100, top -20 and bottom 5 give 12.5-5+25=32.5, and the
				// second row adds 50.
				float y = (fm.bottom - fm.top) / 2 - fm.bottom + getHeight() / 4;
				float textX = x + textMargin;
				if (row != 0) {
					y += getHeight() / 2;
				}
				canvas.drawText(s, textX, y, paint);
				
				left += usableWidth * widthRatios[i];
			}

			paint.setColor(Color.LTGRAY);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setTextSize(AppSetup.scale(getTextSizeFor(0)));
			canvas.drawText(AppSetup.versionText, width - getPaddingRight() - textMargin, getCenteredTextY(), paint);
		}
	}
	
}
