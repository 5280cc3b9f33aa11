package com.android.riches.creater.share;

import android.view.View;

import com.android.riches.creater.R;

/**
 * The share dialog's channels: WeChat moments and friends, QQ, QZone, Tencent and Sina Weibo,
 * LINE, Facebook, SMS, more (the system chooser) and later. shareType names the channel for the
 * logs and reports.
 */
final class ShareClickListener implements View.OnClickListener {
    final ShareManager owner;

    ShareClickListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_s_tecent_mmcircle:
                ShareManager.shareType = "1";
                owner.showWxEditor(true);
                break;
            case R.id.layout_s_tecent_mm:
                ShareManager.shareType = "2";
                owner.showWxEditor(false);
                break;
            case R.id.layout_s_tecent_qq:
                ShareManager.shareType = "3";
                owner.showEditor();
                break;
            case R.id.layout_s_tecent_qzone:
                ShareManager.shareType = "4";
                owner.showPostEditor();
                break;
            case R.id.layout_s_tecent_wblog:
                ShareManager.shareType = "5";
                owner.requestTencentEditor();
                break;
            case R.id.layout_s_sina_wblog:
                ShareManager.shareType = "6";
                owner.showSinaEditor();
                break;
            case R.id.layout_s_line:
                ShareManager.shareType = "7";
                owner.dismissShareDialog();
                if (owner.shareToApp("jp.naver.line")) {
                    owner.reportShare(7);
                }
                break;
            case R.id.layout_s_facebook:
                ShareManager.shareType = "8";
                owner.dismissShareDialog();
                if (owner.shareToApp("com.facebook")) {
                    owner.reportShare(8);
                }
                break;
            case R.id.layout_s_mms:
                ShareManager.shareType = "9";
                owner.dismissShareDialog();
                ShareManager.sendShareText();
                owner.reportShare(9);
                break;
            case R.id.btn_share_more:
                ShareManager.shareType = "10";
                owner.dismissShareDialog();
                owner.shareWithChooser();
                owner.reportShare(10);
                break;
            case R.id.btn_share_later:
                owner.dismissShareDialog();
                break;
        }
    }
}
