/*
 * Routes clicks on the audio detail screen's controls by view id. The three mode buttons call
 * switchAudioModel with 1, 2 or 3; the discuss, task, WeChat and share icons each report a click
 * event to EventReporter before acting; the play icon goes to onPlayClicked. Ids not listed are
 * ignored.
 */
package com.android.riches.creater.classes;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.wxapi.WxHelper;

final class ClassClickListener implements View.OnClickListener {
    final AudioDetailPresenter owner;

    ClassClickListener(AudioDetailPresenter owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this form just delegates to the one-argument constructor.
     */
    ClassClickListener(AudioDetailPresenter owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_audio_sj:
            owner.switchAudioModel(1);
            break;
        case R.id.btn_audio_xh:
            owner.switchAudioModel(2);
            break;
        case R.id.btn_audio_sx:
            owner.switchAudioModel(3);
            break;
        case R.id.iv_audio_discuss:
            EventReporter.reportClick(owner.activity, "评论");
            // Discuss mode is switched off before the discussion helper shows the current audio.
            HomeActivity.navigator.setDiscussMode(false);
            owner.activity.audioDiscussHelper.show(owner.audio);
            break;
        case R.id.iv_audio_play:
            owner.onPlayClicked();
            break;
        case R.id.iv_audio_task:
            EventReporter.reportClick(owner.activity, "作业");
            HomeActivity.navigator.openTask();
            break;
        case R.id.iv_audio_wchat:
            EventReporter.reportClick(owner.activity, "微信");
            WxHelper.openWechat(owner.activity);
            break;
        case R.id.iv_audio_share:
            EventReporter.reportClick(owner.activity, "分享");
            owner.activity.shareManager.showShareDialog(null, owner.activity);
        }

    }
}
