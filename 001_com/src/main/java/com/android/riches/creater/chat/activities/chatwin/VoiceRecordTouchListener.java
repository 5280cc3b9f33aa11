/*
 * Drives hold-to-talk recording on the voice button. Pressing starts the recorder and shows the
 * cancel overlay. Releasing stops it and sends the file only if voiceCancelled is still true,
 * while a system cancel stops it without sending. Each press sets the flag to true.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.view.MotionEvent;
import android.view.View;

import com.android.riches.creater.R;

final class VoiceRecordTouchListener
    implements android.view.View.OnTouchListener
{

    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            activity.cancelVoiceLayout.setVisibility(View.VISIBLE);
            activity.cancelVoiceIcon.setBackgroundResource(R.drawable.voice_green);
            activity.voiceCancelled = true;
            // touchStartX stores the Y coordinate, which the move check compares against.
            activity.touchStartX = event.getY();
            activity.voiceButton.setBackgroundResource(R.drawable.chat_common_btn_blue_pressed);
            activity.voiceRecorder.startRecording();
            break;
        case MotionEvent.ACTION_UP:
            activity.voiceButton.setBackgroundResource(R.drawable.chat_common_btn_blue_unpressed);
            String audioPath = activity.voiceRecorder.stopRecording();
            if (activity.voiceCancelled)
                ChatActivity.sendVoiceMessage(activity, audioPath);
            activity.cancelVoiceLayout.setVisibility(View.GONE);
            break;
        case MotionEvent.ACTION_MOVE:
            // moving the finger too far vertically drops the recording
            if (Math.abs(event.getY() - activity.touchStartX) > activity.cancelThreshold)
                activity.voiceCancelled = false;
            // Once false, the flag stays false until the next press, so moving back does not
            // restore the send. With touchStartX 500 and cancelThreshold 100, a move to Y 380
            // gives 120, which clears the flag and greys the icon.
            if (!activity.voiceCancelled)
                activity.cancelVoiceIcon.setBackgroundResource(R.drawable.voice_greay);
            break;
        case MotionEvent.ACTION_CANCEL:
            activity.voiceButton.setBackgroundResource(R.drawable.chat_common_btn_blue_unpressed);
            activity.voiceRecorder.stopRecording();
            activity.cancelVoiceLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the move and up events of
        // the gesture coming to this listener.
        return true;
    }
}
