/*
 * Completion callback of the adapter's shared player. It releases the player and stops the shared
 * voice animation. When an icon was animating, it posts CompletionIconReset to the UI thread to
 * restore the still frame.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final VoiceClickListener clickListener;

    PlaybackCompletionListener(VoiceClickListener owner)
    {
        clickListener = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player)
    {
        clickListener.holder.adapter.player.release();
        if (clickListener.holder.adapter.animation != null)
        {
            clickListener.holder.adapter.animation.stop();
            if (clickListener.playingIcon != null)
            {
                clickListener.holder.adapter.activity.runOnUiThread(new CompletionIconReset(this));
            }
        }
    }
}
