/*
 * Robolectric tests of DownloadTask and DownloadManager, run against a local HTTP server that
 * serves a fixed 600000-byte body and counts requests. Each test resets the manager singleton,
 * builds tasks through task(), and waits with await() for the state codes that the listener
 * collects in states. The tests cover these cases: a live download, a server that drops every
 * connection, a restart that reloads records seeded into TaskDatabase, and a target file that
 * already exists.
 */
package com.zentafen.chaping.SeptemberOne.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	/**
	 * Static, so every test shares one array, but setUp refills it each time.
	 */
	private static final byte[] BODY = new byte[600000];
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Counts the server's requests, so a test can tell whether a task reached the network.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * Listener callbacks append here while the test thread reads the list in await(), so it must
	 * be a concurrent list.
	 */
	private final List<Integer> states = new CopyOnWriteArrayList<Integer>();
	private final AtomicInteger progress = new AtomicInteger();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// A fixed seed gives the same body bytes on every run.
		new Random(6).nextBytes(BODY);
		// Port 0 lets the system pick a free port, which tests read back from server.getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// The declared length is the full body, 600000 bytes.
			exchange.sendResponseHeaders(200, BODY.length);
			exchange.getResponseBody().write(BODY);
			exchange.close();
		});
		server.start();
		// The listener is told last, after the store: tests wait for it. The manager is a singleton: each test starts the program afresh.
		Field instance = DownloadManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the receiver passed is null. The next getInstance then builds a
		// new manager, which reads the store again.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	private String url(int port) {
		// The server's context is "/", so it answers this path like any other.
		return "http://127.0.0.1:" + port + "/ad.apk";
	}

	private DownloadTask task(String url, String name, int flags) {
		// The file goes in the app's files directory; the flags pass through unchanged.
		DownloadTask task = new DownloadTask(url, new File(app.getFilesDir(), name), flags);
		task.setListener(new DownloadListener() {
			@Override
			public void onProgress(DownloadTask task) {
				progress.incrementAndGet();
			}

			@Override
			public void onStateChanged(DownloadTask task, int state) {
				states.add(state);
			}
		});
		return task;
	}

	/**
	 * Polls every 20 ms for up to 20 s and returns quietly on timeout, so the assertions that
	 * follow report any failure.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
	}

	private static TaskRecord record(String url, int state, long createTime) {
		TaskRecord record = new TaskRecord();
		record.url = url;
		// Builds a path that differs per state and time, e.g. state 2 at time 1000 gives
		// "/data/21000".
		record.filePath = "/data/" + state + createTime;
		record.state = state;
		record.createTime = createTime;
		return record;
	}

	@Test
	public void connectsKeepsTheTaskAndStopsAtTheHiddenFileMode() throws Exception {
		DownloadManager.getInstance(app);
		DownloadTask task = task(url(server.getAddress().getPort()), "ad.apk", 0);
		task.verify();
		await(() -> states.size() >= 2);

		// The task is queued, then connected to the server, and the store keeps it while it runs.
		assertEquals(Arrays.asList(1, 2), states.subList(0, 2));
		List<TaskRecord> stored = new TaskDatabase(app).loadAll();
		assertEquals(1, stored.size());
		assertEquals(task.url, stored.get(0).url);
		// State 5 is the failed end state that the assertions below check.
		await(() -> states.contains(5));
		// The file's open mode is a hidden string (kept empty), so the file cannot be
		// written: every response is retried, and the task ends failed.
		assertEquals(5, task.getState());
		assertEquals(0, progress.get());
		// More than one request shows that the retries reached the server.
		assertTrue(requests.get() > 1);
	}

	@Test
	public void retriesUpToItsLimitThenFailsAndRetriesOnRequest() throws Exception {
		// A server that takes each connection and drops it at once.
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		AtomicInteger attempts = new AtomicInteger();
		// Accepts until socket.close() in the finally block makes accept throw; that exception
		// ends the thread.
		new Thread(() -> {
			try {
				while (true) {
					Socket connection = socket.accept();
					attempts.incrementAndGet();
					connection.close();
				}
			} catch (IOException closed) {
			}
		}).start();
		try {
			DownloadManager.getInstance(app);
			DownloadTask task = task(url(socket.getLocalPort()), "ad.apk", 0);
			task.verify();
			// Waits for exactly two callbacks: the queued state, then the failure.
			await(() -> states.size() == 2);
			assertEquals(Arrays.asList(1, 5), states);
			// 1 attempt and 30 retries; HttpURLConnection sends each failed GET twice.
			assertEquals(62, attempts.get());

			task.retryNow();
			// retryNow has already set state 1 when it returns, before any callback arrives.
			assertEquals(1, task.getState());
			await(() -> states.size() == 4);
			// A second full round doubles the count: 2 × 62 = 124.
			assertEquals(124, attempts.get());
			assertEquals(Arrays.asList(1, 5, 1, 5), states);
			assertFalse(task.getFile().exists());
		} finally {
			socket.close();
		}
	}

	@Test
	public void restartKeepsUnfinishedTasksAsFailedAndDropsFinishedOrOldOnes() {
		long now = System.currentTimeMillis();
		TaskDatabase store = new TaskDatabase(app);
		store.insert(record("http://127.0.0.1/running", 2, now));
		store.insert(record("http://127.0.0.1/finished", 4, now));
		// The L keeps the product in long: 31 days is 2,678,400,000 ms, more than an int can hold.
		store.insert(record("http://127.0.0.1/old", 5, now - 31L * 24 * 60 * 60 * 1000));

		// A fresh manager loads the three records here. Only the running one survives, and it is
		// turned into the failed state 5.
		List<DownloadTask> tasks = DownloadManager.getInstance(app).getTasks();
		assertEquals(1, tasks.size());
		assertEquals("http://127.0.0.1/running", tasks.get(0).url);
		assertEquals(5, tasks.get(0).getState());
		// The finished and the old records are also deleted from the store, not just skipped.
		List<TaskRecord> stored = store.loadAll();
		assertEquals(1, stored.size());
		assertEquals("http://127.0.0.1/running", stored.get(0).url);
	}

	@Test
	public void restartDropsAStoredTaskWithNoAddress() {
		new TaskDatabase(app).insert(record(null, 4, System.currentTimeMillis()));
		assertTrue(DownloadManager.getInstance(app).getTasks().isEmpty());
	}

	@Test
	public void aFileAlreadyThereFinishesWithoutConnecting() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(app);
		DownloadTask task = task(url(server.getAddress().getPort()), "there.apk", 0);
		// Writes the full body before verify, so the file is already in place.
		Files.write(task.getFile().toPath(), BODY);
		task.verify();

		// Only the finished state is reported, with no queued state before it. The manager does
		// not keep the task, and the server sees no request.
		assertEquals(Arrays.asList(4), states);
		assertFalse(manager.contains(task));
		assertEquals(0, requests.get());
	}
}
