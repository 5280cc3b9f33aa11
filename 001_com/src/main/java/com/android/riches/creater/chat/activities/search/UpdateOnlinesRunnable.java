/*
 * UI-thread step posted by LoadOnlinesRunnable. It passes the fetched list, which is null on
 * timeout, to the online adapter and updates the tip count only while mode is 0.
 */
package com.android.riches.creater.chat.activities.search;

import com.android.riches.creater.R;

import java.util.ArrayList;

final class UpdateOnlinesRunnable implements Runnable {

    final LoadOnlinesRunnable owner;

    private final ArrayList onlines;

    UpdateOnlinesRunnable(LoadOnlinesRunnable owner, ArrayList onlines) {
        this.owner = owner;
        this.onlines = onlines;
    }

    @Override
    public void run() {
        owner.controller.onlinesAdapter.setOnlines(onlines);
        if (owner.controller.mode == 0) {
            owner.controller.tipView.setText(owner.controller.activity.getString(R.string.maybeknow, owner.controller.onlinesAdapter.getCount()));
        }
    }
}
