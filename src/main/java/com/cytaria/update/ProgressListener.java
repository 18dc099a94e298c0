/*
 * Receives download percentages from DownloadHandler; a successful download ends with 100.
 */
package com.cytaria.update;

public interface ProgressListener {
	void onProgress(int i);
}
