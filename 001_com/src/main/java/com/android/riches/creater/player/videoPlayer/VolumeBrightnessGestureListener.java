/*
 * Turns vertical drags into volume or brightness changes. Drags with both ends at or right of a
 * scaled 430 px line set music volume, and drags with both ends at or left of a scaled 80 px line
 * set window brightness. Each change is measured from the level captured in onDown. 320 px of
 * upward travel spans the full range.
 */
package com.android.riches.creater.player.videoPlayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ScreenAdapter;

public final class VolumeBrightnessGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	private VideoPlayerActivity activity;
	private int scrollDeltaY; 						
	private AudioManager audioManager; 				
	private int maxVolume; 							
	private int startVolume; 						
	private int volumeThreshold; 					
	private int brightnessThreshold; 				
	private float startBrightness; 					
	/**
	 * Starts at 0, which onDown reads as full brightness 1; afterwards it holds the last level
	 * set.
	 */
	private float brightness; 						
	private Window window; 							

	public VolumeBrightnessGestureListener(VideoPlayerActivity activity) {
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		window = activity.getWindow();
		volumeThreshold = ScreenAdapter.scaleWidth(430.0f);
		brightnessThreshold = ScreenAdapter.scaleWidth(80.0f);
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		// Snapshots the starting levels so each scroll applies the total travel rather than step
		// deltas. It also shows the bars.
		startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		startBrightness = brightness == 0 ? 1 : brightness;
		activity.showBars();
		return super.onDown(event);
	}

	@Override
	public final boolean onScroll(MotionEvent startMotionEvent, MotionEvent endMotionEvent, float distanceX, float distanceY) {
		int startEventX = (int) startMotionEvent.getX();
		int startEventY = (int) startMotionEvent.getY();
		int endEventX = (int) endMotionEvent.getX();
		int endEventY = (int) endMotionEvent.getY();
		// Both ends are tested, so a drag whose ends lie in different zones changes neither
		// setting.
		if (startEventX >= volumeThreshold && endEventX >= volumeThreshold) {
			activity.showVoice();
			Drawable background = activity.voiceBackIcon.getDrawable();
			int backWidth = background.getIntrinsicWidth();
			int backHeight = background.getIntrinsicHeight();
			float volumePercent = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
			// The fore bar is the back icon width times the volume fraction. For example, 200 px
			// wide at 5 of 15 gives 66.
			int foreWidth = (int) (backWidth * volumePercent);
			FrameLayout.LayoutParams foreParams = new FrameLayout.LayoutParams(foreWidth, backHeight);
			activity.voiceForeIcon.setLayoutParams(foreParams);
			if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
				activity.voiceBackIcon.setBackgroundResource(R.drawable.player_voice1);
			} else {
				activity.voiceBackIcon.setBackgroundResource(R.drawable.player_voice2);
			}
			scrollDeltaY = startEventY - endEventY;
			// An upward drag gives a positive delta. For example, start 5, max 15 and 160 px up
			// give 5 + 0.5 × 15 = 12.5, cast to 12.
			int newVolume = (int) (startVolume + ((scrollDeltaY / 320.0f) * maxVolume));
			// Out-of-range results are skipped, not clamped, so volume stops changing once a drag
			// passes 0 or the maximum.
			if (newVolume >= 0 && newVolume <= maxVolume) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
				Drawable newBackground = activity.voiceBackIcon.getDrawable();
				int newBackW = newBackground.getIntrinsicWidth();
				int newBackH = newBackground.getIntrinsicHeight();
				float newVolumePercent = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
				int newForeW = (int) (newBackW * newVolumePercent);
				FrameLayout.LayoutParams newForeParams = new FrameLayout.LayoutParams(newForeW, newBackH);
				activity.voiceForeIcon.setLayoutParams(newForeParams);
			}
		} else if (startEventX <= brightnessThreshold && endEventX <= brightnessThreshold) {
			activity.showBrightness();
			scrollDeltaY = startEventY - endEventY;
			// For example, a start of 1.0 and 160 px down give 0.5. The result is clamped to 0.1–1
			// and then shown as a whole percent.
			brightness = startBrightness + (scrollDeltaY / 320.0f);
			if (brightness > 1) {
				brightness = 1;
			}
			if (brightness < 0.1) {
				brightness = (float) 0.1;
			}
			WindowManager.LayoutParams params = window.getAttributes();
			params.screenBrightness = brightness;
			window.setAttributes(params);
			int percent = (int) (brightness * 100);
			activity.brightnessView.setText(new StringBuilder(String.valueOf(activity.getString(R.string.brightpercent))).append(percent).append('%').toString());
		}
		return super.onScroll(startMotionEvent, endMotionEvent, distanceX, distanceY);
	}

}
