/*
 * Draws the white column titles above the detail rows. Each title is centred in a column whose
 * width comes from the static ratios of either DetailResultPriceView or DetailResultView. setCells
 * picks which set by checking whether the last title is the distance label. Without cells, five
 * placeholder titles are drawn. Columns are laid out left to right by adding up each column's
 * share of the width.
 */
package com.cytaria.trains.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cytaria.travel.custom.AbstractSizableView;
import com.cytaria.update.AppSetup;

public class DetailHeaderView extends AbstractSizableView {

	String[] cells;
	boolean priceMode;
	
	public DetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cells = null;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public final void setCells(String[] cells) {
		this.cells = cells;
		// Any last title other than 距离 switches to the price column ratios, so the titles line up
		// with price rows.
		priceMode = !cells[cells.length-1].equals("距离");
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = 0.0F;
		if (cells == null) {
			cells = new String[5];
			cells[0] = "h1";
			cells[1] = "h2";
			cells[2] = "h3";
			cells[3] = "h4";
			cells[4] = "h5";
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(AppSetup.scale(getTextSizeFor(0)));
		// Takes 20 scaled units out of the column widths, the same as DetailResultPriceView, while
		// DetailResultView takes out 16.
		float usableWidth = getWidth() - AppSetup.scale(20F);
		int j;
		float ratio;
		// Every index must exist in the chosen ratio array, which has seven slots in price mode
		// and five otherwise.
		for(j = 0; j < cells.length; j++) {

			if (priceMode) {
				ratio = DetailResultPriceView.widthRatios[j];
			}
			else {
				ratio = DetailResultView.widthRatios[j];
			}
			
			float x;
			if (j == 0) {
				paint.setTextAlign(Paint.Align.CENTER);
				// Column zero is placed from the left padding. Later columns are placed from the
				// running offset, which leaves out the padding.
				x = getPaddingLeft() + (ratio * usableWidth) / 2.0F;
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
				x = (ratio * usableWidth) / 2.0F + left;
			}
			canvas.drawText(cells[j], x + textMargin, getCenteredTextY(), paint);
			// Example: with a usable width of 300 and ratios 0.1 then 0.32, the first centre is at
			// padding+15 and the second at 30+48=78.
			left += ratio * usableWidth;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        // The header height is the base height divided by 1.8, shorter than the rows' 0.8 of the
        // base.
        int height = AppSetup.scale(defaultHeight / 1.8F);
        setMeasuredDimension(width, height);
	}
	
}
