package com.android.riches.creater.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.wxapi.WXEntryActivity;

import app.launcher.AppConfig;

import host.PhoneHost;
import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.ShopApi;

/** The share dialog of a class, its channels, the share link and the report. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	private static final String CLASS_ID = "86aaff1b-cbc3-5d5e-8a18-f6fd45c2d905";

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost phone = new PhoneHost();
	private HomeActivity home;
	private String uid;
	private String xid;

	@Before
	public void emptyStack() {
		ActivityStack.getActivityStack().clear();
		xid = AppConfig.getAgentXid();
	}

	@After
	public void reset() {
		AppConfig.setAgentXid(xid);
		ShopApi.shares.clear();
	}

	/** Signed in, on the first lesson of the reading class "理财入门读本", as the user gets there. */
	private void openLesson() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + "/register").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write("email=reader@mail.example&pwd=secret1&name=reader".getBytes(StandardCharsets.UTF_8));
		}
		uid = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split(",")[1].trim();
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1000);
		home.loginPresenter.doLogin("reader@mail.example", "secret1", null, false);
		phone.run(2000);
		View name = withText(home.getWindow().getDecorView(), "理财入门读本");
		while (!name.hasOnClickListeners()) {
			name = (View) name.getParent();
		}
		name.performClick();
		phone.run(1000);
		home.findViewById(R.id.btn_readme_try).performClick();
		phone.run(1500);
	}

	private static View withText(View v, String text) {
		if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the share dialog from the lesson and taps a channel. */
	private void shareBy(int channel) throws Exception {
		home.findViewById(R.id.iv_audio_share).performClick();
		phone.run(300);
		home.shareManager.shareDialog.findViewById(channel).performClick();
	}

	@Test
	public void lessonSharedBySmsCarriesTheClassLinkAndIsReported() throws Exception {
		openLesson();
		shareBy(R.id.layout_s_mms);
		Intent sms = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("我在读《理财入门读本》，一起来学吧： " + ApiUrls.baseUrl + "/fp?u=" + uid + "&classId=f6fd45c2d905&pos=1",
				sms.getStringExtra("sms_body"));
		phone.run(1500);
		assertEquals(1, ShopApi.shares.size());
		Map<String, String> report = ShopApi.shares.get(0);
		assertEquals(CLASS_ID, report.get("classId"));
		assertEquals("9", report.get("channel"));
		assertTrue(ShadowToast.showedToast("分享成功，获得积分"));
		// the point is the user's: 学习积分 on the 我的 page
		home.findViewById(R.id.tv_home_setup).performClick();
		home.findViewById(R.id.layout_setup_logunlog).performClick();
		phone.run(2000);
		assertEquals("1", home.infoVjfEdit.getText().toString());
	}

	@Test
	public void channelsWithoutTheirAppTellTheUser() throws Exception {
		openLesson();
		// WeChat friends: the editor's text goes to the WeChat entry, which finds no WeChat
		shareBy(R.id.layout_s_tecent_mm);
		home.shareManager.shareDialog.findViewById(R.id.btn_wblog_submit).performClick();
		Intent wx = Shadows.shadowOf(home).peekNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
		assertFalse(wx.getBooleanExtra("toCircle", true));
		assertEquals("理财入门读本", wx.getStringExtra("title"));
		assertTrue(wx.getStringExtra("url").endsWith("&classId=f6fd45c2d905&pos=1"));
		phone.run(1000);
		assertTrue(ShadowToast.showedToast("没有安装微信"));

		shareBy(R.id.layout_s_tecent_wblog);
		phone.run(500);
		assertTrue(ShadowToast.showedToast("请先登录腾讯微博"));
		shareBy(R.id.layout_s_line);
		phone.run(1000);
		assertTrue(ShadowToast.showedToast("没有找到该应用，请用「更多」分享"));
		// no share was handed to an app: nothing is reported, no points are told
		assertEquals(0, ShopApi.shares.size());
		assertFalse(ShadowToast.showedToast("分享成功，获得积分"));
	}

	@Test
	public void productSharedAfterALessonIsReportedUnderTheProduct() throws Exception {
		openLesson();
		home.findViewById(R.id.tv_home_product).performClick();
		phone.run(1500);
		home.findViewById(R.id.tv_protab_left).performClick();
		phone.run(1500);
		GridView grid = (GridView) home.findViewById(R.id.gv_products);
		grid.measure(480, 800);
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(0).performClick();
		phone.run(1000);
		home.findViewById(R.id.btn_product_details_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_top_share).performClick();
		home.shareManager.shareDialog.findViewById(R.id.layout_s_mms).performClick();
		phone.run(1500);
		assertEquals(1, ShopApi.shares.size());
		assertEquals("p1", ShopApi.shares.get(0).get("productId"));
		assertEquals("", ShopApi.shares.get(0).get("classId"));
	}

	@Test
	public void shareLinkPrefersTheShortLinkThenTheUserThenTheItemsOwnLinks() throws Exception {
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(500);
		Context context = home;
		String agent = AppConfig.getRawAgentId();
		AppConfig.setAgentXid("");
		// not signed in: the item's link, else the agent's
		assertEquals("http://item.example/a", ShareManager.buildShareUrl("http://item.example/a", "http://item.example/b"));
		assertEquals(ApiUrls.baseUrl + "/fp?i=" + agent, ShareManager.buildShareUrl(null, null));
		AppConfig.setAgentXid("x9");
		assertEquals("http://item.example/b", ShareManager.buildShareUrl("http://item.example/a", "http://item.example/b"));
		assertEquals(ApiUrls.baseUrl + "/fp?i=" + agent + "&xid=x9", ShareManager.buildShareUrl("http://item.example/a", null));

		// signed in with a 36-character id: its last 12 characters and the user id
		AppConfig.setAgentXid("");
		PreferenceStore.setUuid(context, "8e1c2d3a-5b6c-4d7e-8f90-0123456789ab");
		PreferenceStore.setUserId(context, "77");
		assertEquals(ApiUrls.baseUrl + "/fp?i=77&u=0123456789ab", ShareManager.buildShareUrl("http://item.example/a", null));
		PreferenceStore.setShortUrl(context, "http://s.example/k");
		assertEquals("http://s.example/k", ShareManager.buildShareUrl("http://item.example/a", "http://item.example/b"));
	}
}
