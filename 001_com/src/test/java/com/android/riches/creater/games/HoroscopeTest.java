package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.games.constellation.ConstellationActivity;
import com.android.riches.creater.games.constellation.OneConsActivity;

import host.Servers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/** Horoscope: the birthday picked once gives the sign; the sign's tabs come from its pages. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	/**
	 * A phone has no java.net.http, so jsoup reads the pages through HttpURLConnection; under
	 * Robolectric the JDK's client would be taken and fails to connect.
	 */
	@BeforeClass
	public static void asOnAPhone() {
		System.setProperty("jsoup.useHttpClient", "false");
	}

	@AfterClass
	public static void back() {
		System.clearProperty("jsoup.useHttpClient");
	}

	/**
	 * Picks the birthday in the activity's date dialog. Robolectric's showDialog asks only the
	 * one-argument onCreateDialog, so the dialog is made as a phone makes it, by the two-argument one.
	 */
	private static String pick(ConstellationActivity cons, int month, int day) throws Exception {
		Method create = Activity.class.getDeclaredMethod("onCreateDialog", int.class, Bundle.class);
		create.setAccessible(true);
		DatePickerDialog dialog = (DatePickerDialog) create.invoke(cons, 1, null);
		dialog.show();
		dialog.updateDate(2000, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return ((TextView) cons.findViewById(R.id.tv_consname)).getText().toString();
	}

	@Test
	public void birthdayGivesTheSignAndItsDayAndWeekPages() throws Exception {
		GamesTab.login(servers, "7101", "13800007101");
		tab.open();
		tab.tap(6);
		ConstellationActivity cons = (ConstellationActivity) tab.phone.run(300);
		assertEquals("白羊座", pick(cons, 4, 3));
		assertEquals("03/21-04/19", ((TextView) cons.findViewById(R.id.tv_constime)).getText().toString());

		cons.findViewById(R.id.btn_seemine).performClick();
		OneConsActivity one = (OneConsActivity) tab.phone.run(100);
		tab.until(() -> ((TextView) one.findViewById(R.id.xinzuo)).length() > 0);
		assertEquals("白羊座", ((TextView) one.findViewById(R.id.xinzuo)).getText().toString());
		assertTrue(((TextView) one.findViewById(R.id.youxiaoq)).getText().toString().startsWith("有效日期："));
		assertTrue(((TextView) one.findViewById(R.id.contex)).getText().toString().contains("白羊座今天"));

		one.findViewById(R.id.bt2).performClick();
		ListView week = (ListView) one.findViewById(R.id.weeklylst);
		tab.until(() -> week.getAdapter().getCount() > 0);
		assertEquals(5, week.getAdapter().getCount());
		assertTrue(((TextView) one.findViewById(R.id.youxiaoq)).getText().toString().contains(" ~ "));
	}

	@Test
	public void signPeriodsMeetAtTheirBoundariesAndWrapOverTheNewYear() throws Exception {
		GamesTab.login(servers, "7102", "13800007102");
		tab.open();
		tab.tap(6);
		ConstellationActivity cons = (ConstellationActivity) tab.phone.run(300);
		assertEquals("双鱼座", pick(cons, 3, 20));
		assertEquals("白羊座", pick(cons, 3, 21));
		assertEquals("射手座", pick(cons, 12, 21));
		assertEquals("摩羯座", pick(cons, 12, 22));
		assertEquals("摩羯座", pick(cons, 1, 19));
		assertEquals("水瓶座", pick(cons, 1, 20));
		assertEquals("双鱼座", pick(cons, 2, 29));
		assertEquals(View.VISIBLE, cons.findViewById(R.id.scrollview).getVisibility());
	}
}
