/*
 * Click handler for the share button on the prize dialog. It closes the dialog, then builds share
 * text from the prize values captured when the dialog was built. It passes that text to the share
 * manager of the HomeActivity that ActivityStack finds. If no home activity is found, the click
 * only closes the dialog.
 */
package com.android.riches.creater.games.wishtree;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.utils.ActivityStack;

final class ShareClickListener implements View.OnClickListener {
    final WishTreeResultDialog owner;
    private final boolean isFallback;
    private final String amount;
    private final String prizeName;

    ShareClickListener(WishTreeResultDialog dialog, boolean isFallback, String amount, String prizeName) {
        this.owner = dialog;
        this.isFallback = isFallback;
        this.amount = amount;
        this.prizeName = prizeName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.owner.dismissDialog();
        HomeActivity home = ActivityStack.findHomeActivity();
        if (home != null) {
            String shareText;
            // Fallback draws embed the prize content (amount) in the text, while matched draws
            // embed the prize name.
            if (this.isFallback) {
                shareText = new StringBuilder("亲，我通过《瞎猫》许愿树看到一个有趣的笑话：").append(this.amount).append("。通过《瞎猫》许愿树还有机会中得：星河成长学院第一任导师张明远老师的“精品创富课程免费学习机会”，特邀你体验一下。").toString();
            } else {
                shareText = new StringBuilder("亲，我通过《瞎猫》中奖获得").append(this.prizeName).append("，还有更多机会中得：星河成长学院第一任导师张明远老师的“精品创富课程免费学习机会”，特邀你体验一下。").toString();
            }
            // The owner's wishTree is passed along with the text, so the share dialog is tied to
            // the game screen.
            home.shareManager.showShareDialog(shareText, this.owner.wishTree);
        }
    }
}
