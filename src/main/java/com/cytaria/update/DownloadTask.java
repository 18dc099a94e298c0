/*
 * Runs on a worker thread, streaming a URL into savePath and reporting through the Downloader's
 * handler. It sends code 0 at start, 1 with percent and byte count whenever the whole percent
 * rises, a final 1 at 100, then 2 with the path. Any exception instead sends -1 with the exception
 * and leaves whatever was already written.
 */
package com.cytaria.update;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class DownloadTask implements Runnable {
	final Downloader downloader;
	private final String url;
	private final String savePath;
	
	DownloadTask(Downloader downloader, String url, String savePath){
		this.downloader = downloader;
		this.url = url;
		this.savePath = savePath;
	}

	@Override
	public final void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			int filesize = 0;
			int percent = 0;
			int lastpercent = 0;
			int count = 0;
			Message message = downloader.handler.obtainMessage(0);
			downloader.handler.sendMessage(message);						
			URL url = new URL(this.url); // 创建连接
			URLConnection conn = url
					.openConnection();
			is = conn.getInputStream();
			// An unknown (-1) length reads until the stream ends, with no percent before the
			// final 100. A zero length writes an empty file.
			filesize = conn.getContentLength();
			File file = new File(savePath);
			// Deleting first means the append-mode stream below starts from an empty file.
			if (file.exists())
				file.delete();	
			file.createNewFile();
			fos = new FileOutputStream(savePath, true);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((filesize < 0 || count < filesize) && len != -1) {
				len = is.read(buffer);
				// A -1 read skips the write, and the loop test then ends the loop.
				if (len < 0)
					continue;
				fos.write(buffer, 0, len);
				count += len;
				// Long math keeps count*100 from overflowing int on large files; with a filesize
				// of 2048, the first 1024 bytes give 50.
				percent = (int)(count * 100L / filesize);
				if (percent > lastpercent) {
					lastpercent = percent;
					message = downloader.handler.obtainMessage(1, percent, count);
					downloader.handler.sendMessage(message);					
				}
			}
			message = downloader.handler.obtainMessage(1, 100, count);
			downloader.handler.sendMessage(message);
			Thread.sleep(20);
			Log.i("Download", filesize + "," + count);
			// Closed before code 2 is sent, so the file is fully written when the finish listener
			// runs.
			fos.close();
			message = downloader.handler.obtainMessage(2, savePath);
			downloader.handler.sendMessage(message);						
		} catch (Exception e) {
			Message message = downloader.handler.obtainMessage(-1, e);
			downloader.handler.sendMessage(message);						
			Log.e("MyError", e.toString());
		} finally {
			try {
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
