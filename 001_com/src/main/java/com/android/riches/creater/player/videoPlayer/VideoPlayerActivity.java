/*
 * Full-screen player screen. On create it checks the Vitamio libraries, reads path and title from
 * the intent, wires VPlayer callbacks, the seek bar and the pause button to helper classes, and
 * plays the path. A loading thread runs during setup and is stopped through cancelLoading.
 * showBars, showVoice and showBrightness post messages 0, 2 and 3 five seconds later; onPause and
 * onResume post 4 and 5. onPause saves the playback position in the video_point preferences.
 */
package com.android.riches.creater.player.videoPlayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import io.vov.vitamio.LibsChecker;

public class VideoPlayerActivity extends Activitys{

	String videoPath;
	private String title;
	long lastPosition;
	Handler handler = new ActivityHandler(this);
	
	LinearLayout playerLayout;
	private RelativeLayout  bottomBar;
	private RelativeLayout topBar;
	public TextView timeTotalView;
	public TextView timeNowView;
	SeekBar seekBar;
	Button pauseStartButton;
	public TextView titleView;
	public TextView brightnessView;
	
	// Voice
	private FrameLayout voiceLayout;
	public ImageView voiceBackIcon, voiceForeIcon;
	VPlayer player;
	private GestureDetector gestureDetector; 
	
	long updateInterval = 1000;
	long controlsDelay = 500;
	
	private Thread loadThread;
	/**
	 * Static, so it is shared by every instance. It is set before the loading thread starts and
	 * cleared by stopLoading and cancelLoading.
	 */
	static boolean loading = false;
	int retryCount = 0; 
	
	static void hidePlayerLayout(VideoPlayerActivity activity) {
		if (activity.playerLayout != null) activity.playerLayout.setVisibility(View.GONE);
	}

	static void stopLoading() {
		loading = false;
	}

	// pauses a running video, otherwise leaves the screen
	static void pauseOrFinish(VideoPlayerActivity activity) {
		if (activity.player != null && activity.player.isPlaying()) {
			activity.player.pause();
		} else {
			activity.finish();
		}
	}

	/**
	 * Acts only while a player exists, showing the layout and bars before starting.
	 */
	static void resumePlayback(VideoPlayerActivity activity) {
		if (activity.player != null && activity.player.isPlaying()) {
			activity.showPlayerLayout();
			activity.showBars();
			activity.player.start();
		}
	}

	/**
	 * The button image follows the new state: the pause image after starting, the start image
	 * after pausing.
	 */
	static void togglePause(VideoPlayerActivity activity) {
		if (activity.player != null && activity.player.isPlaying()) {
			if (activity.player.isPaused()) {
				activity.player.start();
				activity.pauseStartButton.setBackgroundResource(R.drawable.player_pause);
			} else {
				activity.player.pause();
				activity.pauseStartButton.setBackgroundResource(R.drawable.player_start);
			}
		}
	}

