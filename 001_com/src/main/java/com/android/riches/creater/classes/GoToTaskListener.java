package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

/** The "go now" button of the finished-playback dialog: opens the tasks of the class. */
final class GoToTaskListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    GoToTaskListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        HomeActivity.instance.showTask();
    }
}
