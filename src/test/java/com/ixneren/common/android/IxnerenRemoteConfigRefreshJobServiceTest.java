/*
 * Tests the remote config refresh against a local HTTP server that answers /config.json with
 * whatever body and status the test last set. The server's URL reaches the code through the system
 * property remoteconfig.url, which is set before each test and cleared after. One test goes
 * through RemoteConfigImpl's scheduling and the job service's onStartJob. The others call the
 * static refresh directly and read the "remotePrefs" shared preferences it writes.
 */
package com.ixneren.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class IxnerenRemoteConfigRefreshJobServiceTest {
	private HttpServer server;
	/**
	 * The server handler reads body and status on its own thread while the test writes them, hence
	 * volatile.
	 */
	private volatile String body;
	private volatile int status;
	private Context context;

	@Before
	public void startConfigServer() throws IOException {
		context = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which is read back from getAddress to build the
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/config.json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The header carries the UTF-8 byte count, which can differ from the string's
				// length.
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
	}

	@After
	public void stopConfigServer() {
		// Clearing the property keeps a later test from reaching this stopped server.
		System.clearProperty("remoteconfig.url");
		server.stop(0);
	}

	/**
	 * A minimal JobParameters with only the refresh job's tag and the given extras.
	 */
	private static JobParameters params(final Bundle extras) {
		return new JobParameters() {
			@Override
			public String getTag() {
				return "ixneren-remote-config-refresh";
			}

			@Override
			public Bundle getExtras() {
				return extras;
			}
		};
	}

	@Test
	public void scheduledJobRefreshesTheValuesTheConfigReads() throws InterruptedException {
		RemoteConfigImpl config = new RemoteConfigImpl();
		// Defaults are a flat array of key and value pairs: maxSlides 10, promo false, greeting
		// hi.
		config.loadDefaults(context, new String[]{"maxSlides", "10", "promo", "false", "greeting", "hi"});
		config.scheduleRefresh(context, false, false, false);
		int refreshJobs = 0;
		// Counts pending jobs whose service is the refresh job service, and scheduling must have
		// added exactly one.
		for (JobInfo job : ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
			if (job.getService().getClassName().equals(IxnerenRemoteConfigRefreshJobService.class.getName())) {
				refreshJobs++;
			}
		}
		assertEquals(1, refreshJobs);
		assertEquals(10, config.getInt("maxSlides"));

		status = 200;
		body = "{\"maxSlides\": 25, \"promo\": true}";
		IxnerenRemoteConfigRefreshJobService service =
				Robolectric.buildService(IxnerenRemoteConfigRefreshJobService.class).create().get();
		// onStartJob returns true because the refresh continues on another thread, so the test
		// polls for its effect below.
		assertTrue(service.onStartJob(params(IxnerenRemoteConfigRefreshJobService.createExtras(false, false))));
		// This waits up to 200 times for 20 ms, about four seconds, until maxSlides leaves its
		// default of 10.
		for (int i = 0; i < 200 && config.getInt("maxSlides") == 10; i++) {
			Thread.sleep(20);
		}

		assertEquals(25, config.getInt("maxSlides"));
		assertTrue(config.getBoolean("promo"));
		// greeting is not in the body, so it keeps its default "hi".
		assertEquals("hi", config.getString("greeting"));
	}

	@Test
	public void failedReadKeepsTheStoredValues() {
		status = 200;
		body = "{\"maxSlides\": 25}";
		// A good read first stores 25, so the two failures that follow have a value to keep.
		assertTrue(IxnerenRemoteConfigRefreshJobService.refresh(context, false, false));

		status = 500;
		assertFalse(IxnerenRemoteConfigRefreshJobService.refresh(context, false, false));
		status = 200;
		body = "not json";
		// A body that is not JSON fails just as the 500 status did.
		assertFalse(IxnerenRemoteConfigRefreshJobService.refresh(context, false, false));

		// Stored values are strings, so the JSON number 25 is kept as "25".
		assertEquals("25", context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE).getString("maxSlides", null));
	}

	@Test
	public void replaceAllDropsKeysTheServerNoLongerSends() {
		status = 200;
		body = "{\"a\": \"1\", \"b\": \"2\"}";
		assertTrue(IxnerenRemoteConfigRefreshJobService.refresh(context, false, false));
		body = "{\"a\": \"3\"}";
		// With true as the last argument, the stored keys are replaced by the new body's, so b,
		// which the body no longer has, is removed.
		assertTrue(IxnerenRemoteConfigRefreshJobService.refresh(context, false, true));

		assertEquals("3", context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE).getString("a", null));
		assertFalse(context.getSharedPreferences("remotePrefs", Context.MODE_PRIVATE).contains("b"));
	}
}
