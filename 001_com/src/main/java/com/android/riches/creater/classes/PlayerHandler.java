/*
 * Runs the player screen's timed work on the handler's thread, keyed by message.what. Two loops
 * reschedule themselves: -1 runs trial and game-time checks every tolerance, and 11 updates
 * position and the caching display every tickInterval. The other codes are one-shot: they show
 * toasts or dialogs, or hide views, and unlisted codes do nothing. The start and stop callbacks
 * begin and end the loops by sending or removing these codes.
 */
package com.android.riches.creater.classes;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.StringUtils;
import com.android.riches.creater.utils.ToastUtil;

final class PlayerHandler extends Handler {
    final AudioDetailPresenter presenter;

    PlayerHandler(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            default: {
                break;
            }
            case 13: {
                // Clearing queued copies first means a burst of 13 messages hides the panel only
                // once.
                presenter.handler.removeMessages(13);
                if (presenter.activity.playbackPanel.isShown()) {
                    presenter.activity.playbackPanel.hide();
                    return;
                }
                return;
            }
            case 12: {
                // An arg1 of -1 is the hide signal. Any other value is a percent, shown only while
                // the player is active.
                if (message.arg1 == -1) {
                    presenter.hideCached();
                    return;
                }
                if (presenter.player.isActive()) {
                    presenter.showCachedPercent(message.arg1);
                    return;
                }
                presenter.hideCached();
                return;
            }
            case 11: {
                presenter.handler.removeMessages(11);
                if (presenter.isPlaying) {
                    final long currentPosition = presenter.player.getPosition();
                    final long duration = presenter.player.getDuration();
                    // If position advanced by less than shortDelay since the last tick and
                    // playback isn't paused, the player counts as stalled. With lastPosition 5000,
                    // position 5100 and shortDelay 500, the gap of 100 shows the caching
                    // indicator.
                    if (currentPosition - presenter.lastPosition < presenter.shortDelay && !presenter.player.isPausedState()) {
                        presenter.showCaching();
                    }
                    else {
                        presenter.hideCaching();
                    }
                    presenter.lastPosition = currentPosition;
                    // Both values are cast to int, so the seek bar works in the player's position
                    // units, and SeekBarListener hands those units straight back to seekTo.
                    presenter.activity.seekBar.setMax((int)duration);
                    presenter.activity.seekBar.setProgress((int)currentPosition);
                    presenter.activity.audioTimeNow.setText(StringUtils.formatDuration(currentPosition));
                    presenter.activity.audioTimeAll.setText(StringUtils.formatDuration(duration));
                }
                // Rescheduled even when not playing, so the loop runs until a stop or completion
                // callback removes message 11.
                presenter.handler.sendEmptyMessageDelayed(11, presenter.tickInterval);
                break;
            }
            case 10: {
                ToastUtil.showWithResId(presenter.activity, R.string.aplayre8, 1);
                break;
            }
            case 9: {
                ToastUtil.showWithResId(presenter.activity, R.string.aplayre7, 1);
                break;
            }
            case 8: {
                ToastUtil.showWithResId(presenter.activity, R.string.aplayre6, 1);
                break;
            }
            case 7: {
                ToastUtil.showWithResId(presenter.activity, R.string.aplayre5, 1);
                break;
            }
            case 6: {
                // arg1 is shown plus one, so arg1 of 2 displays 3.
                ToastUtil.showMessage(presenter.activity, presenter.activity.getString(R.string.aplayre4, message.arg1 + 1), 1);
                break;
            }
            case 5: {
                presenter.showRechargeDialog();
                break;
            }
            case 4: {
                presenter.showChargeDialog();
                break;
            }
            case 3: {
                ToastUtil.showWithResId(presenter.activity, R.string.aplayre1, 1);
                presenter.promptResumeOrPlay(message.getData().getString("data"));
                break;
            }
            case 0: {
                // Dismisses the progress dialog only if the settings layout exists and is showing;
                // otherwise the message has no effect.
                if (presenter.activity.settingsLayout != null && presenter.activity.settingsLayout.isShown()) {
                    ProgressDialogUtils.dismissDialog();
                    return;
                }
                break;
            }
            case -1: {
                // Removing and then re-sending keeps one pending -1, so the checks run once per
                // tolerance interval.
                presenter.handler.removeMessages(-1);
                presenter.handler.sendEmptyMessageDelayed(-1, presenter.tolerance);
                presenter.checkTrialTime();
                if (PreferenceStore.getShowGame(presenter.activity)) {
                    presenter.checkGameTime();
                }
                break;
            }
            case 2: {
                ToastUtil.showWithResId(presenter.activity, R.string.failrate, 1);
                break;
            }
        }
    }
}
