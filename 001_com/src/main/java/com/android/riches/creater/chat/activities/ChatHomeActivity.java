package com.android.riches.creater.chat.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.friends.FriendListAdapter;
import com.android.riches.creater.chat.activities.friends.GroupListAdapter;
import com.android.riches.creater.chat.activities.search.SearchController;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.core.OnlineUserService;
import com.android.riches.creater.chat.idata.ChatBaseActivity;

import java.util.ArrayList;

/**
 * The chat hub: friend groups (online friends first), my groups, and the search for online users
 * and groups. Friends ticked in the list get one message together.
 */
public class ChatHomeActivity extends ChatBaseActivity {
    public FriendsView friendsView;
    public RelativeLayout onlinesView;
    public RelativeLayout contentLayout;
    public SearchController searchController;

    FriendListAdapter friendsAdapter;
    GroupListAdapter groupsAdapter;
    ExpandableListView groupsList;
    Button friendsTab;
    Button groupsTab;
    Button searchTab;
    Button sendButton;

    /** The friend list view; the adapter collapses its groups through getListView. */
    public static final class FriendsView {
        private final ExpandableListView listView;

        FriendsView(ExpandableListView listView) {
            this.listView = listView;
        }

        public ExpandableListView getListView() {
            return listView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_chat_home);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_chathome_content);
        friendsView = new FriendsView((ExpandableListView) findViewById(R.id.elv_chathome_friends));
        groupsList = (ExpandableListView) findViewById(R.id.elv_chathome_groups);
        friendsTab = (Button) findViewById(R.id.btn_chathome_friends);
        groupsTab = (Button) findViewById(R.id.btn_chathome_groups);
        searchTab = (Button) findViewById(R.id.btn_chathome_search);
        sendButton = (Button) findViewById(R.id.btn_chathome_send);
        friendsAdapter = new FriendListAdapter(this);
        friendsView.getListView().setAdapter(friendsAdapter);
        groupsAdapter = new GroupListAdapter(this);
        groupsList.setAdapter(groupsAdapter);
        searchController = new SearchController(this);
        searchController.initViews();
        View.OnClickListener listener = new ChatHomeClickListener(this);
        findViewById(R.id.btn_chathome_back).setOnClickListener(listener);
        friendsTab.setOnClickListener(listener);
        groupsTab.setOnClickListener(listener);
        searchTab.setOnClickListener(listener);
        sendButton.setOnClickListener(listener);
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uid = AccountHelper.getUserId((Context) this);
        if (!isFinishing() && uid.length() > 0) {
            MessageSender.requestFriendGroups(uid);
            MessageSender.requestMyGroups(uid);
        }
    }

    /** 0 friends, 1 my groups, 2 search. */
    final void showTab(int tab) {
        friendsView.getListView().setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        groupsList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        onlinesView.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        friendsTab.setSelected(tab == 0);
        groupsTab.setSelected(tab == 1);
        searchTab.setSelected(tab == 2);
        ((TextView) findViewById(R.id.tv_chathome_title)).setText(tab == 0 ? R.string.chatfriends : tab == 1 ? R.string.chatgroups : R.string.chatsearch);
    }

    public final ExpandableListView getGroupsListView() {
        return groupsList;
    }

    public final void setOnlineUsers(ArrayList onlineUsers) {
        friendsAdapter.setOnlineUsers(onlineUsers);
    }

    public final void setFriendGroups(ArrayList groups) {
        friendsAdapter.setGroups(groups);
        if (OnlineUserService.getOnlineUsers() != null) {
            friendsAdapter.setOnlineUsers(OnlineUserService.getOnlineUsers());
        }
    }

    public final void setMyGroups(ArrayList groups) {
        groupsAdapter.setGroups(groups);
    }
}
