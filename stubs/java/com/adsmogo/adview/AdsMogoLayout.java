// Stand-in for the AdsMogo ad SDK's banner view (an ad service, not rebuilt here): an empty view
// that requests and shows no ad.
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The listener is ignored in this stub; the SDK's view keeps it to report ad events.
	 */
	public void setAdsMogoListener(AdsMogoListener listener) {
	}

	public static void clear() {
	}

	public void clearThread() {
	}
}
