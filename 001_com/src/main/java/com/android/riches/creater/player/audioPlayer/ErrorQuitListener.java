/*
 * Abandons playback for an MPlayer. It logs the index, notifies the optional error-quit listener,
 * then releases the player.
 */
package com.android.riches.creater.player.audioPlayer;

import com.android.riches.creater.utils.LogUtils;

final class ErrorQuitListener implements ErrorQuitCallback {
final MPlayer player;

    ErrorQuitListener(MPlayer player) {
        this.player = player;
    }

    @Override
    public final void onErrorQuit() {


        LogUtils.logLabeled("onErrorQuit position[0,n-1]", player.playIndex);

        if (player.errorQuitListener != null) {
            player.errorQuitListener.onErrorQuit();
        }

        player.release();
    }
}
