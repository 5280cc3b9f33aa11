package com.android.riches.creater.chat.activities.chatwin;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.android.riches.creater.R;

final class VoiceErrorListener implements MediaPlayer.OnErrorListener
{
    final VoiceClickListener2 listener;

    VoiceErrorListener(VoiceClickListener2 voiceclicklistener2)
    {
        super();
        listener = voiceclicklistener2;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        // The toast duration 1 means a long toast.
        Toast.makeText(listener.holder.adapter.activity, R.string.voicetimeout, 1).show();
        if(listener.holder.adapter.playingAnimation != null)
        {
            listener.holder.adapter.playingAnimation.stop();
            listener.holder.adapter.activity.runOnUiThread(new VoiceErrorResetRunnable(this));
        }
        // Returning false reports the error as unhandled, so MediaPlayer then calls the completion
        // listener, which releases the player.
        return false;
    }
}
