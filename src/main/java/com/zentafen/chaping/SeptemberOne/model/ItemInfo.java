package com.zentafen.chaping.SeptemberOne.model;

/** One ad item as the SDK's views show and dispatch it. */
public final class ItemInfo {
	/** Names the item's files in the icon and image directories, and its saved state. */
	public String key;
	public String name;
	public String title;
	public String description;
	public String actionText;
	/** The image in the cache directory, and the item's file in its download directory. */
	public String fileName;
	public String filenameImage;
	public String iconName;
	/** The link opened for ad type 2; else the address its file is downloaded from. */
	public String url;
	public int adType;
	/** 1: download at once only on the preferred network type, else ask first. */
	public int downloadMode;
	/** Seconds the overlay counts down before its close button shows. */
	public int duration;
	public int clickState;
	public int status;
}
