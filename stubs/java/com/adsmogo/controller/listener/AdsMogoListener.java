// Stand-in for the AdsMogo ad SDK's listener (an ad service, not rebuilt here): the callbacks the
// app implements; the stand-in never calls them.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onFailedReceiveAd();

	void onClickAd(String url);

	void onCloseMogoDialog();

	void onRealClickAd();

	void onRequestAd(String platform);

	void onReceiveAd(ViewGroup adView, String platform);

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	boolean onCloseAd();
}
