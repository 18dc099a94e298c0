package com.cytaria.update;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Message codes: 0 at start, 1 with percent in arg1 and bytes in arg2, 2 with the save path when
 * done, and -1 with the exception on any failure.
 */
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
		try {
			int filesize = 0;
			int percent = 0;
			int lastpercent = 0;
			int count = 0;
			Downloader downloader = this.downloader;
			Message message = downloader.handler.obtainMessage(0);
			downloader.handler.sendMessage(message);						
			URL url = new URL(this.url); // 创建连接
			URLConnection conn = url
					.openConnection();
			InputStream is = conn.getInputStream();
			// An unknown (-1) or zero length skips the read loop, leaving the file empty while
			// still reporting completion.
			filesize = conn.getContentLength();
			File file1 = new File(savePath);
			if (file1.exists())
				file1.delete();	
			file1.createNewFile();
			// Append mode writes from the start here, because the file was just recreated empty.
			FileOutputStream fos = new FileOutputStream(savePath, true);
			byte[] buffer = new byte[1024];
			int len = 0;
			while (count < filesize && len != -1) {
				len = is.read(buffer);
				if (len < 0)
					continue;
				fos.write(buffer, 0, len);
				count += len;
				// For example, 51200 of 102400 bytes gives 50. A message is sent only when the
				// whole percent rises.
				percent = count * 100 / filesize;
				if (percent > lastpercent) {
					lastpercent = percent;
					message = downloader.handler.obtainMessage(1, percent, count);
					downloader.handler.sendMessage(message);					
				}
			}
			// A final 100 is sent whatever the byte count reached.
			message = downloader.handler.obtainMessage(1, 100, count);
			downloader.handler.sendMessage(message);
			Thread.sleep(20);
			Log.i("Download", filesize + "," + count);
			fos.close();
			message = downloader.handler.obtainMessage(2, savePath);
			downloader.handler.sendMessage(message);						
		} catch (Exception e) {
			Message message = downloader.handler.obtainMessage(-1, e);
			downloader.handler.sendMessage(message);						
			Log.e("MyError", e.toString());
		}
	}

}
