/*
 * Holds the listeners and a handler created with the Downloader, so callbacks run on its creating
 * thread's looper. Each download call starts a new thread running a DownloadTask, and all of them
 * share these listeners.
 */
package com.cytaria.update;

public final class Downloader {
	ErrorListener errorListener;
	FinishListener finishListener;
	ProgressListener progressListener;
	StartListener startListener;
	
	DownloadHandler handler = new DownloadHandler(this);
	
	public final void setFinishListener(FinishListener listener){
		finishListener = listener;
	}
	
	public final void setErrorListener(ErrorListener listener){
		errorListener = listener;
	}
	
	public final void setProgressListener(ProgressListener listener){
		progressListener = listener;
	}	
	
	public final void download(String url, String path) {
		new Thread(new DownloadTask(this, url, path)).start();		
	}
}
