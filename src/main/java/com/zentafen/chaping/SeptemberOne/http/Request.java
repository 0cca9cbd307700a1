/*
 * Holds a URL and its headers in insertion order. setHeader with an existing name replaces the
 * value but keeps its place, and getHeaders returns the live map.
 */
package com.zentafen.chaping.SeptemberOne.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP GET request: its URL and headers. */
public final class Request {
	private final String url;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public Request(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	public final Map<String, String> getHeaders() {
		return headers;
	}

	public final void setHeader(String name, String value) {
		headers.put(name, value);
	}
}
