package com.android.riches.creater.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.launcher.AppConfig;

import com.android.riches.creater.R;

import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Games page (grid with its turning banner, or list) and the companion apps it opens. */
@RunWith(RobolectricTestRunner.class)
public class GamesPageTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void gridAgain() {
		AppConfig.setAppType(null);
	}

	@Test
	public void theGridShowsTwelveToolsUnderATurningBannerAndGuardsTheLoginOnes() throws Exception {
		tab.open();
		GridView grid = (GridView) tab.home.findViewById(R.id.gv_chatwin_faces);
		String[] titles = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_text)).getText().toString();
		}
		assertArrayEquals(app.getResources().getStringArray(R.array.circleitems), titles);
		assertEquals(View.GONE, tab.home.findViewById(R.id.lv_circle_menus).getVisibility());

		ViewPager banner = (ViewPager) tab.home.findViewById(R.id.viewpagerCircle);
		assertEquals(0, banner.getCurrentItem());
		ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
		assertEquals(1, banner.getCurrentItem());

		tab.tap(0);
		assertEquals(app.getString(R.string.needlogon), ShadowToast.getTextOfLatestToast());
		tab.tap(4);
		assertEquals(app.getString(R.string.taskneedlogin), ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(tab.home).getNextStartedActivity());
	}

	@Test
	public void massTextAndMailOpenTheContactAppsChooser() throws Exception {
		GamesTab.login(servers, "7901", "13800007901");
		tab.open();
		tab.tap(1);
		assertEquals(app.getString(R.string.needinstallcontact), ShadowToast.getTextOfLatestToast());
		PackageInfo contactApp = new PackageInfo();
		contactApp.packageName = "com.android.riches.creater.contact";
		Shadows.shadowOf(app.getPackageManager()).installPackage(contactApp);
		tab.tap(2);
		Intent chooser = Shadows.shadowOf(tab.home).getNextStartedActivity();
		assertEquals("com.android.riches.creater.contact.ContactChooserActivity", chooser.getComponent().getClassName());
		assertEquals(1, chooser.getIntExtra("mode", -1));
		assertEquals("7901", chooser.getStringExtra("uid"));
	}

	@Test
	public void theListModeShowsSevenRowsAndAsksTheHostAppForCat4Business() throws Exception {
		AppConfig.setAppType("2");
		tab.open();
		ListView list = (ListView) tab.home.findViewById(R.id.lv_circle_menus);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, tab.home.findViewById(R.id.gv_chatwin_faces).getVisibility());
		assertEquals(7, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent startup = sent.get(sent.size() - 1);
		assertEquals("com.android.riches.creater.startup", startup.getAction());
		assertEquals("cat4business", startup.getStringExtra("startup"));
	}

	@Test
	public void cat4StudyIsInstalledFromTheBundledApkThenLaunched() throws Exception {
		tab.open();
		tab.tap(11);
		assertEquals(app.getString(R.string.needinstallcat4study), ShadowToast.getTextOfLatestToast());
		Intent install = Shadows.shadowOf(tab.home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] bundled = app.getAssets().open("Cat4Study.apk").readAllBytes();
		assertArrayEquals(bundled, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

		PackageInfo cat4study = new PackageInfo();
		cat4study.packageName = "com.android.riches.creater.cat4study";
		Shadows.shadowOf(app.getPackageManager()).installPackage(cat4study);
		tab.tap(11);
		Intent launch = Shadows.shadowOf(tab.home).getNextStartedActivity();
		assertEquals("com.android.riches.creater.cat4study.MainActivity", launch.getComponent().getClassName());
	}
}
