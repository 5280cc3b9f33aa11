package com.android.riches.creater.region;

import static com.android.riches.creater.region.AccountSteps.home;
import static com.android.riches.creater.region.AccountSteps.login;
import static com.android.riches.creater.region.AccountSteps.register;
import static com.android.riches.creater.region.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendAuth;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import stubs.server.AccountApi;

/** Login and logout, register, password reset, user info, points and VIP. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost host = new PhoneHost();

	@After
	public void tearDown() {
		AccountApi.outbox.clear();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void passwordLoginKeepsTheIdsEncryptedAndLogoutClearsThem() throws Exception {
		String uid = register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		login(host, a, "Amy@mail.example", "secret1");
		assertEquals(uid, PreferenceStore.getUuid(a));
		assertEquals(uid, PreferenceStore.getUserId(a));
		assertNotEquals(uid, a.getSharedPreferences("uuid", 0).getString("uuid", ""));
		assertEquals("amy@mail.example", PreferenceStore.getUnameFile(a));

		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.findViewById(R.id.btn_info_unlogin).performClick();
		assertEquals("", PreferenceStore.getUuid(a));
		assertEquals("", PreferenceStore.getUserId(a));
	}

	@Test
	public void homeLogsInAtItsStartWithTheSavedNameAndPassword() throws Exception {
		String uid = register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		PreferenceStore.setUnameFile(RuntimeEnvironment.getApplication(), "amy@mail.example");
		PreferenceStore.setPasswd(RuntimeEnvironment.getApplication(), "secret1");
		HomeActivity a = home(host);
		assertTrue(waitFor(host, () -> uid.equals(PreferenceStore.getUuid(a)), 15000));
	}

	@Test
	public void openLoginStandInsGiveNoOpenIdSoNobodyIsSignedIn() throws Exception {
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.wxLoginLayout.performClick();
		assertEquals(WXEntryActivity.class.getName(), Shadows.shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
		host.run(1500);
		a.weiboLoginLayout.performClick();
		host.run(1500);
		assertEquals("", PreferenceStore.getUuid(a));
		assertNull(PreferenceStore.getOpenId(a));
	}

	@Test
	public void weChatSignsInByItsOwnAnswerNotByAnIntentsExtras() throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", "wx@mail.example");
		form.put("pwd", "secret1");
		form.put("openid", "wx-open-9");
		form.put("openLoginType", "2");
		String uid = HttpUtils.postFormWithRetry(ApiUrls.registerUrl, form).split(",")[1];
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.wxLoginLayout.performClick();
		host.run(500);
		// another app's intent carrying a WeChat answer signs nobody in
		WXEntryActivity entry = (WXEntryActivity) host.launch(WXEntryActivity.class, new Intent()
				.putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_command_type", 1)
				.putExtra("_wxapi_sendauth_resp_token", "wx-open-9"));
		host.run(1500);
		assertEquals("", PreferenceStore.getUuid(a));
		// WeChat's own answer does
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "wx-open-9";
		entry.onResp(resp);
		assertTrue(waitFor(host, () -> uid.equals(PreferenceStore.getUuid(a)), 15000));
	}

	@Test
	public void loginRepliesWrongPasswordToastsAndAnUnboundOpenIdOpensRegister() throws Exception {
		register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		login(host, a, "amy@mail.example", "wrong11");
		assertTrue(waitFor(host, () -> text(R.string.log2).equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertEquals("", PreferenceStore.getUuid(a));

		// state 5: the open id is bound to no account, so the register page opens for it
		a.loginPresenter.loginWithOpenId(2, "wx-open-7");
		assertTrue(waitFor(host, () -> a.registerLayout.isShown(), 15000));
		fillRegisterForm(a, "bob@mail.example", "13900000002");
		submitRegister(a);
		// registered with the open id, the app logs in with it
		assertTrue(waitFor(host, () -> PreferenceStore.getUuid(a).length() > 0, 15000));
		Map<String, String> bob = servers.backend.users.get(PreferenceStore.getUuid(a));
		assertEquals("bob@mail.example", bob.get("email"));
		assertEquals("wx-open-7", bob.get("openid"));
	}

	@Test
	public void registerWithProvinceAndCityPickers() throws Exception {
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.findViewById(R.id.btn_login_toreg).performClick();
		fillRegisterForm(a, "tom@mail.example", "13900001234");
		a.provinceView.performClick();
		pick(18);
		a.cityView.performClick();
		pick(2);
		assertEquals("广东", a.provinceView.getText().toString());
		assertEquals("深圳", a.cityView.getText().toString());
		submitRegister(a);
		assertTrue(waitFor(host, () -> a.loginLayout.isShown(), 15000));
		assertEquals("tom@mail.example", a.unameEditText.getText().toString());
		Map<String, String> u = servers.backend.users.values().iterator().next();
		assertEquals("深圳", u.get("city"));
		assertEquals("secret1", u.get("passwd"));
	}

	@Test
	public void passwordResetIsMailedToARegisteredAddressOnly() throws Exception {
		register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		a.unameEditText.setText("nobody@mail.example");
		a.getPwdButton.performClick();
		assertTrue(waitFor(host, () -> text(R.string.noemail).equals(ShadowToast.getTextOfLatestToast()), 15000));
		a.unameEditText.setText("amy@mail.example");
		a.getPwdButton.performClick();
		assertTrue(waitFor(host, () -> text(R.string.resetpwdsuc).equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertEquals("amy@mail.example", AccountApi.outbox.get(0)[0]);
	}

	@Test
	public void profileEditBirthdayAndAvatar() throws Exception {
		String uid = register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		HomeActivity a = home(host);
		login(host, a, "amy@mail.example", "secret1");
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		assertTrue(waitFor(host, () -> "13900000001".equals(a.infoTelEdit.getText().toString()), 15000));

		a.infoNameEdit.setText("艾米");
		a.infoBirthView.performClick();
		DatePickerDialog birth = (DatePickerDialog) AccountSteps.showDialog(a, 1, null);
		birth.updateDate(1990, 4, 6);
		birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertEquals("1990-05-06", a.infoBirthView.getText().toString());
		a.findViewById(R.id.btn_info_alter).performClick();
		assertTrue(waitFor(host, () -> text(R.string.altersuc).equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertEquals("艾米", servers.backend.users.get(uid).get("name"));
		assertEquals("1990-05-06", servers.backend.users.get(uid).get("birthday"));

		// the avatar: a photo taken with the camera is sent and can be fetched by the icon URL
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a.userInfoController.avatar.performClick();
		ShadowActivity.IntentForResult camera = Shadows.shadowOf(a).getNextStartedActivityForResult();
		File photo = new File(((Uri) camera.intent.getParcelableExtra("output")).getPath());
		Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Shadows.shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertTrue(waitFor(host, () -> text(R.string.uploaded).equals(ShadowToast.getTextOfLatestToast()), 15000));
		assertNotNull(HttpUtils.downloadBytes(a.userInfo.getIconUrl()));
	}

	@Test
	public void pointsSwitchAndVipModuleBoughtWithLearningPoints() throws Exception {
		String uid = register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		Map<String, String> u = servers.backend.users.get(uid);
		u.put("money", "5000");
		u.put("buymoney", "100");
		HomeActivity a = home(host);
		login(host, a, "amy@mail.example", "secret1");
		openScorePage(a);

		a.typeSpinner.setSelection(0);
		host.run(100);
		a.switchInputEdit.setText("50");
		a.switchSureButton.performClick();
		assertTrue(waitFor(host, () -> "50".equals(u.get("buymoney")), 15000));
		assertEquals("5050", u.get("money"));

		a.typeSpinner.setSelection(4);
		host.run(100);
		assertEquals("3800" + text(R.string.learnscore), a.switchInputEdit.getText().toString());
		a.switchSureButton.performClick();
		assertTrue(waitFor(host, () -> "1".equals(u.get("charged")), 15000));
		assertEquals("1250", u.get("money"));
	}

	@Test
	public void vipPriceTableRefusesWhatThePointsDoNotCover() throws Exception {
		String uid = register(servers.backend, "amy@mail.example", "secret1", "13900000001");
		Map<String, String> u = servers.backend.users.get(uid);
		u.put("money", "59999");
		HomeActivity a = home(host);
		login(host, a, "amy@mail.example", "secret1");
		openScorePage(a);

		// the last module costs 60000: refused on the phone, nothing is sent
		a.typeSpinner.setSelection(17);
		host.run(100);
		assertEquals("60000" + text(R.string.learnscore), a.switchInputEdit.getText().toString());
		a.switchSureButton.performClick();
		assertEquals(text(R.string.learnscorenotenougth), ShadowToast.getTextOfLatestToast());
	}

	private void openScorePage(HomeActivity a) throws Exception {
		a.findViewById(R.id.tv_home_setup).performClick();
		a.findViewById(R.id.layout_setup_logunlog).performClick();
		assertTrue(waitFor(host, () -> a.infoVjfEdit.getText().length() > 0, 15000));
	}

	private static void fillRegisterForm(HomeActivity a, String email, String tel) {
		((EditText) a.findViewById(R.id.et_reg_email)).setText(email);
		((EditText) a.findViewById(R.id.et_reg_tel)).setText(tel);
		((EditText) a.findViewById(R.id.et_reg_name)).setText("汤姆");
		((EditText) a.findViewById(R.id.et_reg_pwd)).setText("secret1");
		((EditText) a.findViewById(R.id.et_reg_pwd2)).setText("secret1");
	}

	private static void submitRegister(HomeActivity a) {
		a.findViewById(R.id.btn_reg_submit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static void pick(int position) {
		ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		list.performItemClick(null, position, position);
	}

	private static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}
}
