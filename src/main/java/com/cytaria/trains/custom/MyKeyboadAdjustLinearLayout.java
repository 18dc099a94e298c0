/*
 * Before every normal LinearLayout measure pass, compares the window's visible frame with the
 * screen height. It hides the main_radio view when the space below the offered height grows large,
 * and shows it again otherwise.
 */
package com.cytaria.trains.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cytaria.trains.R;

public class MyKeyboadAdjustLinearLayout extends LinearLayout{

	private Rect visibleFrame;
	
	public MyKeyboadAdjustLinearLayout(Context context)
	{
	    super(context);
	    this.visibleFrame =new Rect();
	}

	public MyKeyboadAdjustLinearLayout(Context context, AttributeSet attrs)
	{
	    super(context,attrs);
	    this.visibleFrame =new Rect();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getSize(heightMeasureSpec);
	    // Outside an activity, or with no window, there is no visible frame to compare, so
	    // measuring falls back to the default.
	    if (!(getContext() instanceof Activity) 
	    		|| ((Activity)getContext()).getWindow() == null) {
	      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	      return;
	    }
	    Activity activity = (Activity)getContext();
	    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(this.visibleFrame);
	    int top = this.visibleFrame.top;
	    int height = activity.getWindowManager().getDefaultDisplay().getHeight();
	    // Screen height less the visible top and the offered height. Example: a screen of 1920, a
	    // top of 50 and an offered 1000 leave 870, which is over 128, so the bar is hidden.
	    int sub = height - top - size;
	    // hide the tab bar while the soft keyboard takes up the screen
	    if (sub > 128) {
	      // Relies on main_radio being found by this layout's findViewById.
	      findViewById(R.id.main_radio).setVisibility(View.GONE);
	    }else{
	      findViewById(R.id.main_radio).setVisibility(View.VISIBLE);
	    }
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	  }
}
