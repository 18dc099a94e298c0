package com.cytaria.update;

/**
 * Called on the handler's thread when a download fails.
 */
public interface DownloadCompleteListener {
	void onUpdateError(Exception ex);
}
