package com.android.riches.creater.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.floating.FloatingWindowService;
import com.android.riches.creater.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import host.PhoneHost;
import host.Servers;

/** The floating cat, switched on in the settings, and its bubbles from CAT_CHAT. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCatTest {

	@Rule
	public final Servers servers = new Servers();

	final AtomicInteger catChats = new AtomicInteger();
	ServiceController<FloatingWindowService> service;

	@Before
	public void setUp() {
		ShadowLog.stream = System.out;
		ActivityStack.clear();
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.get().getSharedPreferences("setup", 0).edit().putBoolean("showFloatCat", false).commit();
			service.destroy();
		}
		ActivityStack.clear();
	}

	/** The cat's bubbles: one that opens some seconds after it is asked for. */
	void serveBubble(String content, int inSeconds) {
		servers.backend.route("/RCService/catchat", r -> {
			catChats.incrementAndGet();
			SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
			long now = System.currentTimeMillis();
			return "[{\"startTime\":\"" + clock.format(new Date(now + inSeconds * 1000L)) + "\",\"endTime\":\""
					+ clock.format(new Date(now + 600000L)) + "\",\"content\":\"" + content + "\"}]";
		});
	}

	static View catWindow() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		return views.isEmpty() ? null : views.get(views.size() - 1);
	}

	static void touch(View v, int action, long downTime) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void catShownFromSettingsAnimatesShowsBubblesAndOpensTheApp() throws Exception {
		serveBubble("该学习了", 3);
		PhoneHost phone = new PhoneHost();
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		home.setupListView.performItemClick(null, 3, 3);
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		choice.getListView().performItemClick(null, 0, 0);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.run(100);
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(FloatingWindowService.class, started).create().startCommand(0, 1);

		phone.run(400);
		View cat = catWindow();
		View button = cat.findViewById(R.id.btn_cat);
		Drawable frame = button.getBackground();
		phone.run(400);
		assertNotEquals(frame, button.getBackground());

		TextView bubble = cat.findViewById(R.id.tv_chat);
		for (int i = 0; i < 80 && !bubble.getText().toString().equals("该学习了"); i++) {
			phone.run(100);
		}
		assertEquals("该学习了", bubble.getText().toString());

		// a tap, once the bubble's second has passed, closes it
		phone.run(1500);
		long tap = SystemClock.uptimeMillis();
		touch(button, MotionEvent.ACTION_DOWN, tap);
		touch(button, MotionEvent.ACTION_UP, tap);
		phone.run(100);
		assertEquals("", bubble.getText().toString());

		// the app is closed
		home.finish();
		ActivityStack.clear();
		long down = SystemClock.uptimeMillis();
		touch(button, MotionEvent.ACTION_DOWN, down);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(IniterActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void catChatIsAskedForAtMostOnceInTwentyMinutes() throws Exception {
		serveBubble("早上好", 600);
		RuntimeEnvironment.getApplication().getSharedPreferences("canRequestCatChat", 0).edit().putBoolean("canRequestCatChat", true).commit();
		service = Robolectric.buildService(FloatingWindowService.class).create();
		Thread.sleep(8000);
		assertEquals(1, catChats.get());
		// nineteen minutes and more have passed
		RuntimeEnvironment.getApplication().getSharedPreferences("CatChatSepTime", 0).edit().putLong("CatChatSepTime", 1199000L).commit();
		Thread.sleep(6500);
		assertEquals(2, catChats.get());
	}
}
