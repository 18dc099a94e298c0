/*
 * Draws one stop row of a train with a price column for each seat type: index, station, then one
 * price per seat type, plus a grey version string at the right. computeWidths must run before
 * drawing. It sets both the shared static column ratios and the static seat-type count that onDraw
 * loops over. DetailHeaderView reads the same ratios, and each cell's text is fitted to its
 * column.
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

public class DetailResultPriceView extends AbstractSizableView {

	/**
	 * The number of price columns, set only by computeWidths. onDraw draws this many columns plus
	 * the two fixed ones.
	 */
	private static int seatTypes;
    /**
     * Shared by every instance and by DetailHeaderView. Slots 2 to 6 hold the price columns.
     */
    public static float[] widthRatios = new float[7];
	public TrainDetail train;

	static {
        widthRatios[0] = 0.07F;
        widthRatios[1] = 0.2F;
        widthRatios[2] = 0.2F;
        widthRatios[3] = widthRatios[2];
        // Default split before computeWidths runs: 0.07, 0.2, 0.2, 0.2, and the remaining 0.33.
        widthRatios[4] = 1.0F - widthRatios[0] - widthRatios[1] - widthRatios[2] - widthRatios[3];
	}
	
	public DetailResultPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the seat-type labels. One or two types keep index and station at 0.1 and 0.32 and
	 * split the rest evenly. Three or more narrow those two to 0.08 and 0.25, then share the
	 * remaining 0.67 by weight: 3.1 for labels starting with 硬卧, 2 for labels containing 软卧, and 1
	 * otherwise. Example: labels 硬卧, 软卧, 硬座 weigh 6.1 in total, so the first price column gets
	 * 0.67/6.1*3.1, about 0.34.
	 */
	public final static void computeWidths(String[] strings) {
		float sum;
		seatTypes = strings.length;
		if (seatTypes == 1) {
			widthRatios[0] = 0.1F;
			widthRatios[1] = 0.32F;
			widthRatios[2] = 1.0F - widthRatios[0] - widthRatios[1];
		} else if (seatTypes <= 2) {
			widthRatios[0] = 0.1F;
			widthRatios[1] = 0.32F;
			widthRatios[2] = (1.0F - widthRatios[0] - widthRatios[1]) / 2.0F;
			widthRatios[3] = widthRatios[2];
		} else {
			widthRatios[0] = 0.08F;
			widthRatios[1] = 0.25F;
			sum = 1.0F - widthRatios[0] - widthRatios[1];
			// sleeper prices get wider columns
			float ratios[] = new float[strings.length];
			float total = 0.0F;
			for (int i = 0; i < strings.length; i++) {
				if (strings[i].startsWith("硬卧")) {
					ratios[i] = 3.1F;
				} else if (strings[i].indexOf("软卧") >= 0) {
					ratios[i] = 2.0F;
				} else {
					ratios[i] = 1.0F;
				}
				total += ratios[i];
			}
			for (int i = 0; i < strings.length; i++) {
				widthRatios[i + 2] = sum / total * ratios[i];
			}
		}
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
		float usableWidth = width - AppSetup.scale(20F);
		// Placeholder data lets the view draw before a train is assigned.
		if (train == null) {
			train = new TrainDetail();
			train.index = 1;
			train.station = "北京";
			train.arriveTime = "22:00";
			train.departTime = "23:10";
			train.distance = "2222";
			train.prices = "- - -";
		}
		paint.setColor(Color.BLACK);
		int maxTxtWidth;
		int row = 0;
		// Prices are separated by spaces, so the placeholder "- - -" splits into three dashes.
		String[] prices = train.prices.split(" ");
		for (int i = 0; i < seatTypes + 2; i++) {
			float x;
			if (i == 0) {
				paint.setTextAlign(Paint.Align.CENTER);
				x = getPaddingLeft() + (usableWidth * widthRatios[i]) / 2.0F;
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
				x = (usableWidth * widthRatios[i]) / 2.0F + left;
			}
			String s = "";
			if (i <= 1) {
				switch (i) {
				case 0:
					s = String.format("%02d", train.index);
					break;
					 
				case 1:
					s = train.station;
					break;	
				}
				
			}
			else {
				// A price string of a single dash marks a stop without prices and puts a dash in
				// every price column.
				if (train.prices.equals("-")) {
					s = "-";
				}	
				else  {
					int priceIndex = i - 2;
					// Seat columns beyond the last price token are left empty.
					if (priceIndex <= prices.length - 1) {
						s = prices[priceIndex];
						// keep only the part after the seat type
						int cut = s.lastIndexOf('座');
						if (cut == -1) {
							cut = s.indexOf('卧');
						}
						if (cut != -1) {
							s = s.substring(cut + 1);
						}
					}
				}
			}
			// The room given to fitTextSize is the column width less one margin on each side.
			maxTxtWidth = ((int)(widthRatios[i]*usableWidth)) - 2 * textMargin;
			paint.setTextSize(AppSetup.scale(fitTextSize(row, i, s, maxTxtWidth)));
			canvas.drawText(s, x + textMargin, getCenteredTextY(), paint);
			left += usableWidth * widthRatios[i];
		}

		paint.setColor(Color.LTGRAY);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(AppSetup.scale(primaryTextSize));
		// The version string is drawn right aligned in the same row, over the last column.
		canvas.drawText(AppSetup.versionText, width - getPaddingRight() - textMargin, getCenteredTextY(), paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = AppSetup.scale(defaultHeight * 0.8F);
        setMeasuredDimension(width, height);
	}
	
}
