package com.cytaria.update;

import android.os.Handler;
import android.os.Message;

/**
 * Runs listener callbacks on the handler's thread for the codes posted by DownloadTask. A missing
 * listener makes that code a no-op.
 */
final class DownloadHandler extends Handler {
	private Downloader owner;
	final Downloader downloader;
	
	public DownloadHandler(Downloader downloader,Downloader owner2) {
		super();
		this.downloader = downloader;
		owner = owner2;
	}

	@Override
	public final void handleMessage(Message msg) {
		Downloader downloader;
		switch(msg.what) {
		case -1:
			downloader = this.downloader;
			if (downloader.errorListener != null)
				downloader.errorListener.onUpdateError((Exception)msg.obj);
			break;
		case 0:
			downloader = this.downloader;
			if (downloader.startListener != null) {
				// the start listener is not notified
			}
			break;

		case 1:
			downloader = this.downloader;
			if (downloader.progressListener != null)
				downloader.progressListener.onProgress(msg.arg1);		
			break;
			
		case 2:	
			downloader = this.downloader;
			if (downloader.finishListener != null)
				downloader.finishListener.onFinish();
			break;
		}
	}

}
