/*
 * Constant names and text shared across the SDK: directory names, the preferred network type,
 * user-facing labels and prompts in Chinese, and two messages about resuming a download.
 */
package com.zentafen.chaping.SeptemberOne.resources;

/** The SDK's plain strings: directory names under the ad directory, labels and messages. */
public final class Strings {
	/**
	 * Dimens.resolveFile places this directory at the root of external storage; the directory
	 * names below are subdirectories of it.
	 */
	public static final String AD_DIR = "SeptemberOne";
	public static final String CACHE_DIR = "cache";
	public static final String ICON_DIR = "icon";
	public static final String IMAGE_DIR = "image";
	public static final String COVER_DIR_PREFIX = "cover";
	public static final String COVER_DIR_SUFFIX = "";
	public static final String DOWNLOAD_DIR = "download";

	public static final String PREFERRED_NETWORK_TYPE = "WIFI";

	public static final String AD_STATUS = "点击下载";
	public static final String AD_PROMPT = "精品推荐";
	public static final String DOWNLOAD_PROMPT = "当前不是WiFi网络，是否继续下载？";
	public static final String OPEN_LABEL = "打开";
	public static final String SKIP_LABEL = "跳过";
	public static final String HINT_TEXT = "点击图片查看详情";
	public static final String RIBBON_TEXT = "推荐";
	public static final String NEGATIVE_TEXT = "取消";
	public static final String POSITIVE_TEXT = "下载";

	public static final String resumeRejected = "The server did not resume the download";
	public static final String offsetMismatch = "The server resumed at another offset";
}
