package com.android.riches.creater.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.games.GamesTab;
import com.android.riches.creater.wxapi.WXEntryActivity;

import app.launcher.AppConfig;

import host.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Share classes and score intro, from the share panel of the home screen: with the app type
 * set, the second tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareClassTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	@Before
	@After
	public void noClassesCached() {
		HomeActivity.cachedList = null;
		AppConfig.setAppType("1");
	}

	private void openSharePanel() {
		AppConfig.setAppType("2");
		tab.home.findViewById(R.id.tv_home_product).performClick();
	}

	@Test
	public void eachClassOfTheCatalogueIsSharedWithItsOwnLink() throws Exception {
		GamesTab.login(servers, "7801", "13800007801");
		tab.open();
		openSharePanel();
		tab.home.findViewById(R.id.btn_share_class).performClick();
		ShareClassActivity share = (ShareClassActivity) tab.phone.run(100);
		ListView list = (ListView) share.findViewById(R.id.lv_shareclass);
		tab.until(() -> list.getAdapter().getCount() > 0);
		assertEquals(HomeActivity.cachedList.size(), list.getAdapter().getCount());

		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_mcls_share).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = Shadows.shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("/fp?i=") && message.contains("&pos=1"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent wechat = Shadows.shadowOf(share).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
		assertTrue(message.contains(wechat.getStringExtra("url")));
	}

	@Test
	public void aGuestIsAskedToLogInFirstAndTheScoreIntroNeedsNoLogin() throws Exception {
		tab.open();
		openSharePanel();
		tab.home.findViewById(R.id.btn_share_class).performClick();
		assertEquals(tab.home.getString(R.string.saveshareaftlogin),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tab.home.findViewById(R.id.btn_share_scoreintro).performClick();
		assertEquals(ScoreIntroActivity.class, tab.phone.run(100).getClass());
	}
}
