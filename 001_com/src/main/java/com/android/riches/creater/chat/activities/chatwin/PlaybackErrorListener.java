/*
 * Error callback of the adapter's shared player. It shows a voice-timeout toast and stops the
 * shared animation. When an icon was animating, it posts ErrorIconReset to the UI thread to
 * restore the still frame.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.android.riches.creater.R;

final class PlaybackErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    final VoiceClickListener clickListener;

    PlaybackErrorListener(VoiceClickListener owner)
    {
        clickListener = owner;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra)
    {
        Toast.makeText(clickListener.holder.adapter.activity, R.string.voicetimeout, Toast.LENGTH_LONG).show();
        if (clickListener.holder.adapter.animation != null)
        {
            clickListener.holder.adapter.animation.stop();
            if (clickListener.playingIcon != null)
            {
                clickListener.holder.adapter.activity.runOnUiThread(new ErrorIconReset(this));
            }
        }
        // Returns false, which leaves the error marked as not handled for the player.
        return false;
    }
}
