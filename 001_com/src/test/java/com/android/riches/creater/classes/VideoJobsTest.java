package com.android.riches.creater.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.android.riches.creater.R;
import com.android.riches.creater.player.videoPlayer.VideoPlayerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import host.Servers;

/** The videos of a class: the list, who may play which one, and the player it opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

	@Rule
	public final Servers servers = new Servers();

	@After
	public void reset() {
		RuntimeEnvironment.getApplication().getSharedPreferences("GuestVideo", 0).edit().clear().commit();
	}

	/** Presses the play button of the video at position in the list. */
	static Intent play(Screen s, int position) throws Exception {
		ListView list = s.home.videoController.listView;
		Activity before = s.phone.top();
		list.getAdapter().getView(position, null, list).findViewById(R.id.iv_video_play).performClick();
		s.run(2000);
		Activity top = s.phone.top();
		if (top == before || !(top instanceof VideoPlayerActivity)) {
			return null;
		}
		top.finish();
		return top.getIntent();
	}

	/** The list of a class's videos; the first one opens the player with its path and title. */
	@Test
	public void videoListOpensTheFirstVideo() throws Exception {
		Screen s = Screen.home("");
		s.tap("门店陈列示范", 2500);
		assertEquals(3, s.home.videoController.listView.getAdapter().getCount());
		assertTrue(s.texts(), s.texts().contains("1.入口的第一眼"));
		Intent i = play(s, 0);
		assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("入口的第一眼", i.getStringExtra("title"));
		assertTrue(i.getStringExtra("path"), i.getStringExtra("path").endsWith("/v1.mp4"));
	}

	@Test
	public void guestMayOpenOneMoreVideoOfAFreeClassOnly() throws Exception {
		Screen s = Screen.home("");
		s.tap("门店陈列示范", 2500);
		assertNotNull(play(s, 2));
		assertNotNull(play(s, 2));
		assertEquals(null, play(s, 1));
		assertEquals(s.home.getString(R.string.videoGuestAny), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guestMayOpenOnlyTheFirstVideoOfAPaidClass() throws Exception {
		Screen s = Screen.home("");
		s.tap("团队激励实战", 2500);
		assertEquals(null, play(s, 1));
		assertEquals(s.home.getString(R.string.videoGuest), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidMemberIsOfferedTheChargeForAPaidVideo() throws Exception {
		Map<String, String> u = new HashMap<>();
		u.put("uid", "u-video-1");
		servers.backend.users.put("u-video-1", u);
		Screen s = Screen.home("u-video-1");
		s.tap("团队激励实战", 2500);
		assertNotNull(play(s, 0));
		assertEquals(null, play(s, 1));
		AlertDialog d = Screen.lastDialog();
		assertNotNull(d);
		assertEquals(s.home.getString(R.string.aplayre2), Shadows.shadowOf(d).getMessage().toString());
	}
}
