/*
 * Passes each cache progress value to the presenter's handler as message 12 with the value in
 * arg1, so PlayerHandler updates the cache view on its own thread; -1 hides it.
 */
package com.android.riches.creater.classes;

import android.os.Message;

import com.android.riches.creater.player.audioPlayer.CacheProgressCallback;

final class PlaybackProgressListener implements CacheProgressCallback {
    final AudioDetailPresenter presenter;

    PlaybackProgressListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onProgress(final int progress) {
        final Message message = presenter.handler.obtainMessage();
        message.arg1 = progress;
        message.what = 12;
        presenter.handler.sendMessage(message);
    }
}
