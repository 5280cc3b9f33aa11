/*
 * Handles what-0 messages by polling vPlayer until its position reaches the stored resume
 * position, then starts it; VitamioPreparedListener sends the first such message right after
 * seeking.
 */
package com.android.riches.creater.player.audioPlayer;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.cache.PreferenceStore;

final class ProgressHandler extends Handler {
    final AudioPlayerManager player;

    ProgressHandler(AudioPlayerManager player){
        this.player = player;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 0) {
            if(this.player.vPlayer.getCurrentPosition() >= PreferenceStore.getCurrentLong(this.player.activity, this.player.playInfo.getId(), this.player.playInfo.getCategory())) {
                this.player.handler.removeMessages(0);
                this.player.vPlayer.start();
                return;
            }

            // The position is not there yet, so it checks again in 100 ms; e.g. stored 30000 with
            // position 29800 reschedules, and at 30000 playback starts.
            this.player.handler.sendEmptyMessageDelayed(0, 100L);
        }
    }
}
