/*
 * UI-thread step after a successful detail load. If the loading dialog is still up and the grid is
 * visible, it stores the PrizeDetail on the activity and replaces the grid with the detail scroll
 * view. It fills in the title, the info line, the introduction and the rules. It then records the
 * prize id, binds the image and makes the image tappable.
 */
package com.android.riches.creater.games.prize;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class ShowPrizeDetailRunnable implements Runnable {
    final LoadPrizeDetailTask loadTask;
    private final PrizeDetail    detail;

    ShowPrizeDetailRunnable(LoadPrizeDetailTask loadTask, PrizeDetail detail) {
        this.loadTask = loadTask;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // If the user has dismissed the loading dialog or left the grid, the result is dropped and
        // the view stays as it is.
        if (ProgressDialogUtils.isDialogShowing()
                && loadTask.activity.prizeList.isShown()) {
            ProgressDialogUtils.dismissDialog();
            // prize must be set first: the lines below read it, and ShareButtonListener and
            // ImageOpenListener read it later.
            loadTask.activity.prize = detail;

            PrizeActivity activity = loadTask.activity;
            activity.prizeList.setVisibility(View.INVISIBLE);
            activity.detailLayout.setVisibility(View.VISIBLE);
            activity.titleView.setText(DeviceUtils
                    .convertChinese(activity.prize.getTitle()));
            // The info line formats the company, end time and address into the prizeinfo string,
            // in that argument order.
            activity.infoView
                    .setText(DeviceUtils.convertChinese(activity.getString(
                            R.string.prizeinfo, activity.prize.getPrizeComp(),
                            activity.prize.getEndTime(),
                            activity.prize.getPrizeAddr())));
            activity.jsContentView.setText(DeviceUtils.convertChinese(activity.prize
                    .getIntroduction()));
            activity.gzContentView.setText(DeviceUtils.convertChinese(activity.prize
                    .getRules()));
            activity.prizeId = activity.prize.getId();

            ImageCache.setBackgroundOptions(activity.iconView,
                    activity.prize.getImage(),
                    DefaultImages.getDefaultProductImage(), true, true);
            // A new listener is attached on each detail load; it reads activity.prize at tap time,
            // so it opens the image of whichever prize is current.
            activity.iconView.setOnClickListener(new ImageOpenListener(
                    activity));
        }
    }
}
