/*
 * Runs when the Vitamio player is ready. It passes vPlayer to onErrorListener.onResult if one is
 * set, closes the progress dialog, marks the panel as playing and stores the duration. It then
 * either resumes from the saved position or starts right away.
 */
package com.android.riches.creater.player.audioPlayer;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;

import io.vov.vitamio.MediaPlayer;

final class VitamioPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayerManager player;

    VitamioPreparedListener(AudioPlayerManager player){
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if(this.player.onErrorListener != null) {
            this.player.onErrorListener.onResult(this.player.vPlayer);
        }

        ProgressDialogUtils.dismissDialog();
        this.player.activity.playbackPanel.setPlaying(true);
        PreferenceStore.setDuration(this.player.activity, this.player.playInfo.getId(), this.player.getDuration(), this.player.playInfo.getCategory());
        if(this.player.paused) {
            mediaPlayer.seekTo(PreferenceStore.getCurrentLong(this.player.activity, this.player.playInfo.getId(), this.player.playInfo.getCategory()));
            // Playback is not started here; the what-0 message lets the handler start vPlayer once
            // its position reaches the saved one, as ProgressHandler does.
            this.player.handler.sendEmptyMessage(0);
        } else {
            this.player.vPlayer.start();
        }
    }
}
