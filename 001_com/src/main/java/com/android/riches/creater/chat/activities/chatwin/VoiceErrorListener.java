/*
 * On a player error, shows the voicetimeout toast, stops any playing animation and restores the
 * static voice icon on the UI thread.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.android.riches.creater.R;

final class VoiceErrorListener implements MediaPlayer.OnErrorListener
{
    final VoiceClickListener2 listener;

    VoiceErrorListener(VoiceClickListener2 clickListener)
    {
        super();
        listener = clickListener;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        Toast.makeText(listener.holder.adapter.activity, R.string.voicetimeout, Toast.LENGTH_LONG).show();
        if(listener.holder.adapter.playingAnimation != null)
        {
            listener.holder.adapter.playingAnimation.stop();
            listener.holder.adapter.activity.runOnUiThread(new VoiceErrorResetRunnable(this));
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener, which releases the player.
        return false;
    }
}
