/*
 * One click handler is shared by the search button and both tabs, and it dispatches on the view
 * id. A tab click switches the visible list and starts a new load. The search button filters the
 * list for the current mode with the trimmed, lowercased box text, then hides the keyboard.
 */
package com.android.riches.creater.chat.activities.search;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class TabClickListener implements View.OnClickListener {

    final SearchController controller;

    TabClickListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_chat_searchl:
                controller.showOnlines();
                controller.loadOnlines();
                break;

            case R.id.btn_chat_searchr:
                controller.showGroups();
                controller.loadGroups();
                break;

            case R.id.btn_chat_onlines_search:
                // A mode other than 0 or 1 filters nothing, but the keyboard is still hidden.
                switch (controller.mode) {
                    case 0:
                        controller.onlinesAdapter.filter(controller.searchBox.getText().toString().trim().toLowerCase());
                        break;
                    case 1:
                        controller.groupsAdapter.filter(controller.searchBox.getText().toString().trim().toLowerCase());
                        break;
                }

                DeviceUtils.hideSoftInput(controller.activity, controller.searchBox);
                break;
        }
    }
}
