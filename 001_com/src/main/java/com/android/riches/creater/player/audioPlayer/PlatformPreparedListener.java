/*
 * Runs when the platform MediaPlayer is ready. It hands the manager's mPlayer to
 * onErrorListener.onResult if one is set, marks the panel as playing, stores the duration and
 * closes the progress dialog, without starting playback itself.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class PlatformPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayerManager player;

    PlatformPreparedListener(AudioPlayerManager player){
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if(this.player.onErrorListener != null) {
            this.player.onErrorListener.onResult(this.player.mPlayer);
        }

        this.player.activity.playbackPanel.setPlaying(true);
        PreferenceStore.setDuration(this.player.activity, this.player.playInfo.getId(), this.player.getDuration(), this.player.playInfo.getCategory());
        if(this.player.paused) {
            // When the manager is paused, playback resumes from the saved position; the stored
            // long is cast to int because this seekTo takes int milliseconds.
            mediaPlayer.seekTo((int)PreferenceStore.getCurrentLong(this.player.activity, this.player.playInfo.getId(), this.player.playInfo.getCategory()));
        }
        LogUtils.logObject("setOnPreparedListener");
        ProgressDialogUtils.dismissDialog();
    }
}
