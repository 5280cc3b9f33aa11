package com.android.riches.creater.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.floating.FloatingWindowService;
import com.android.riches.creater.setup.clock.ClockService;

import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import stubs.server.HomeApi;

import java.util.ArrayList;
import java.util.List;

/** Push notices: the poll, the notification, the notice window and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Rule
	public final Servers servers = new Servers();

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	private final List<String[]> notices = new ArrayList<>(HomeApi.notices);
	private NoticeService service;

	@After
	public void tearDown() {
		if (service != null) {
			service.running = false;
		}
		HomeApi.notices.clear();
		HomeApi.notices.addAll(notices);
	}

	@Test
	public void pushedNoticeIsNotifiedAndOpensItsWindow() throws Exception {
		HomeApi.notices.add(new String[] {"停课通知", "本周六课程暂停一次。", "1"});
		service = Robolectric.buildService(NoticeService.class).create().get();
		Notification notice = waitForNotice(6000);
		assertNotNull(notice);

		Intent open = Shadows.shadowOf(notice.contentIntent).getSavedIntent();
		NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, open).setup().get();
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		View window = null;
		for (View v : windows.getViews()) {
			if (v.findViewById(R.id.layout_notice) != null) {
				window = v;
			}
		}
		String text = ((TextView) window.findViewById(R.id.tv_notice_content)).getText().toString();
		assertTrue(text, text.contains("停课通知") && text.contains("本周六课程暂停一次。"));

		window.findViewById(R.id.btn_notice).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(windows.getViews().contains(window));
	}

	@Test
	public void pollWaitsOutItsIntervalBeforeAskingAgain() throws Exception {
		HomeApi.notices.add(new String[] {"新课上线", "新课已上线。", "1"});
		app.getSharedPreferences("canRequestPush", 0).edit().putBoolean("canRequestPush", false).commit();
		service = Robolectric.buildService(NoticeService.class).create().get();
		assertNull(waitForNotice(3500));
		assertEquals(2500L, app.getSharedPreferences("pushSepTime", 0).getLong("pushSepTime", 0));

		// Once 30 minutes have been counted the next tick allows a request, and the one after asks.
		app.getSharedPreferences("pushSepTime", 0).edit().putLong("pushSepTime", 1800000L).commit();
		assertNotNull(waitForNotice(6000));
		assertFalse(app.getSharedPreferences("canRequestPush", 0).getBoolean("canRequestPush", true));
	}

	@Test
	public void onlyAnEnabledNoticeIsShown() {
		assertTrue(NoticeParser.parse("[{\"title\":\"t\",\"content\":\"c\",\"enable\":1}]").isEnabled());
		assertFalse(NoticeParser.parse("[{\"title\":\"t\",\"content\":\"c\",\"enable\":0}]").isEnabled());
		assertNull(NoticeParser.parse("[]"));
		assertNull(NoticeParser.parse(" "));
		assertNull(NoticeParser.parse("[{\"title\":\"t\"}]"));

		// Opened without a notice, the window closes at once.
		assertTrue(Robolectric.buildActivity(NoticeActivity.class).setup().get().isFinishing());
	}

	@Test
	public void bootStartsTheServicesAndNetworkRestartsThePoll() {
		app.getSharedPreferences("canRequestPush", 0).edit().putBoolean("canRequestPush", false).commit();
		app.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED"));
		ShadowLooper.idleMainLooper();
		assertEquals(NoticeService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(ClockService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(FloatingWindowService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(app.getSharedPreferences("canRequestPush", 0).getBoolean("canRequestPush", false));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		ShadowLooper.idleMainLooper();
		assertNull(Shadows.shadowOf(app).getNextStartedService());

		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		ShadowLooper.idleMainLooper();
		assertEquals(NoticeService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startupBroadcastOpensTheAppOnlyWithItsExtra() {
		app.sendBroadcast(new Intent("com.android.riches.creater.startup"));
		ShadowLooper.idleMainLooper();
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent("com.android.riches.creater.startup").putExtra("startup", "clock"));
		ShadowLooper.idleMainLooper();
		Intent start = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(IniterActivity.class.getName(), start.getComponent().getClassName());
		assertEquals("clock", start.getStringExtra("startup"));
	}

	private Notification waitForNotice(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			Notification n = notifications.getNotification(88168);
			if (n != null) {
				return n;
			}
			Thread.sleep(100);
		}
		return notifications.getNotification(88168);
	}
}
