/*
 * Handles the end of platform MediaPlayer playback. It notifies the manager's onProgressListener
 * if one is set, clears the panel's playing state, closes the progress dialog and shows a finish
 * toast.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class PlatformCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerManager player;

    PlatformCompletionListener(AudioPlayerManager player){
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if(this.player.onProgressListener != null) {
            this.player.onProgressListener.invoke();
        }

        this.player.activity.playbackPanel.setPlaying(false);
        ProgressDialogUtils.dismissDialog();
        ToastUtil.show(this.player.activity, R.string.playfinish, 1);
        // Saving 0 for this id and category means a later prepared callback in paused state seeks
        // back to the start.
        PreferenceStore.setCurrentLong(this.player.activity, this.player.playInfo.getId(), 0L, this.player.playInfo.getCategory());
    }
}
