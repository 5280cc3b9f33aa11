package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.widget.ListView;

import com.android.riches.creater.contact.database.DefaultMmsProvider;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.ContactInfo;
import com.android.riches.creater.contact.home.MmsSendController;
import com.android.riches.creater.contact.home.mmsedit.MmsBean;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.util.ContactHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import host.Servers;

/** C3: bulk texts, their limits and the paid-use check. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendTest {
	@Rule
	public final Servers servers = new Servers();
	private MmsEditActivity edit;
	private TeamStore store;
	private MmsSendController controller;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		ContactChooserActivity chooser = Screens.chooser("10001");
		edit = Screens.tab(chooser, "mmsedit");
		store = new TeamStore(edit);
		controller = new MmsSendController(edit, store, new ContactHelper(edit));
	}

	private static ArrayList people(int n) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < n; i++) {
			list.add(new ContactInfo("id" + i, "0", "", "王", "明" + i, "", "1380000" + (1000 + i),
					"", "男", "经理", "", "", "", "", "", ""));
		}
		return list;
	}

	private void counted(int count, long ago) {
		SQLiteDatabase db = edit.openOrCreateDatabase("db_team", 0, null);
		ContentValues values = new ContentValues();
		values.put("time", System.currentTimeMillis() - ago);
		values.put("count", count);
		db.insert("tb_count", null, values);
		db.close();
	}

	/** The sending screen reads a fixed clock: a Wednesday, when the day's limit is 1000. */
	@Test
	@Config(instrumentedPackages = "com.android.riches.creater.contact.home")
	public void limits() {
		Calendar wednesday = Calendar.getInstance();
		wednesday.set(2026, Calendar.DECEMBER, 16, 12, 0, 0);
		SystemClock.setCurrentTimeMillis(wednesday.getTimeInMillis());
		controller.sendMms(people(101), "你好");
		assertEquals("每次最多发送100条，当前选择了101人", ShadowToast.getTextOfLatestToast());

		counted(150, 0);
		controller.sendMms(people(60), "你好");
		assertEquals("每小时最多发送200条，最近一小时已发送150条", ShadowToast.getTextOfLatestToast());

		counted(850, 2 * 3600 * 1000L);
		controller.sendMms(people(10), "你好");
		assertEquals("每天最多发送1000条，今天已发送1000条", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void greetingsAndAuth() throws Exception {
		DefaultMmsProvider.setGreetMode(edit, 2);
		controller.sendMms(people(2), "新年好");
		Dialog list = ShadowDialog.getLatestDialog();
		ListView contents = (ListView) list.findViewById(R.id.lv_contents);
		assertEquals("王经理，新年好", ((MmsBean) contents.getAdapter().getItem(0)).getContent());

		// an account the server does not know is not logged in
		list.findViewById(R.id.btn_send).performClick();
		Screens.idle(500);
		assertEquals("请先登录瞎猫", ShadowToast.getTextOfLatestToast());

		// a logged-in user who has not paid is asked to buy
		servers.backend.users.put("10001", new HashMap<String, String>());
		controller.sendMms(people(2), "新年好");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
		Screens.idle(500);
		AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("群发功能需要购买后才能使用", Shadows.shadowOf(pay).getMessage().toString());
		pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		Intent buy = Shadows.shadowOf(edit).getNextStartedActivity();
		assertEquals("com.android.riches.creater.alipay.AlipayActivity", buy.getComponent().getClassName());
		assertEquals(4, buy.getIntExtra("payType", 0));
		assertEquals(0, store.getHistories(1, "mms").size());
	}
}
