/*
 * Runnable that calls initViews on the activity's searchController field, not directly on the
 * controller it was built with.
 */
package com.android.riches.creater.chat.activities.search;

final class InitSearchRunnable implements Runnable {

    final SearchController controller;

    InitSearchRunnable(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.activity.searchController.initViews();
    }
}
