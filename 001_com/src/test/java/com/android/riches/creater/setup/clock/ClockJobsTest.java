package com.android.riches.creater.setup.clock;

import static com.android.riches.creater.region.AccountSteps.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SlidingDrawer;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.region.AccountSteps;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** Clock: the list in the settings, and ClockService firing ClockActivity (snooze, stop). */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost host = new PhoneHost();
	private ServiceController<ClockService> service;

	@After
	public void tearDown() throws Exception {
		if (service != null) {
			service.get().looping = false;
			Thread.sleep(1200);
		}
		ClockPlayer.context = null;
	}

	private static String clock(Context c) {
		Map<String, ?> all = c.getSharedPreferences("clock", 0).getAll();
		return all.isEmpty() ? null : (String) all.values().iterator().next();
	}

	@Test
	public void addEditEnableAndDeleteAClock() throws Exception {
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.tv_setup_more).performClick();
		a.setupListView.performItemClick(null, 4, 4);
		assertTrue(a.clockLayout.isShown());

		a.findViewById(R.id.tv_addclock).performClick();
		TimePickerDialog time = (TimePickerDialog) AccountSteps.showDialog(a, 0, null);
		time.updateTime(7, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Dialog info = ShadowDialog.getLatestDialog();
		((EditText) info.findViewById(R.id.et_setClockTitle)).setText("起床");
		info.findViewById(R.id.btn_filebrowser_cancel).performClick();
		assertEquals("起床,null,07:05,0,null,1,1,1,1,1,1,1,1", clock(a));
		assertEquals(1, a.setupManager.clockModule.adapter.getCount());
		// the service that watches the clocks is started where the clock is set
		assertEquals(ClockService.class.getName(), Shadows.shadowOf(a).getNextStartedService().getComponent().getClassName());

		a.setupManager.clockModule.showOperationDialog(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_clock_enable).performClick();
		assertTrue(clock(a).endsWith(",0"));
		a.setupManager.clockModule.showOperationDialog(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_clock_del).performClick();
		assertNull(clock(a));
		assertEquals(0, a.setupManager.clockModule.adapter.getCount());
	}

	@Test
	public void aClockDueNowFiresOnceWhenEnabledAndSnoozesFiveMinutes() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		if (Calendar.getInstance().get(Calendar.SECOND) > 54) {
			Thread.sleep(6000); // the check is by the minute: not at its very end
		}
		String now = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
		c.getSharedPreferences("clock", 0).edit().putString("off", "早会,null," + now + ",0,null,1,1,1,1,1,1,1,0")
				.putString("on", "起床,null," + now + ",0,null,1,1,1,1,1,1,1,1").commit();
		// the phone plays the ring; the test host needs to be told the sound's length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		service = Robolectric.buildService(ClockService.class).create();
		Intent fired = null;
		for (int i = 0; i < 40 && (fired == null || ClockService.alarmReady); i++) {
			Thread.sleep(100);
			if (fired == null) {
				fired = Shadows.shadowOf(service.get()).getNextStartedActivity();
			}
		}
		assertNotNull(fired);
		assertEquals("起床", fired.getStringExtra("title"));
		assertFalse(ClockService.alarmReady);

		// the drawer slid open snoozes: five minutes more, and the next check watches the later time
		ClockActivity alarm = Robolectric.buildActivity(ClockActivity.class, fired).setup().get();
		((SlidingDrawer) alarm.findViewById(R.id.sliding_clock)).open();
		assertEquals("起床,null," + now + ",5,null,1,1,1,1,1,1,1,1", c.getSharedPreferences("clock", 0).getString("on", ""));
		service.get().reloadAlarms();
		Calendar later = Calendar.getInstance();
		later.set(Calendar.HOUR_OF_DAY, Integer.parseInt(now.substring(0, 2)));
		later.set(Calendar.MINUTE, Integer.parseInt(now.substring(3)) + 5);
		assertTrue(service.get().delays.contains(new SimpleDateFormat("HH:mm").format(later.getTime())));

		// closing stops the alarm and takes the snooze back
		alarm.findViewById(R.id.btn_close_clock).performClick();
		assertEquals("起床,null," + now + ",0,null,1,1,1,1,1,1,1,1", c.getSharedPreferences("clock", 0).getString("on", ""));
	}
}
