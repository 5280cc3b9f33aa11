package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a friend group header opens or closes it.
 */
final class GroupClickListener implements View.OnClickListener {
    final FriendListAdapter owner;
    private final boolean isExpanded;
    private final int groupPosition;

    GroupClickListener(FriendListAdapter owner,boolean isExpanded,int groupPosition) {
        this.owner=owner;
        this.isExpanded=isExpanded;
        this.groupPosition=groupPosition;
    }

    @Override
    public final void onClick(View v) {
        ExpandableListView listView=this.owner.activity.friendsView.getListView();
        if (this.isExpanded) {
            listView.collapseGroup(this.groupPosition);
        }else {
            listView.expandGroup(this.groupPosition);
        }
        this.owner.setGroupExpanded(this.groupPosition,!this.isExpanded);
    }
}