	/**
	 * Removing and reposting message 0 restarts the 5 s countdown on every call. showVoice and
	 * showBrightness do the same with messages 2 and 3.
	 */
	public final void showBars(){
		handler.removeMessages(0);
		bottomBar.setVisibility(View.VISIBLE);
		topBar.setVisibility(View.VISIBLE);
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 5000);
	}
	public final void hideBars(){
		handler.removeMessages(0);
		bottomBar.setVisibility(View.GONE);
		topBar.setVisibility(View.GONE);
	}
	public final void showVoice(){
		handler.removeMessages(2);
		voiceLayout.setVisibility(View.VISIBLE);
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 5000);
	}
	public final void hideVoice(){
		handler.removeMessages(2);
		voiceLayout.setVisibility(View.GONE);
	}

	public final void showBrightness(){
		handler.removeMessages(3);
		brightnessView.setVisibility(View.VISIBLE);
		handler.removeMessages(3);
		handler.sendEmptyMessageDelayed(3, 5000);
	}
	
	public final void hideBrightness(){
		handler.removeMessages(3);
		brightnessView.setVisibility(View.GONE);
	}
	
	/**
	 * Clears loading before joining. The join waits on the calling thread until the loading thread
	 * ends.
	 */
	private void cancelLoading() {
		retryCount = 0;
		loading = false;
		if (loadThread != null) {
			try {
				loadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			loadThread = null;
		}
	}

	final void showPlayerLayout() {
		if (playerLayout != null) playerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_player);
		// Stops any earlier loading thread before a new one starts.
		cancelLoading();
		loading = true;
		loadThread = new Thread(new LoadingRunnable(this));
		loadThread.start();
		// When the library check returns false, no views or player are set up.
		if (!LibsChecker.checkVitamioLibs(this, R.string.init_decoders, R.raw.libarm))
		{
			LogUtils.logObject("fail to init!");
			cancelLoading();
		}else
		{
			PreferenceStore.setDecoded(this, true);
			Intent intent = getIntent();
			videoPath = intent.getStringExtra("path");
			title = intent.getStringExtra("title");
			if(title == null){
				title = "";
			}
			// A missing or blank path shows a toast and finishes. The views stay null, which the
			// null checks in the static helpers and onDestroy allow.
			if (videoPath == null || videoPath.trim().length() == 0) {
				ToastUtil.show(this,R.string.nonevideourl, Toast.LENGTH_LONG);
				finish();
			} else {
				playerLayout = (LinearLayout) findViewById(R.id.layout_pd_player);
				bottomBar = (RelativeLayout)findViewById(R.id.layout_bottom);
				topBar = (RelativeLayout)findViewById(R.id.layout_top);
				seekBar = (SeekBar)findViewById(R.id.player_seekbar);
				pauseStartButton = (Button)findViewById(R.id.player_pauseOrStart);
				timeNowView = (TextView)findViewById(R.id.player_timenow);
				timeTotalView = (TextView)findViewById(R.id.player_timeall);
				titleView = (TextView)findViewById(R.id.player_title);
				brightnessView = (TextView)findViewById(R.id.tv_brightness);
				voiceLayout = (FrameLayout)findViewById(R.id.player_voice);
				voiceBackIcon = (ImageView)findViewById(R.id.iv_voice_back);
				voiceForeIcon = (ImageView)findViewById(R.id.iv_voice_fore);
				player = (VPlayer)findViewById(R.id.vp);
				gestureDetector = new GestureDetector(new VolumeBrightnessGestureListener(this)); 
				seekBar.setEnabled(false);
				player.setOnPreparedListener(new ActivityPreparedListener(this));
			    player.setOnCompletionListener(new ActivityCompletionListener(this));
			    player.setOnErrorListener(new ActivityErrorListener(this));
			    player.setOnBufferingUpdateListener(new ActivityBufferingListener(this));
			    seekBar
			    .setOnSeekBarChangeListener(new SeekBarListener(this));
			    pauseStartButton.setOnClickListener(new PauseStartClickListener(this));
			    titleView.setText(DeviceUtils.convertChinese(title));
				// If the surface is not created yet, VPlayer retries the start every 100 ms.
				player.playSources(videoPath);
				ScreenAdapter.setViewPadding(brightnessView, 0, 80, 0, 0);
				ScreenAdapter.setViewSize(seekBar, 580, 0);
				ScreenAdapter.setViewMargins(seekBar, 20, 0, 0, 0);
				ScreenAdapter.setViewMargins(timeNowView, 0, 20, 0, 0);
				ScreenAdapter.setViewMargins(timeTotalView, 0, 20, 0, 0);
			}
			
			// Runs on both branches, including after finish().
			cancelLoading();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
		handler.removeMessages(4);
		handler.removeMessages(5);
		// Release frees both the current and the preloading media player.
		if (player != null) player.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) cancelLoading();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		handler.removeMessages(4);
		handler.removeMessages(5);
		if (player != null && player.isPlaying()) {
			long duration = player.getDuration();
			long position = player.getCurrentPosition();
			// The position is saved only mid-play. For example, 30000 of 60000 is stored, while
			// 60000 of 60000 is not.
			if (position < duration) {
				String key = videoPath;
				String uuid = PreferenceStore.getUuid(this);
				// The key is the uuid, an underscore, then the path, such as u_path. Mode 0 is
				// private preferences.
				key = new StringBuilder(String.valueOf(uuid)).append("_").append(key).toString();
				SharedPreferences prefs = getSharedPreferences("video_point", 0);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong(key, position);
				editor.commit();
			}
		}
		// Message 4 fires 800 ms later unless onResume removes it first.
		handler.sendEmptyMessageDelayed(4, 800);
		super.onPause();
	}

	@Override
	protected void onResume() {
		handler.removeMessages(4);
		handler.removeMessages(5);
		// onPause removes message 5 if the screen is left within 1000 ms.
		handler.sendEmptyMessageDelayed(5, 1000);
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector for volume and brightness drags; returning
		// false leaves the event unconsumed.
		if (gestureDetector != null) gestureDetector.onTouchEvent(event);
		return false;
	}

	
}
