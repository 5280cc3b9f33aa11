/*
 * Drives press-to-record voice messages on the group chat's voice button. Touching down shows the
 * cancel overlay and starts recording. Moving far enough vertically marks the recording cancelled.
 * Lifting stops the recorder and sends the audio only if it was not cancelled. voiceMode carries
 * the cancel decision from move events to the release, and returning true consumes every event so
 * the button receives the whole gesture.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.view.MotionEvent;
import android.view.View;

import com.android.riches.creater.R;

final class VoiceTouchListener implements View.OnTouchListener {
	final ChatGroupActivity activity;
	VoiceTouchListener(ChatGroupActivity activity){
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.cancelVoiceLayout.setVisibility(View.VISIBLE);
				activity.cancelVoiceIcon.setBackgroundResource(R.drawable.voice_green);
				activity.voiceMode = true;
				// Only the vertical coordinate is stored here, and the move check measures
				// distance in Y from it.
				activity.touchStartX = event.getY();
				activity.voiceButton.setBackgroundResource(R.drawable.chat_common_btn_blue_pressed);
				activity.voiceRecorder.startRecording();
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture ends like a release, but the recording is not sent.
				activity.voiceMode = false;
			case MotionEvent.ACTION_UP:
				activity.voiceButton.setBackgroundResource(R.drawable.chat_common_btn_blue_unpressed);
				// The recorder is stopped for both release and cancel, so every gesture that
				// started recording also ends it.
				String audioPath = activity.voiceRecorder.stopRecording();
				if (activity.voiceMode) {
					ChatGroupActivity.sendVoiceMessage(activity, audioPath);
				}
				activity.cancelVoiceLayout.setVisibility(View.GONE);
				break;
			case MotionEvent.ACTION_MOVE:
				// moving far enough from the touch-down point cancels the recording
				if (Math.abs(event.getY() - activity.touchStartX) > activity.cancelThreshold) {
					activity.voiceMode = false;
				}
				if (!activity.voiceMode) {
					activity.cancelVoiceIcon.setBackgroundResource(R.drawable.voice_greay);
				}
				break;
		}
		return true;
	}
}
