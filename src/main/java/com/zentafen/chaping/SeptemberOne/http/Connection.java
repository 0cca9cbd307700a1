package com.zentafen.chaping.SeptemberOne.http;

import java.io.InputStream;
import java.util.Map;

/** One HTTP request and its response, run by a ConnectionQueue. */
public interface Connection {
	Request getRequest();

	void setListener(ConnectionListener listener);

	ConnectionListener getListener();

	/** Sends the request; returns the response code, or -2 if aborted, -3 if it failed, -4 if it timed out. */
	int connect();

	int getResponseCode();

	/** The response's headers, by name (the last value of each). */
	Map getResponseHeaders();

	InputStream getInputStream();

	/** Releases the connection. */
	void close();

	/** Stops the connection: a run it is in reports -2. */
	void abort();

	/** Makes the connection ready to run again. */
	void reset();
}
