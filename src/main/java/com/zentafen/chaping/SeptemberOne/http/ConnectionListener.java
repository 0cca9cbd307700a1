package com.zentafen.chaping.SeptemberOne.http;

/** Told the response code of a connection that has run (see Connection.connect). */
public interface ConnectionListener {
	void onResponse(Connection connection, int responseCode);
}
