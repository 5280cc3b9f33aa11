package com.android.riches.creater.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import host.Servers;

/**
 * The rules the audio player rests on: the play check's answers for guests and members who have
 * paid for nothing, the guest's trial, the resume question, the play modes, the game break and a
 * call's pause.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRulesTest {

	@Rule
	public final Servers servers = new Servers();

	static final String MANAGER = "c9c87b7c-a03d-5cc1-8775-c28be8b74ac1";

	@After
	public void reset() {
		PreferenceStore.setUuid(RuntimeEnvironment.getApplication(), "");
		RuntimeEnvironment.getApplication().getSharedPreferences("ClassModel", 0).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("setup", 0).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("decoded", 0).edit().clear().commit();
		ShadowMediaPlayer.resetStaticState();
	}

	/** Home with a paid reading class's items: the first one plays at once ("去听课"). */
	Screen paidClass(String uid, int mediaMillis) throws Exception {
		if (uid.length() > 0) {
			Map<String, String> u = new HashMap<>();
			u.put("uid", uid);
			u.put("email", uid + "@mail.example");
			servers.backend.users.put(uid, u);
		}
		Screen s = Screen.home(uid);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(mediaMillis, 0));
		return s.tap("管理者的一天", 1500).tap("去听课", 4000);
	}

	/** The user picks the second item in the list and presses play. */
	static void playSecond(Screen s) throws Exception {
		s.home.homePage.closePlayer(false);
		s.tapRow(s.home.classListView, 1, 500);
		s.tap(s.home.getString(R.string.play), 3000);
	}

	@Test
	public void guestMayOnlyTryTheFirstItemOfAPaidClass() throws Exception {
		Screen s = paidClass("", 8000);
		assertTrue(s.home.audioDetailPresenter.player.isActive());

		playSecond(s);
		assertEquals(s.home.getString(R.string.aplayre5), ShadowToast.getTextOfLatestToast());
		assertFalse(s.home.audioDetailPresenter.player.isActive());
	}

	@Test
	public void unpaidMemberIsOfferedTheChargeForAPaidItem() throws Exception {
		Screen s = paidClass("u-media-1", 8000);
		playSecond(s);
		AlertDialog d = Screen.lastDialog();
		assertNotNull(d);
		assertEquals(s.home.getString(R.string.aplayre2), Shadows.shadowOf(d).getMessage().toString());
		assertNotNull(d.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(s.home.getString(R.string.charge), d.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertFalse(s.home.audioDetailPresenter.player.isActive());
	}

	@Test
	public void guestTrialEndsAfterTenMinutes() throws Exception {
		Screen s = paidClass("", 30 * 60000);
		seek(s, 10 * 60000 + 2000);
		s.run(6000);
		AlertDialog d = Screen.lastDialog();
		assertNotNull(d);
		assertEquals(s.home.getString(R.string.trytimeused_normal), Shadows.shadowOf(d).getMessage().toString());
		assertEquals(s.home.getString(R.string.reg), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	/** Paused, then dragged past ten minutes: the audio stays stopped under the check's dialog and after its answer. */
	@Test
	public void guestTrialAnswerStopsTheAudio() throws Exception {
		Screen s = paidClass("", 30 * 60000);
		s.tap(s.home.getString(R.string.pause), 500);
		seek(s, 10 * 60000 + 30000);
		s.run(6000);
		assertEquals(s.home.getString(R.string.play), s.home.playButton.getText().toString());
		assertTrue(s.home.audioDetailPresenter.player.isPausedState());
		Screen.lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		s.run(3000);
		assertTrue(s.home.audioDetailPresenter.player.isPausedState());
	}

	@Test
	public void gameBreakIsOfferedAtTwentyMinutes() throws Exception {
		Screen s = paidClass("u-media-2", 60 * 60000);
		seek(s, 20 * 60000 - 3000);
		s.run(6000);
		AlertDialog d = Screen.lastDialog();
		assertNotNull(d);
		assertEquals(s.home.getString(R.string.gametime), Shadows.shadowOf(d).getMessage().toString());
	}

	@Test
	public void savedPositionAsksToResumeOrRestart() throws Exception {
		Screen s = paidClass("u-media-3", 60 * 60000);
		seek(s, 90000);
		s.run(1500);
		s.home.homePage.closePlayer(false);
		s.tapRow(s.home.classListView, 0, 500);
		s.tap(s.home.getString(R.string.play), 3000);
		AlertDialog d = Screen.lastDialog();
		assertNotNull(d);
		assertEquals(s.home.getString(R.string.goonlast), Shadows.shadowOf(d).getTitle().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		s.run(1500);
		assertTrue(s.home.audioDetailPresenter.player.getPosition() >= 90000);
	}

	@Test
	public void sequentialModePlaysTheNextItemWhenOneEnds() throws Exception {
		Screen s = Screen.home("u-media-4");
		servers.backend.users.put("u-media-4", new HashMap<>(Map.of("uid", "u-media-4")));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		s.tap("理财入门读本", 1500).tap("去听课", 4000);
		s.tap(s.home.getString(R.string.audiomodel_sx), 300);
		assertEquals(3, PreferenceStore.getAudioModel(s.home));
		s.run(6000);
		assertEquals("2", s.home.audioDetailPresenter.audio.getNumber());
		assertTrue(s.home.audioDetailPresenter.player.isActive());
	}

	@Test
	public void aCallPausesThePlayer() throws Exception {
		Screen s = paidClass("", 60000);
		assertTrue(s.home.audioDetailPresenter.player.isActive());
		s.home.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		s.run(500);
		assertFalse(s.home.audioDetailPresenter.player.isActive());
		assertEquals(s.home.getString(R.string.play), s.home.playButton.getText().toString());
	}

	/** With the hardware player turned off, the software decoder is set up once, then it plays. */
	@Test
	public void softwareDecoderIsSetUpBeforeItPlays() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("setup", 0).edit().putBoolean("harderFirst", false).commit();
		Screen s = Screen.home("");
		s.tap("理财入门读本", 1500).tap("去听课", 4000);
		assertFalse(s.home.audioDetailPresenter.player.isActive());
		assertTrue(s.home.getSharedPreferences("decoded", 0).getBoolean("decoded", false));
		s.tap(s.home.getString(R.string.play), 4000);
		assertTrue(s.home.audioDetailPresenter.player.isActive());
	}

	/** Drags the player's seek bar to the position. */
	static void seek(Screen s, int millis) throws Exception {
		SeekBar bar = s.home.seekBar;
		SeekBar.OnSeekBarChangeListener l = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
		bar.setMax(Math.max(bar.getMax(), millis + 1));
		l.onStartTrackingTouch(bar);
		bar.setProgress(millis);
		l.onProgressChanged(bar, millis, true);
		l.onStopTrackingTouch(bar);
	}
}
