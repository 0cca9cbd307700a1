/*
 * Runs a Request over HttpURLConnection with 30-second connect and read timeouts, keeping the
 * response code and headers in fields that the getters return. connect opens the URL, sets the
 * request's named headers, waits for the status and copies each named response header; on failure
 * it stores a negative code, which is -2 once abort has been called. abort may run on another
 * thread and disconnects a connection that is still running. reset clears the flag, code and
 * headers before a rerun, and getInputStream needs connect to have opened the connection first.
 */
package com.zentafen.chaping.SeptemberOne.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** A Connection over HttpURLConnection. */
public final class DefaultConnection implements Connection {
	private static final int TIMEOUT = 30000;

	private final Request request;
	private final Map<String, String> responseHeaders = new HashMap<String, String>();
	private ConnectionListener listener;
	/**
	 * volatile because abort and close may be called on a thread other than the one running
	 * connect.
	 */
	private volatile HttpURLConnection connection;
	private volatile boolean aborted;
	private int responseCode;

	public DefaultConnection(Context context, Request request) {
		this.request = request;
	}

	@Override
	public final int connect() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			this.connection = connection;
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				// HTTP has no header without a name: such a one is not sent.
				if (header.getKey().length() > 0) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			// Sends the request and blocks until the status arrives, or until the read timeout
			// passes.
			responseCode = connection.getResponseCode();
			for (String name : connection.getHeaderFields().keySet()) {
				// HttpURLConnection keys the status line under a null name, which is skipped.
				if (name != null) {
					// getHeaderField gives the last value for a name, so repeated headers keep
					// only one value.
					responseHeaders.put(name, connection.getHeaderField(name));
				}
			}
		} catch (SocketTimeoutException e) {
			// For example, abort disconnects during the read, the read fails, and because aborted
			// is set the result is -2 rather than -4 or -3.
			responseCode = aborted ? -2 : -4;
		} catch (IOException e) {
			responseCode = aborted ? -2 : -3;
		}
		return responseCode;
	}

	@Override
	public final Request getRequest() {
		return request;
	}

	@Override
	public final void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final ConnectionListener getListener() {
		return listener;
	}

	@Override
	public final int getResponseCode() {
		return responseCode;
	}

	@Override
	public final Map getResponseHeaders() {
		return responseHeaders;
	}

	@Override
	public final InputStream getInputStream() {
		try {
			return connection.getInputStream();
		} catch (IOException e) {
			// Callers get null when the stream cannot be opened and must check for it.
			return null;
		}
	}

	@Override
	public final void close() {
		if (connection != null) {
			connection.disconnect();
		}
	}

	@Override
	public final void abort() {
		aborted = true;
		close();
	}

	@Override
	public final void reset() {
		aborted = false;
		responseCode = 0;
		responseHeaders.clear();
	}
}
