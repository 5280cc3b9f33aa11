package com.android.riches.creater.setup;

import static com.android.riches.creater.region.AccountSteps.home;
import static com.android.riches.creater.region.AccountSteps.login;
import static com.android.riches.creater.region.AccountSteps.register;
import static com.android.riches.creater.region.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.cache.PreferenceStore;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.AccountApi;
import stubs.server.Json;

/** Settings, update, feedback, upload and about, and the pay record they keep. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost host = new PhoneHost();

	@After
	public void tearDown() {
		AccountApi.latestVerCode = 1;
		AccountApi.forceUpdate = false;
		AccountApi.feedback.clear();
		AccountApi.uploads.clear();
		AlipayActivity.lastResultCode = 0;
		AlipayActivity.lastMessage = "";
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Me tab, "more settings", then the item of the settings list. */
	private static void item(HomeActivity a, int position) {
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.tv_setup_more).performClick();
		a.setupListView.performItemClick(null, position, position);
	}

	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void togglesAreKeptAndExitClosesTheApp() throws Exception {
		HomeActivity a = home(host);
		item(a, 2);
		AlertDialog index = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(index).clickOnItem(1);
		press(index, DialogInterface.BUTTON_POSITIVE);
		assertFalse(PreferenceStore.getShowIndex(a));
		item(a, 6);
		AlertDialog decoder = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(decoder).clickOnItem(0);
		press(decoder, DialogInterface.BUTTON_POSITIVE);
		assertTrue(PreferenceStore.getHarderFirst(a));
		// "more settings" leaves the me page; the me tab shows it again without the list over it
		a.findViewById(R.id.tv_home_class).performClick();
		a.findViewById(R.id.tv_home_setup).performClick();
		assertTrue(a.setupMainView.isShown());
		assertFalse(a.setupInfoScrollView.isShown());

		item(a, 10);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearCacheSignsOutButKeepsTheHardUuid() throws Exception {
		HomeActivity a = home(host);
		PreferenceStore.setUuid(a, "777");
		a.getSharedPreferences("class_display", 0).edit().putBoolean("shown", true).commit();
		item(a, 8);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", PreferenceStore.getUuid(a));
		assertEquals("777", PreferenceStore.getUuidHard(a));
		assertTrue(a.getSharedPreferences("class_display", 0).getAll().isEmpty());
	}

	/** The update offer: the latest alert, once the check's progress dialog is gone. */
	private static AlertDialog offer() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d instanceof ProgressDialog ? null : d;
	}

	@Test
	public void updateCheckOffersTheNewVersionAndHandsItsPackageToTheInstaller() throws Exception {
		HomeActivity a = home(host);
		AccountApi.latestVerCode = 99;
		AccountApi.latestVerName = "9.9";
		item(a, 7);
		assertTrue(waitFor(host, () -> offer() != null, 15000));
		AlertDialog offer = offer();
		assertEquals(a.getString(R.string.newver, "9.9"), Shadows.shadowOf(offer).getMessage().toString());
		AccountApi.latestVerName = "1.0";
		press(offer, DialogInterface.BUTTON_POSITIVE);
		// (the host's run would open only this app's pages and drop the installer's intent)
		for (int i = 0; i < 150 && Shadows.shadowOf(a).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		Intent install = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void forcedUpdateAtHomeStartLeavesOnlyUpdateOrQuit() throws Exception {
		AccountApi.latestVerCode = 99;
		AccountApi.forceUpdate = true;
		HomeActivity a = home(host);
		assertTrue(waitFor(host, () -> offer() != null, 15000));
		AlertDialog offer = offer();
		assertFalse(Shadows.shadowOf(offer).isCancelable());
		assertEquals(text(R.string.quit), offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(100);
		assertTrue(a.isFinishing());
	}

	@Test
	public void feedbackUploadMineAndAboutWithQrCode() throws Exception {
		register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.tv_setup_uploadmine).performClick();
		assertEquals(text(R.string.needlogon), ShadowToast.getTextOfLatestToast());

		login(host, a, "amy@mail.example", "secret1");
		item(a, 9);
		Dialog feedback = ShadowDialog.getLatestDialog();
		((EditText) feedback.findViewById(R.id.et_fb_input)).setText("很好用");
		((EditText) feedback.findViewById(R.id.et_fb_tel)).setText("13900000001");
		feedback.findViewById(R.id.btn_fb_sure).performClick();
		assertTrue(waitFor(host, () -> !AccountApi.feedback.isEmpty(), 15000));
		assertEquals("很好用", AccountApi.feedback.get(0).get("content"));
		assertEquals("13900000001", AccountApi.feedback.get(0).get("tel"));

		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.tv_setup_uploadmine).performClick();
		Dialog upload = ShadowDialog.getLatestDialog();
		int[] fields = {R.id.et_upload_name, R.id.et_upload_tel, R.id.et_upload_email, R.id.et_upload_title,
				R.id.et_upload_content, R.id.et_upload_url};
		String[] values = {"艾米", "13900000001", "amy@mail.example", "我的课", "十节课", "http://lesson.example/1"};
		for (int i = 0; i < fields.length; i++) {
			((EditText) upload.findViewById(fields[i])).setText(values[i]);
		}
		upload.findViewById(R.id.btn_upload_sure).performClick();
		assertTrue(waitFor(host, () -> !AccountApi.uploads.isEmpty(), 15000));
		assertEquals("我的课", AccountApi.uploads.get(0).get("title"));

		a.findViewById(R.id.tv_setup_aboutme).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertNotNull(about.findViewById(R.id.iv_about2).getBackground());
		assertTrue(((TextView) about.findViewById(R.id.tv_about_tel)).getText().length() > 0);
	}

	@Test
	public void payRecordIsKeptEncryptedAndQueriedAgainAnsweringUnpaid() throws Exception {
		List<String> queries = Collections.synchronizedList(new ArrayList<String>());
		servers.backend.route("/RCService/payquery", r -> {
			queries.add("query " + r.get("out_trade_no"));
			return Json.array(Json.obj("success", 0));
		});
		servers.backend.route("/RCService/paycheck", r -> {
			queries.add("check " + r.get("out_trade_no"));
			return Json.array(Json.obj("success", 0));
		});
		HomeActivity a = home(host);
		PreferenceStore.setUuid(a, "777");
		AlipayActivity.lastResultCode = 2;
		AlipayActivity.lastMessage = "class-9";
		List<Integer> answers = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				answers.add(msg.what);
			}
		};
		SetupManager.saveLoginInfo(a, handler, "38.00", "T123");
		assertTrue(waitFor(host, () -> !answers.isEmpty(), 15000));
		assertEquals(Integer.valueOf(1), answers.get(0));
		assertEquals(2, queries.size());
		assertNotEquals("T123", a.getSharedPreferences("crc", 0).getString("otn", ""));
		assertEquals("T123", PreferenceStore.getCrcParams(a).get("ORDERNUM"));

		// the next start asks again for the record left unpaid, and keeps it
		queries.clear();
		a.finish();
		home(host);
		assertTrue(waitFor(host, () -> queries.size() == 2, 15000));
		assertEquals("check T123", queries.get(1));
		assertEquals("38.00", PreferenceStore.getCrcParams(a).get("HOWMUCH"));
	}
}
