/*
 * Draws one stop row of a train without prices: the index padded to two digits, station, arrival,
 * departure and distance. Each value is centred in a column taken from a fixed static ratio table,
 * and a grey version string is drawn at the right. DetailHeaderView reads the same ratios, so its
 * titles line up with these columns.
 */
package com.cytaria.trains.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cytaria.trains.data.TrainDetail;
import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;

public class DetailResultView extends AbstractSizableView {

	/**
	 * Fixed at 0.1, 0.32, 0.2, 0.2 and the remaining 0.18. These ratios are set once, when the
	 * class loads.
	 */
	protected static float[] widthRatios;
	public TrainDetail train;


	static {
        widthRatios = new float[5];
        widthRatios[0] = 0.1F;
        widthRatios[1] = 0.32F;
        widthRatios[2] = 0.2F;
        widthRatios[3] = widthRatios[2];
        widthRatios[4] = 1.0F - widthRatios[0] - widthRatios[1] - widthRatios[2] - widthRatios[3];
	}
	
	public DetailResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final float getTextSizeFor(int i) {
		return primaryTextSize;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = 0.0F;
		float width = getWidth();
		// Takes out 16 scaled units, where the price row and the header take out 20, so columns
		// here come out slightly wider.
		float usableWidth = width - AppSetup.scale(16F);
		// Placeholder data lets the view draw before a train is assigned.
		if (train == null) {
			train = new TrainDetail();
			train.index = 1;
			train.station = "北京";
			train.arriveTime = "22:00";
			train.departTime = "23:10";
			train.distance = "2222";
		}
		paint.setColor(Color.BLACK);
		int maxTxtWidth;
		int row = 0;
		for (int i = 0; i < 5; i++) {
			paint.setTextAlign(Paint.Align.CENTER);
			// Example: a usable width of 400 puts the first centre at padding+20 and the station
			// centre at 40+64=104.
			float x = i == 0 ? getPaddingLeft() + (usableWidth * widthRatios[i]) / 2.0F : (usableWidth * widthRatios[i]) / 2.0F + left;
			String s = null;
			switch (i) {
			case 0:
				// The %02d format pads the index, so index 1 is shown as 01.
				s = String.format("%02d", train.index);
				break;
				 
			case 1:
				s = train.station;
				break;

			case 2:
				s = train.arriveTime;
				break;
				 
			case 3:
				s = train.departTime;
				break;
				 
			case 4:
				s = train.distance;
				break;
			}
			// fitTextSize shrinks the text to its column width, less textMargin on each side.
			maxTxtWidth = ((int)(widthRatios[i]*usableWidth)) - 2 * textMargin;
			paint.setTextSize(AppSetup.scale(fitTextSize(row, i, s, maxTxtWidth)));
			canvas.drawText(s, x + textMargin, getCenteredTextY(), paint);
			left += usableWidth * widthRatios[i];
			
		}
		paint.setColor(Color.LTGRAY);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(AppSetup.scale(primaryTextSize));
		canvas.drawText(AppSetup.versionText, width - getPaddingRight() - textMargin, getCenteredTextY(), paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        // The row height is 0.8 of the base height, taller than the headers' base height divided
        // by 1.8.
        int height = AppSetup.scale(defaultHeight * 0.8F);
        setMeasuredDimension(width, height);
	}
	
}
