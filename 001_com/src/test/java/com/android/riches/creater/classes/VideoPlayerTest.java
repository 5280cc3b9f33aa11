package com.android.riches.creater.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.player.videoPlayer.VPlayer;
import com.android.riches.creater.player.videoPlayer.VideoPlayerActivity;
import com.android.riches.creater.utils.ScreenAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import host.PhoneHost;
import host.Servers;

/** The video player plays the path it is given; a drag on the left sets the brightness, on the right the volume. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	@Rule
	public final Servers servers = new Servers();

	static void drag(VideoPlayerActivity a, float x, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			a.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 4, 0));
		}
		a.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void playsAndDragsSetBrightnessAndVolume() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(8000, 0));
		Intent intent = new Intent().putExtra("path", ServerConfig.SERVER_URL + "/media/1c9e7b5a-x/v1.mp4").putExtra("title", "入口的第一眼");
		PhoneHost phone = new PhoneHost();
		VideoPlayerActivity a = (VideoPlayerActivity) phone.launch(VideoPlayerActivity.class, intent);
		// the phone makes the video's surface
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) a.findViewById(R.id.vp)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		phone.run(1500);
		assertEquals("入口的第一眼", ((TextView) a.findViewById(R.id.player_title)).getText().toString());
		assertTrue(((VPlayer) a.findViewById(R.id.vp)).isPlaying());

		drag(a, 5, 100, 260);
		assertEquals(a.getString(R.string.brightpercent) + "50%", ((TextView) a.findViewById(R.id.tv_brightness)).getText().toString());
		assertEquals(0.5f, a.getWindow().getAttributes().screenBrightness, 0.01f);

		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		drag(a, ScreenAdapter.getScreenWidth() - 5, 260, 100);
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
	}
}
