package com.android.riches.creater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.riches.creater.utils.ActivityStack;

import host.PhoneHost;
import host.Servers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start from the launcher to Home, and Home's four tabs opening their panels. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final Servers servers = new Servers();

	private final PhoneHost phone = new PhoneHost();

	@Before
	public void setUp() {
		// activities left open by other test classes would keep the intro from opening Loading
		ActivityStack.clear();
	}

	@Test
	public void startShowsTheIntroThenHomeWithItsFourTabs() throws Exception {
		phone.launch(IniterActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		Activity top = phone.run(300);
		assertTrue(top instanceof IndexActivity);
		assertTrue(PhoneHost.texts(top).contains(top.getString(R.string.app_name)));

		// the carousel moves on by itself (a page each 3 s of the looper's clock), then Loading
		// opens Home when the server has answered
		for (int i = 0; i < 60 && !(top instanceof HomeActivity); i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			top = phone.run(200);
		}
		HomeActivity home = (HomeActivity) top;
		assertEquals("课堂\n商城\n游戏\n我的\n", PhoneHost.texts(home.bottomLayout));
		assertTrue(home.typeLayout.isShown());

		phone.turn("land");
		assertFalse(home.bottomLayout.isShown());
		assertEquals("课堂\n商城\n游戏\n我的\n", PhoneHost.texts(home.bottomLandLayout));
		phone.turn("port");
		assertTrue(home.bottomLayout.isShown());
	}

	@Test
	public void eachTabOpensItsPanel() throws Exception {
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(300);
		View[][] tabs = { { home.homeClassLayout, home.homeProductLayout, home.homeGameLayout, home.homeSetupLayout },
				{ home.homeClassLandLayout, home.homeProductLandLayout, home.homeGameLandLayout, home.homeSetupLandLayout } };
		String[] titles = { "选择课程", "商城", "游戏", "我的" };
		for (View[] bar : tabs) {
			for (int i : new int[] { 1, 2, 3, 0 }) {
				bar[i].performClick();
				phone.run(100);
				// each panel is made when its tab first opens
				View[] panels = { home.typeLayout, home.productIndexLayout, home.gamesLayout, home.setupLayout };
				for (int k = 0; k < panels.length; k++) {
					assertEquals("tab " + i + ", panel " + k, k == i, panels[k] != null && panels[k].isShown());
				}
				TextView title = bar == tabs[0] ? home.titleText : home.titleText2;
				assertEquals(titles[i], title.getText().toString());
			}
			phone.turn("land");
		}
		phone.turn("port");
	}
}
