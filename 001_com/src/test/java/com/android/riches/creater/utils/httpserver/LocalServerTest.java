package com.android.riches.creater.utils.httpserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.riches.creater.AppState;
import com.android.riches.creater.IndexActivity;
import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.LaunchFlags;
import com.android.riches.creater.LoadingActivity;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A web page opens the app through the local HTTP server (http://127.0.0.1:9266/?id=...). */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<HttpServerService> service;

	@Before
	public void setUp() {
		ActivityStack.getActivityStack().clear();
		service = Robolectric.buildService(HttpServerService.class).create().startCommand(0, 1);
	}

	@After
	public void tearDown() {
		service.destroy();
		ActivityStack.getActivityStack().clear();
		LaunchFlags.loadUrlPending = false;
		LaunchFlags.pendingUrl = null;
		LaunchFlags.pendingTitle = null;
	}

	@Test
	public void pageRequestWithAnIdOpensTheAppOnThatItem() throws Exception {
		String page = get("/?id=42&zmr=7");
		assertTrue(page, page.contains("history.go(-1)"));
		assertEquals(ApiUrls.URL_PRODUCT_LIST + "42", LaunchFlags.pendingUrl);
		assertEquals("7", LaunchFlags.pendingTitle);
		assertTrue(LaunchFlags.loadUrlPending);
		Intent start = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(IniterActivity.class.getName(), start.getComponent().getClassName());
	}

	@Test
	public void pageRequestWhileTheIntroShowsGoesOnToLoading() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		get("/?id=42");
		ShadowLooper.idleMainLooper();
		assertTrue(index.isFinishing());
		assertEquals(LoadingActivity.class.getName(), Shadows.shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void requestsWithoutAnIdOpenNothing() throws Exception {
		assertEquals("var data=1;", get("/app.js"));
		assertEquals("var data=1;", get("/?zmr=7"));
		assertEquals("var data=1;", get("/?from=web&zmr=7"));
		assertNull(LaunchFlags.pendingUrl);
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());

		// The id is found among other fields, and decoded.
		assertTrue(get("/?from=web&id=a%20b").contains("history.go(-1)"));
		assertEquals(ApiUrls.URL_PRODUCT_LIST + "a b", LaunchFlags.pendingUrl);
		assertNull(AppState.webZmr);
	}

	@Test
	public void serverAnswersAgainAfterTheServiceIsRestarted() throws Exception {
		service.destroy();
		service = Robolectric.buildService(HttpServerService.class).create().startCommand(0, 1);
		assertEquals("var data=1;", get("/"));
	}

	/** GET on the app's local server, retried while its thread is still opening the port. */
	private static String get(String path) throws Exception {
		IOException last = null;
		for (int i = 0; i < 50; i++) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerThread.PORT + path).openConnection();
				try (InputStream in = c.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					in.transferTo(out);
					return out.toString("UTF-8");
				}
			} catch (IOException e) {
				last = e;
				Thread.sleep(100);
			}
		}
		throw last;
	}
}
