package com.android.riches.creater.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Servers;
import stubs.server.ClassesApi;

/** The classes tab as a user goes through it: the catalogue, a class, its items, the player. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

	@Rule
	public final Servers servers = new Servers();

	static final String ACCOUNTING = "86aaff1b-cbc3-5d5e-8a18-f6fd45c2d905";

	/** The catalogue's grid, a kind button and a property tag narrow it. */
	@Test
	public void catalogueFiltersByKindAndTag() throws Exception {
		Screen s = Screen.home("");
		GridView all = HomeActivity.pageController.classesPanel.getGridView(0);
		assertEquals(6, all.getAdapter().getCount());

		s.tap("听课", 1500);
		int page = s.home.typePager.getCurrentItem();
		GridView audio = HomeActivity.pageController.classesPanel.getGridView(page);
		assertEquals(Arrays.asList("营销十讲", "财富思维音频课"), names(audio));

		s.tap("属性", 1000).tap("理财", 1000);
		assertEquals(Arrays.asList("财富思维音频课"), names(audio));
	}

	/** A class's items with the progress kept for them. */
	@Test
	public void itemListShowsSavedProgress() throws Exception {
		PreferenceStore.setDuration(org.robolectric.RuntimeEnvironment.getApplication(), "2", 125000L, ACCOUNTING);
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 3500);
		s.home.homePage.closePlayer(false);
		s.run(500);
		List<String> rows = Screen.texts(s.home.classListView);
		assertTrue(rows.toString(), rows.contains("为什么要记账") && rows.contains("储蓄的习惯"));
		assertTrue(rows.toString(), rows.contains(s.home.getString(R.string.clstimeall) + "00:02:05"));
	}

	/** A guest starts the free item, it plays and its subtitles follow the player. */
	@Test
	public void guestPlaysFirstItemWithSubtitles() throws Exception {
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 4000);
		AudioDetailPresenter p = s.home.audioDetailPresenter;
		assertTrue(p.player.isActive());
		assertEquals(s.home.getString(R.string.pause), s.home.playButton.getText().toString());
		s.run(2500);
		assertTrue(s.home.subtitleView.getLines().toString(), s.home.subtitleView.getLines().contains("记账是理财的第一步。"));
	}

	/** A class's page opens the class in its own form; its try button offers the other one. */
	@Test
	public void classPageOpensTheClassInItsOwnForm() throws Exception {
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap(s.home.getString(R.string.rd_read), 3000);
		assertTrue(Screen.texts(s.home.readCatalogLayout).contains("第1课  为什么要记账"));
		s.tap("课堂", 1500).tap("营销十讲", 1500);
		assertEquals(s.home.getString(R.string.rd_read), s.home.readmeTryButton.getText().toString());
		s.tap(s.home.getString(R.string.rd_listen), 4000);
		assertEquals("认识你的顾客", s.home.mclsTitle.getText().toString());
		assertTrue(s.home.audioDetailPresenter.player.isActive());
	}

	/** A class's introduction, with the follow and register buttons for a guest. */
	@Test
	public void readmeIntroducesTheClassAndOffersRegistering() throws Exception {
		Screen s = Screen.home("");
		s.tap("营销十讲", 1500);
		assertTrue(s.texts(), s.texts().contains("欢迎学习《营销十讲》\n十讲带你认识顾客、产品与渠道。"));
		// following the WeChat account copies its name for the search
		s.tap(s.home.getString(R.string.readme_care), 500);
		ClipboardManager clip = (ClipboardManager) s.home.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(s.home.getString(R.string.wxaccount), clip.getPrimaryClip().getItemAt(0).getText().toString());
		s.tap(s.home.getString(R.string.reg), 1000);
		assertTrue(s.home.registerLayout.isShown());
	}

	/** The player's task button lists the class's tasks; one opens with what is to be done. */
	@Test
	public void tasksOfTheClassOpenOneByOne() throws Exception {
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 3500).tap(s.home.getString(R.string.audio_task), 2000);
		ListView tasks = (ListView) s.home.findViewById(R.id.lv_tasks);
		assertEquals("作业2：储蓄的习惯", tasks.getAdapter().getItem(1));
		s.tapRow(tasks, 1, 500);
		assertTrue(s.home.taskDetailLayout.isShown());
		assertEquals("每月先存下收入的一成。", ((TextView) s.home.findViewById(R.id.tv_task_content)).getText().toString());
	}

	/** A member comments on the item playing, then on a video; each comment comes back in its own discussion. */
	@Test
	public void memberCommentsOnTheItem() throws Exception {
		Map<String, String> u = new HashMap<>();
		u.put("uid", "u-discuss-1");
		servers.backend.users.put("u-discuss-1", u);
		Screen s = Screen.home("u-discuss-1");
		s.tap("理财入门读本", 1500).tap("去听课", 3500).tap(s.home.getString(R.string.audio_discuss), 1500);
		((EditText) s.home.findViewById(R.id.et_discuss)).setText("先存钱再花钱 & 记账");
		s.tap(s.home.getString(R.string.discuss_send), 1500);
		ListView comments = (ListView) s.home.findViewById(R.id.lv_discuss);
		assertEquals(1, comments.getAdapter().getCount());
		assertTrue(String.valueOf(comments.getAdapter().getItem(0)), String.valueOf(comments.getAdapter().getItem(0)).endsWith("\n先存钱再花钱 & 记账"));

		s.tap("课堂", 1500).tap("门店陈列示范", 2500);
		ListView videos = s.home.videoController.listView;
		videos.getAdapter().getView(1, null, videos).findViewById(R.id.iv_video_discuss).performClick();
		s.run(1500);
		assertEquals(s.home.getString(R.string.discuss_none), comments.getAdapter().getItem(0));
		((EditText) s.home.findViewById(R.id.et_discuss)).setText("灯光要暖");
		s.tap(s.home.getString(R.string.discuss_send), 1500);
		assertEquals(1, ClassesApi.comments.get("1c9e7b5a-4ffa-5dbf-b96b-f47eb8bb3e9d/2").size());
		assertTrue(String.valueOf(comments.getAdapter().getItem(0)), String.valueOf(comments.getAdapter().getItem(0)).endsWith("\n灯光要暖"));
		PreferenceStore.setUuid(s.home, "");
	}

	static List<String> names(GridView grid) {
		String[] out = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ((com.android.riches.creater.classes.model.ClassInfo) grid.getAdapter().getItem(i)).getName();
		}
		return Arrays.asList(out);
	}
}
