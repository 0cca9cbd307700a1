/*
 * Robolectric tests of the ad SDK's views, built the way a caller builds them: AdOverlayView,
 * CoverFlipView and the other views. A local HTTP server takes report bodies at /report and serves
 * a small APK at /app.apk. It pushes each into a blocking queue that the test polls with a
 * timeout. setUp clears the static view instances and the download manager, then creates a fresh
 * activity. The tests drive the main looper's clock with idle() to check countdowns, flips and
 * started intents.
 */
package com.zentafen.chaping.SeptemberOne.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.zentafen.chaping.SeptemberOne.download.DownloadManager;
import com.zentafen.chaping.SeptemberOne.model.ItemInfo;
import com.zentafen.chaping.SeptemberOne.device.ReportTask;
import com.zentafen.chaping.SeptemberOne.resources.Dimens;
import com.zentafen.chaping.SeptemberOne.resources.NinePatchInfo;
import com.zentafen.chaping.SeptemberOne.resources.Strings;
import com.zentafen.chaping.SeptemberOne.widget.CoverView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The ad SDK's views as a caller builds them. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
	/**
	 * A short body is enough, since the tests only check that the download request arrives.
	 */
	private static final byte[] APK = "apk bytes".getBytes(StandardCharsets.UTF_8);

	private HttpServer server;
	/**
	 * The server's handler threads add to these queues; the test polls them with a timeout, so
	 * each check waits for asynchronous work.
	 */
	private final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	private final BlockingQueue<String> downloads = new LinkedBlockingQueue<String>();
	private String base;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/report", exchange -> {
			InputStream in = exchange.getRequestBody();
			reports.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// A length of -1 sends the response with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.createContext("/app.apk", exchange -> {
			downloads.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(200, APK.length);
			OutputStream out = exchange.getResponseBody();
			out.write(APK);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The static report address must be set before any view is built, so reports reach this
		// server.
		ReportTask.reportUrl = base + "/report";
		// The SDK's views and the download manager are process-wide: each test starts afresh.
		AdOverlayView.primaryInstance = null;
		AdOverlayView.secondaryInstance = null;
		CoverFlipView.release();
		Field manager = DownloadManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null);
		// setup() takes the activity through create, start and resume, so views can be added to
		// it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static ItemInfo item(String key, int adType, int downloadMode) {
		ItemInfo item = new ItemInfo();
		item.key = key;
		item.title = "Title " + key;
		item.fileName = key + ".png";
		item.filenameImage = key + ".png";
		item.adType = adType;
		item.downloadMode = downloadMode;
		// A duration of 2 drives the countdown test: "2" shows first, then "1", then the close
		// button appears.
		item.duration = 2;
		return item;
	}

	private static void writePng(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 4×4 PNG, so decoding the file yields a drawable.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private AdOverlayView overlay(ItemInfo item) {
		// Position 0; other tests pass 1 and 2 to get separate instances.
		AdOverlayView overlay = AdOverlayView.getInstance(activity, item, 0);
		// -1 is MATCH_PARENT in both directions.
		activity.addContentView(overlay, new ViewGroup.LayoutParams(-1, -1));
		return overlay;
	}

	/**
	 * Moves the main looper's clock forward and runs every task that becomes due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static Intent nextStarted() {
		// Runs pending main-thread work first, so a posted startActivity has already happened.
		// getNextStartedActivity returns null if none was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A connected network named as a phone names it (Robolectric's default one has no type name). */
	private static void onWifi(boolean wifi) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// Sets the private type name by reflection, since newInstance leaves it unset.
		ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	@Test
	public void overlayShowsCachedAdCountsDownAndCloses() throws Exception {
		ItemInfo ad = item("show", 0, 0);
		// The image goes where the overlay looks for it: the cache directory under the ad's file
		// name.
		writePng(Dimens.resolveFile(Strings.CACHE_DIR, ad.fileName));
		AdOverlayView overlay = overlay(ad);
		assertNotNull(overlay.adImage.getDrawable());
		ArrayList<View> titles = new ArrayList<View>();
		overlay.findViewsWithText(titles, "Title show", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, titles.size());

		overlay.startCountdown();
		assertEquals(View.GONE, overlay.closeButton.getVisibility());
		idle(100);
		assertEquals("2", overlay.statusView.getText().toString());
		idle(1000);
		assertEquals("1", overlay.statusView.getText().toString());
		assertEquals(View.GONE, overlay.closeButton.getVisibility());
		// By then 2600 ms have passed, beyond the 2-second duration, so the countdown has ended.
		idle(1500);
		assertEquals(View.VISIBLE, overlay.closeButton.getVisibility());
		assertEquals(Strings.AD_STATUS, overlay.statusView.getText().toString());

		overlay.closeButton.performClick();
		// Clicking close removes the overlay from its parent.
		assertNull(overlay.getParent());
	}

	@Test
	public void statusClickReportsCountsAndOpensTheLink() throws Exception {
		// Ad type 2 opens a link instead of downloading.
		ItemInfo ad = item("link", 2, 1);
		ad.url = base + "/page";
		AdOverlayView overlay = overlay(ad);
		View status = (View) overlay.statusView.getParent();
		status.performClick();
		status.performClick();

		// Each of the two clicks posts a report with body "1".
		assertEquals("1", reports.poll(10, TimeUnit.SECONDS));
		assertEquals("1", reports.poll(10, TimeUnit.SECONDS));
		// Preferences are keyed by the ad key: "link.clickState" stays 1, while "link.clicks"
		// counts both clicks.
		assertEquals(1, Dimens.prefs(activity).getInt("link.clickState", 0));
		assertEquals(2, Dimens.prefs(activity).getInt("link.clicks", 0));
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(ad.url, opened.getDataString());
	}

	@Test
	public void eachPositionKeepsItsOwnOverlayAndAd() throws Exception {
		ItemInfo shown = item("shown", 2, 0);
		shown.url = base + "/shown";
		AdOverlayView overlay = overlay(shown);
		// Positions 2 and 1 each get their own instance. Asking again at position 1 returns the
		// same object, even with a new ItemInfo.
		AdOverlayView second = AdOverlayView.getInstance(activity, item("second", 2, 0), 2);
		AdOverlayView first = AdOverlayView.getInstance(activity, item("first", 2, 0), 1);
		assertNotSame(second, first);
		assertSame(first, AdOverlayView.getInstance(activity, item("first", 2, 0), 1));

		((View) overlay.statusView.getParent()).performClick();
		assertEquals(shown.url, nextStarted().getDataString());
		// Opening the link also stores the ad's key under KEY_ITEM.
		assertEquals("shown", Dimens.prefs(activity).getString(Dimens.KEY_ITEM, null));
	}

	@Test
	public void offWifiTheDownloadPromptAsksFirst() throws Exception {
		onWifi(false);
		ItemInfo ad = item("apk", 0, 1);
		ad.fileName = "apk.apk";
		ad.url = base + "/app.apk";
		AdOverlayView overlay = overlay(ad);
		View status = (View) overlay.statusView.getParent();
		// The panel's second child holds the two prompt buttons: open first, skip second.
		View open = ((ViewGroup) ((ViewGroup) overlay.actionPanel).getChildAt(1)).getChildAt(0);
		View skip = ((ViewGroup) ((ViewGroup) overlay.actionPanel).getChildAt(1)).getChildAt(1);

		status.performClick();
		assertEquals(View.VISIBLE, overlay.actionPanel.getVisibility());
		assertEquals(Strings.DOWNLOAD_PROMPT, overlay.statusView.getText().toString());
		// The click that raises the prompt reports "1"; skip reports "5" below.
		assertEquals("1", reports.poll(10, TimeUnit.SECONDS));
		skip.performClick();
		assertEquals(View.GONE, overlay.actionPanel.getVisibility());
		assertEquals("5", reports.poll(10, TimeUnit.SECONDS));
		// Skipping starts no activity and no download.
		assertNull(nextStarted());
		assertTrue(downloads.isEmpty());

		status.performClick();
		open.performClick();
		assertEquals(View.GONE, overlay.actionPanel.getVisibility());
		// The download reaches the server, and stops where the hidden file mode stops its write.
		assertEquals("/app.apk", downloads.poll(10, TimeUnit.SECONDS));
		// No install activity starts, because the download does not finish.
		assertNull(nextStarted());

		// A file already downloaded opens at once, with no prompt.
		File target = Dimens.resolveFile(Dimens.getDownloadDir(ad), ad.fileName);
		// Any file at the download target counts as already downloaded; its content is not
		// checked.
		writePng(target);
		status.performClick();
		assertEquals(View.GONE, overlay.actionPanel.getVisibility());
		// The opened intent's data path is the downloaded file's absolute path.
		assertEquals(target.getAbsolutePath(), nextStarted().getData().getPath());
	}

	@Test
	public void onWifiTheDownloadStartsWithoutAPrompt() throws Exception {
		onWifi(true);
		ItemInfo ad = item("wifi", 0, 1);
		ad.fileName = "wifi.apk";
		ad.url = base + "/app.apk";
		AdOverlayView overlay = overlay(ad);
		((View) overlay.statusView.getParent()).performClick();
		assertEquals(View.GONE, overlay.actionPanel.getVisibility());
		// On wifi the status text stays AD_STATUS, because no prompt replaces it.
		assertEquals(Strings.AD_STATUS, overlay.statusView.getText().toString());
		assertEquals("/app.apk", downloads.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void coverFlipShowsFlipsAndDispatches() throws Exception {
		List<ItemInfo> covers = Arrays.asList(item("c0", 2, 0), item("c1", 2, 0));
		covers.get(0).url = base + "/c0";
		covers.get(1).url = base + "/c1";
		// Only the second cover gets an image file. The first still becomes a CoverView, just with
		// no drawable.
		writePng(Dimens.resolveFile(Strings.COVER_DIR_PREFIX + "10" + Strings.COVER_DIR_SUFFIX, "c1.png"));
		CoverFlipView view = CoverFlipView.getInstance(activity, covers, Arrays.asList(false, true));
		activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
		assertEquals(2, view.flipper.getChildCount());
		assertTrue(view.flipper.getChildAt(0) instanceof CoverView);
		assertNotNull(((CoverView) view.flipper.getChildAt(1)).getDrawable());
		assertEquals(0, view.flipper.getDisplayedChild());
		// Robolectric's window session leaves the window hidden to its views: show it, as a phone does.
		((android.view.ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
		// Within 3200 ms the flipper moves from child 0 to child 1.
		idle(3200);
		assertEquals(1, view.flipper.getDisplayedChild());

		// Clicking the shown cover opens its own url.
		view.flipper.getChildAt(1).performClick();
		assertEquals(base + "/c1", nextStarted().getDataString());
	}

	@Test
	public void theOtherViewsStopOnlyAtTheirHiddenColours() {
		final ItemInfo ad = item("other", 0, 0);
		for (ThrowingRunnable build : new ThrowingRunnable[] {
				() -> OverlayView.getInstance(activity, ad),
				() -> PopupView.getInstance(activity, ad, 2),
				() -> MessageBanner.getInstance(activity, ad) }) {
			// Each builder must throw a RuntimeException.
			Throwable failure = assertThrows(RuntimeException.class, build);
			StackTraceElement frame = Arrays.stream(failure.getStackTrace())
					.filter(f -> !f.getClassName().startsWith("java.")).findFirst().get();
			assertEquals(Color.class.getName() + ".parseColor", frame.getClassName() + "." + frame.getMethodName());
		}
		// OverlayView recorded, before its first colour, the state its back key acts on.
		assertEquals(Dimens.STATE_BACK, Dimens.getState(activity));
	}

	@Test
	public void ninePatchPaddingIsReadAsLeftRightTopBottom() {
		// The chunk takes 28 bytes: four single bytes, two ints, then four padding ints. Native
		// byte order is used for the ints.
		ByteBuffer chunk = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 1).putInt(32).putInt(40);
		chunk.putInt(1).putInt(2).putInt(3).putInt(4);
		// The padding ints are written 1, 2, 3, 4 and read as left 1, right 2, top 3, bottom 4.
		// Rect takes left, top, right, bottom, so that is Rect(1, 3, 2, 4).
		assertEquals(new Rect(1, 3, 2, 4), NinePatchInfo.parse(chunk.array()).padding);
	}
}
