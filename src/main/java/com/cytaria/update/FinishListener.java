/*
 * Callback that DownloadHandler runs once a download has finished.
 */
package com.cytaria.update;

public interface FinishListener {
	void onFinish();
}
