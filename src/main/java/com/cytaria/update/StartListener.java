package com.cytaria.update;

/**
 * Kept by Downloader for the start of a download; DownloadHandler does not notify it.
 */
public interface StartListener {
}
