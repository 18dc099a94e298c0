/*
 * Runs on the looper of the thread that created it and maps DownloadTask message codes to the
 * Downloader's listeners: -1 is an error with the exception in obj, 1 is progress with the percent
 * in arg1, and 2 is finish. Null listeners are skipped.
 */
package com.cytaria.update;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	final Downloader downloader;
	
	public DownloadHandler(Downloader downloader) {
		super();
		this.downloader = downloader;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case -1:
			if (downloader.errorListener != null)
				downloader.errorListener.onUpdateError((Exception)msg.obj);
			break;
		case 0:
			if (downloader.startListener != null) {
				// the start listener is not notified
			}
			break;

		case 1:
			if (downloader.progressListener != null)
				downloader.progressListener.onProgress(msg.arg1);		
			break;
			
		case 2:	
			if (downloader.finishListener != null)
				downloader.finishListener.onFinish();
			break;
		}
	}

}
