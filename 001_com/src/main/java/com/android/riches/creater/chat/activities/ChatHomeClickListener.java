package com.android.riches.creater.chat.activities;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.chatwin.ChatLauncher;
import com.android.riches.creater.chat.activities.friends.Friend;
import com.android.riches.creater.chat.activities.friends.FriendGroup;

import java.util.ArrayList;

/**
 * The hub's back button, its three tabs and the button that writes to all ticked friends.
 */
final class ChatHomeClickListener implements View.OnClickListener {
    final ChatHomeActivity activity;

    ChatHomeClickListener(ChatHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chathome_back:
                activity.finish();
                break;
            case R.id.btn_chathome_friends:
                activity.showTab(0);
                break;
            case R.id.btn_chathome_groups:
                activity.showTab(1);
                break;
            case R.id.btn_chathome_search:
                activity.showTab(2);
                activity.searchController.showOnlines();
                activity.searchController.loadOnlines();
                break;
            case R.id.btn_chathome_send:
                // uids and names go in the same order, once each, as the chat window reads them
                ArrayList uids = new ArrayList();
                ArrayList unames = new ArrayList();
                for (int i = 0; i < activity.friendsAdapter.getGroupCount(); i++) {
                    FriendGroup group = activity.friendsAdapter.getGroupItem(i);
                    for (Object member : group.getMembers()) {
                        Friend friend = (Friend) member;
                        if (activity.friendsAdapter.getSelectedIds().contains(friend.getId()) && !uids.contains(friend.getId())) {
                            uids.add(friend.getId());
                            unames.add(friend.getName());
                        }
                    }
                }
                if (uids.size() == 0) {
                    Toast.makeText(activity, R.string.chosefriends, Toast.LENGTH_SHORT).show();
                } else {
                    ChatLauncher.startChatWithUsers(activity, uids, unames, null);
                }
                break;
        }
    }
}
