package com.zentafen.chaping.SeptemberOne.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the enqueued connections one after another on its own thread and tells each one's listener its response code. */
public final class ConnectionQueue {
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public final void enqueue(final Connection connection) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int responseCode = connection.connect();
				if (connection.getListener() != null) {
					connection.getListener().onResponse(connection, responseCode);
				}
			}
		});
	}
}
