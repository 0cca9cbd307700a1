/*
 * Sends one report, when run, as the body of an HTTP request to reportUrl, then logs the text with
 * the response code.
 */
package com.zentafen.chaping.SeptemberOne.device;

import android.content.Context;

import com.zentafen.chaping.SeptemberOne.resources.Debug;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts its report text to the report address. */
public final class ReportTask implements Runnable {
	/** The report address: a setting (the system property septemberone.report.url, or set here). */
	public static String reportUrl = System.getProperty("septemberone.report.url");

	private final String text;

	public ReportTask(Context context, String text) {
		this.text = text;
	}

	public final void run() {
		try {
			// A null or malformed reportUrl throws MalformedURLException, an IOException, so it is
			// logged like a network failure.
			HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Enabling output makes HttpURLConnection send a POST; getResponseCode then completes
			// the exchange.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.close();
			Debug.log(text + " " + connection.getResponseCode());
			connection.disconnect();
		} catch (IOException e) {
			Debug.log(String.valueOf(e));
		}
	}
}
