package com.android.riches.creater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import app.launcher.AppConfig;
import app.launcher.ShortcutHelper;

import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.utils.ActivityStack;

import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Desktop shortcuts, browser links into the app, decoder install. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

	@Rule
	public final Servers servers = new Servers();

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = Shadows.shadowOf(app);

	@Before
	public void setUp() {
		AppConfig.init(app);
		ActivityStack.getActivityStack().clear();
		LoadingActivity.loadingState = 0;
	}

	@After
	public void tearDown() {
		AppConfig.setAgentId(AppConfig.getAgentIdCopy());
		AppConfig.setAgentXid(null);
		ActivityStack.getActivityStack().clear();
		LoadingActivity.loadingState = 0;
		AppState.active = false;
		LaunchFlags.openGameTool = false;
	}

	@Test
	public void zmrAndAgentShortcutsAreAskedForOnceAndOpenTheApp() {
		app.getSharedPreferences("zmrinfo", 0).edit().putString("uname", "lily").putString("zmrUid", "77").commit();
		ShortcutHelper.createZmrShortcut(app);
		Intent zmr = lastShortcut();
		assertEquals("ShopIsZmr:77", zmr.getDataString());
		assertEquals(IniterActivity.class.getName(), zmr.getComponent().getClassName());

		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		Intent agent = lastShortcut();
		assertEquals("654321;", agent.getDataString());
		assertEquals(IniterActivity.class.getName(), agent.getComponent().getClassName());

		int asked = shadowApp.getBroadcastIntents().size();
		ShortcutHelper.createZmrShortcut(app);
		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		assertEquals(asked, shadowApp.getBroadcastIntents().size());

		// Tapping the zmr shortcut starts the app for the card page.
		Robolectric.buildActivity(IniterActivity.class, zmr).setup();
		assertEquals(2, LoadingActivity.loadingState);
	}

	@Test
	public void agentShortcutDataSetsTheAgentItWasMadeFor() {
		Robolectric.buildActivity(IniterActivity.class, new Intent(Intent.ACTION_MAIN, Uri.parse("777;ab"))).setup();
		assertEquals("777", AppConfig.getRawAgentId());
		assertEquals("ab", AppConfig.getAgentXid());
		assertEquals(1, LoadingActivity.loadingState);

		// Without an agent id the shortcut keeps the agent of the settings.
		AppConfig.setAgentId("654321");
		AppConfig.setAgentXid(null);
		Robolectric.buildActivity(IniterActivity.class, new Intent(Intent.ACTION_MAIN, Uri.parse(";x"))).setup();
		assertEquals("654321", AppConfig.getRawAgentId());
		assertEquals("", AppConfig.getAgentXid());
	}

	@Test
	public void webShortcutOpensItsPageInTheWebView() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String link = ServerConfig.HTTP_ROOT + "/RCService/company?id=1";
		ShortcutHelper.createShortcutAsync(activity, ApiUrls.baseUrl + "/images/index/654321_/1/i1.png", "公司", link);
		int before = shadowApp.getBroadcastIntents().size();
		for (int i = 0; i < 50 && shadowApp.getBroadcastIntents().size() == before; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		Intent shortcut = lastShortcut();
		assertEquals(WebViewActivity.class.getName(), shortcut.getComponent().getClassName());

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shortcut).setup().get();
		assertEquals("公司", ((TextView) page.findViewById(R.id.tv_webview_title)).getText().toString());
		assertEquals(link, Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());

		// Without a link no shortcut is asked for.
		ShortcutHelper.createShortcutAsync(activity, "x", "公司", "");
		assertEquals(app.getString(R.string.shortcutuncreated, "公司"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void browserLinkStartsTheAppOnlyWhenItIsNotOpen() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rcservice://start"));
		ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
		assertEquals(BrowserSchemaActivity.class.getName(), target.activityInfo.name);

		BrowserSchemaActivity link = Robolectric.buildActivity(BrowserSchemaActivity.class, view).setup().get();
		assertEquals(IniterActivity.class.getName(), Shadows.shadowOf(link).getNextStartedActivity().getComponent().getClassName());
		assertTrue(link.isFinishing());

		Robolectric.buildActivity(IndexActivity.class).setup();
		link = Robolectric.buildActivity(BrowserSchemaActivity.class, view).setup().get();
		assertNull(Shadows.shadowOf(link).getNextStartedActivity());
	}

	@Test
	public void programeLinkGoesOnFromTheIntroOrOpensTheProgrameBuilder() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rcservice://programe"));
		assertEquals(BrowserSchemaActivityForPrograme.class.getName(),
				app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		Robolectric.buildActivity(BrowserSchemaActivityForPrograme.class, view).setup();
		assertTrue(AppState.active);
		assertTrue(index.isFinishing());
		assertEquals(LoadingActivity.class.getName(), Shadows.shadowOf(index).getNextStartedActivity().getComponent().getClassName());

		ActivityStack.getActivityStack().clear();
		ActivityStack.getActivityStack().add(Robolectric.buildActivity(HomeActivity.class).get());
		Activity link = Robolectric.buildActivity(BrowserSchemaActivityForPrograme.class, view).setup().get();
		assertEquals(GameToolPrograme.class.getName(), Shadows.shadowOf(link).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void decoderInstallStoresTheFlagAndCloses() {
		DecoderActivity decoder = Robolectric.buildActivity(DecoderActivity.class).setup().get();
		assertEquals(app.getString(R.string.decoded), ShadowToast.getTextOfLatestToast());
		assertTrue(app.getSharedPreferences("decoded", 0).getBoolean("decoded", false));
		assertFalse(DecoderActivity.decoding);
		assertTrue(decoder.isFinishing());
	}

	private Intent lastShortcut() {
		List<Intent> sent = shadowApp.getBroadcastIntents();
		Intent install = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		return install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
	}
}
