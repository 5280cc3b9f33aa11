/*
 * Handles a platform MediaPlayer error. It notifies the manager's onCompleteListener if one is
 * set, clears the panel's playing state, closes the progress dialog, shows an error toast and
 * zeroes the stored duration and position for the current item.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class PlatformErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayerManager player;
    PlatformErrorListener(AudioPlayerManager player){
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if(this.player.onCompleteListener != null) {
            this.player.onCompleteListener.invoke();
        }

        this.player.activity.playbackPanel.setPlaying(false);
        ProgressDialogUtils.dismissDialog();
        ToastUtil.show(this.player.activity, R.string.playerror, 1);
        PreferenceStore.setDuration(this.player.activity, this.player.playInfo.getId(), 0L, this.player.playInfo.getCategory());
        PreferenceStore.setCurrentLong(this.player.activity, this.player.playInfo.getId(), 0L, this.player.playInfo.getCategory());
        // Returning false marks the error as unhandled, so the platform then also calls the
        // completion listener if one is registered.
        return false;
    }
}
