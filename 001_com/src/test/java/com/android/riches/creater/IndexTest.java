package com.android.riches.creater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;


import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.StoragePaths;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.server.HomeApi;

/** Intro carousel, index and background update, with the version and storage rules. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	@Rule
	public final Servers servers = new Servers();

	private final Context context = RuntimeEnvironment.getApplication();
	private final File indexRoot = new File(StoragePaths.basePath, "index");

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(indexRoot);
		delete(new File(StoragePaths.basePath, "background"));
		ActivityStack.getActivityStack().clear();
		IndexActivity.pendingOpenPage = false;
		IndexActivity.pendingOpenDetail = false;
	}

	@After
	public void tearDown() {
		HomeApi.indexVersion = 1;
		HomeApi.indexImages = 3;
		HomeApi.backVersion = 1;
		AppConfig.setAgentXid(null);
		delete(indexRoot);
		ActivityStack.getActivityStack().clear();
		IndexActivity.pendingOpenPage = false;
		IndexActivity.pendingOpenDetail = false;
	}

	@Test
	public void introAdvancesByItselfAndRegisterGoesOnToLoading() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(3, index.pagerAdapter.getCount());

		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		assertEquals(1, index.viewPager.getCurrentItem());

		index.findViewById(R.id.btn_index_reg).performClick();
		assertTrue(IndexActivity.pendingOpenPage);
		assertFalse(IndexActivity.pendingOpenDetail);
		assertEquals(LoadingActivity.class.getName(), Shadows.shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		assertTrue(index.isFinishing());
	}

	@Test
	public void pastTheLastPageTheIntroOpensLoading() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ShadowLooper.idleMainLooper(6200, TimeUnit.MILLISECONDS);
		assertEquals(2, index.viewPager.getCurrentItem());
		assertFalse(index.isFinishing());

		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		assertTrue(index.isFinishing());
		assertEquals(LoadingActivity.class.getName(), Shadows.shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateSavesNewerImagesAndBackgroundThatTheIntroThenShows() throws Exception {
		HomeApi.indexVersion = 2;
		HomeApi.indexImages = 2;
		HomeApi.backVersion = 4;
		new BackgroundLoader(context).fetchIndexResources();
		for (int i = 0; i < 100 && (PreferenceStore.getIndevVer(context, "654321", "") != 2 || PreferenceStore.getBackVer(context) != 4); i++) {
			Thread.sleep(100);
		}
		assertEquals(2, PreferenceStore.getIndevVer(context, "654321", ""));
		assertEquals(4, PreferenceStore.getBackVer(context));
		assertTrue(new File(indexRoot, "654321_/2/i2.jpg").isFile());
		assertFalse(new File(indexRoot, "654321_/2/i1_.jpg").exists());
		assertTrue(new File(StoragePaths.basePath, "background/4/back.png").isFile());
		assertNotNull(BackgroundLoader.loadBackground(context));
		ShadowLooper.idleMainLooper();
		assertEquals(context.getString(R.string.indexCached), ShadowToast.getTextOfLatestToast());

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(2, index.pagerAdapter.getCount());
	}

	@Test
	public void currentStoredVersionFetchesNothingAndBadRepliesAreSkipped() {
		PreferenceStore.setIndevVer(context, 1, "654321", "");
		PreferenceStore.setBackVer(context, 1);
		BackgroundLoader loader = new BackgroundLoader(context);
		new IndexResourceDownloader(loader).run();
		assertFalse(new File(indexRoot, "654321_").exists());
		assertEquals(1, PreferenceStore.getIndevVer(context, "654321", ""));

		assertNull(loader.parseIndexInfo(null));
		assertNull(loader.parseIndexInfo("not json"));
		ResourceInfo info = loader.parseIndexInfo("[{\"verCode\":5,\"paths\":\"a,b,c\",\"parentPaths\":\"p\"}]");
		assertEquals(5, info.getVerCode());
		assertEquals(3, info.getPaths().length);
		assertEquals(1, info.getParentPaths().length);
	}

	@Test
	public void agentWithXidKeepsItsOwnFolderVersionAndParentImages() throws Exception {
		AppConfig.setAgentXid("ab");
		HomeApi.indexVersion = 3;
		new BackgroundLoader(context).fetchIndexResources();
		for (int i = 0; i < 100 && PreferenceStore.getIndevVer(context, "654321", "ab") != 3; i++) {
			Thread.sleep(100);
		}
		assertEquals(3, PreferenceStore.getIndevVer(context, "654321", "ab"));
		assertEquals(0, PreferenceStore.getIndevVer(context, "654321", ""));
		assertTrue(new File(indexRoot, "654321_ab/3/i3_.jpg").isFile());

		// With parent images on storage the intro shows those and the first three of the agent's.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(6, index.pagerAdapter.getCount());

		// A folder of another version than the stored one is not read: the assets show.
		PreferenceStore.setIndevVer(context, 2, "654321", "ab");
		index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(3, index.pagerAdapter.getCount());
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
