package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.games.congratu.GameToolCongratu;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.wxapi.WXEntryActivity;

import host.Servers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Web tools: greeting cards and the business card page, with the rcservice links they send. */
@RunWith(RobolectricTestRunner.class)
public class WebToolsTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	private static String link(String page, String start) {
		Matcher m = Pattern.compile("href=\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1).startsWith("/") ? ServerConfig.HTTP_ROOT + m.group(1) : m.group(1);
	}

	/** Taps a link of the page shown in the activity's web view, as the web view hands it to its client. */
	private static ShadowWebView tapLink(Activity a, String url) {
		WebView web = (WebView) a.findViewById(R.id.wv_cat);
		web.getWebViewClient().shouldOverrideUrlLoading(web, url);
		ShadowLooper.idleMainLooper();
		return Shadows.shadowOf(web);
	}

	private static String shownPage(Activity a) throws Exception {
		return GamesTab.get(Shadows.shadowOf((WebView) a.findViewById(R.id.wv_cat)).getLastLoadedUrl());
	}

	private static AlertDialog shareDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing() && !(d instanceof ProgressDialog));
		return d;
	}

	@Test
	public void aGreetingMadeOnThePortalIsSentToAWeChatFriend() throws Exception {
		tab.open();
		tab.tap(3);
		GameToolCongratu tool = (GameToolCongratu) tab.phone.run(100);
		assertTrue(shownPage(tool).contains("生日快乐"));

		String made = GamesTab.get(ServerConfig.HTTP_ROOT + "/hk/make?id=0&to=" + URLEncoder.encode("小明", "UTF-8") + "&from="
				+ URLEncoder.encode("小红", "UTF-8"));
		tapLink(tool, link(made, "/hk/send?appdata=rcservice://sendCongratu?data="));
		AlertDialog share = shareDialog();
		String card = ((ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(card, card.startsWith(ServerConfig.HTTP_ROOT + "/hk/card?id=0"));
		assertEquals(tool.getString(R.string.pubsuctip, card), Shadows.shadowOf(share).getMessage().toString());
		assertTrue(GamesTab.get(card).contains("祝你生日快乐"));

		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent wechat = Shadows.shadowOf(tool).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
		assertEquals(card, wechat.getStringExtra("url"));
	}

	@Test
	public void theCardPagesLinksDialShareToMomentsAndMakeAShortcut() throws Exception {
		GamesTab.login(servers, "7501", "13800007501");
		PreferenceStore.setTel(RuntimeEnvironment.getApplication(), "13800007501");
		tab.open();
		tab.tap(8);
		GameToolCard tool = (GameToolCard) tab.phone.run(100);
		String page = shownPage(tool);
		assertTrue(page, page.contains("7501@mail.example的微名片"));

		tapLink(tool, link(page, "tel:"));
		Intent dial = Shadows.shadowOf(tool).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800007501", dial.getDataString());

		tapLink(tool, link(page, "rcservice://shareToWeChat?data="));
		Intent moments = Shadows.shadowOf(tool).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), moments.getComponent().getClassName());
		assertTrue(moments.getBooleanExtra("toCircle", false));
		assertTrue(moments.getStringExtra("url").contains("/sjwap/mp.php?job=mp_infos&O=7501%40mail.example"));

		tapLink(tool, link(page, "/sjwap/send?appdata=rcservice://sendCard?data="));
		assertTrue(Shadows.shadowOf(shareDialog()).getMessage().toString().contains("job=mp_infos"));

		tapLink(tool, link(page, "rcservice://createShortcut?data="));
		tab.until(() -> !Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("7501@mail.example的微名片", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		String broken = "rcservice://shareToWeChat?data=bm90IGpzb24=";
		assertEquals(broken, tapLink(tool, broken).getLastLoadedUrl());
	}

	@Test
	public void aUserNameWithReservedCharactersOpensItsOwnCard() throws Exception {
		GamesTab.login(servers, "7502", "13800007502");
		PreferenceStore.setUnameFile(RuntimeEnvironment.getApplication(), "li+study@mail.example");
		tab.open();
		tab.tap(8);
		String page = shownPage((GameToolCard) tab.phone.run(100));
		assertTrue(page, page.contains("li+study@mail.example的微名片"));
	}
}
