package com.zentafen.chaping.SeptemberOne.download;

/** A DownloadTask as the TaskDatabase keeps it. */
final class TaskRecord {
	String url;
	String filePath;
	int state;
	int totalLength;
	int downloaded;
	String etag;
	String referrer;
	int flags;
	String mimeType;
	long createTime;
}
