package com.zentafen.chaping.SeptemberOne.download;

/** Told of a DownloadTask's progress and state changes (called on the download thread). */
public interface DownloadListener {
	void onProgress(DownloadTask task);

	void onStateChanged(DownloadTask task, int state);
}
