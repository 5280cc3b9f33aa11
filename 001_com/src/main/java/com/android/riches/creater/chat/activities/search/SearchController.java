/*
 * Runs the search screen of the chat home activity, which has two tabs: online users and groups.
 * initViews must run first. It inflates the screen into the activity's content layout, finds the
 * widgets and wires the adapters and listeners, and the other methods use those fields. The mode
 * field records the active tab. It decides which adapter the search button filters and whether a
 * background update may rewrite the tip text.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.idata.LoadingHelper;

import java.util.ArrayList;

public final class SearchController {
	/**
	 * 0:onlines模式；1：groups模式
	 */
	int mode=0;
	private Button searchButton;
	
	ChatHomeActivity activity;
	EditText searchBox;
	private Button onlinesTab;
	private Button groupsTab;
	/**
	 * 最新在线用户
	 */
	private ListView onlinesList;
	/**
	 * 查找到的群
	 */
	private ListView groupsList;
	/**
	 * 最新在线用户adapter
	 */
	OnlinesAdapter onlinesAdapter;
	/**
	 * 查找到群的adapter
	 */
	GroupsAdapter groupsAdapter;
	/**
	 * 提示文字
	 */
	TextView tipView;

	public SearchController(ChatHomeActivity activity){
		this.activity=activity;
	}

	/**
	 * 获取SearchController的模式
	 * @return 0:onlines模式；1：groups模式
	 */
	public int getMode(){
		return mode;
	}

	/**
	 * 加载搜索的群列表
	 */
	public void updateGroups(ArrayList groups) {
		// The update is posted with runOnUiThread so the adapter changes on the UI thread; if
		// activity is null the result is dropped.
		if(activity!=null)
			activity.runOnUiThread(new UpdateGroupsRunnable(this,groups));
	}
	
	/**
	 * addView must come before the activity-level findViewById calls, or those lookups would not
	 * reach the new layout. Each call inflates a new copy of the layout and builds new adapters.
	 */
	public void initViews(){
		activity.onlinesView=(RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.include_onlines,null);
		this.activity.contentLayout.addView(activity.onlinesView);
		searchBox=(EditText)activity.findViewById(R.id.et_chat_onlines_search);
		searchButton=(Button)activity.findViewById(R.id.btn_chat_onlines_search);
		onlinesTab=(Button)activity.findViewById(R.id.btn_chat_searchl);
		groupsTab=(Button)activity.findViewById(R.id.btn_chat_searchr);		
		tipView=(TextView)activity.findViewById(R.id.tv_chat_onlines_tip);
		// The tip starts with a count of 0 until a load fills a list.
		tipView.setText(this.activity.getString(R.string.maybeknow,0));
		onlinesList=(ListView)activity.findViewById(R.id.lv_chat_onlines);
		groupsList=(ListView)activity.findViewById(R.id.lv_chat_groups);
		onlinesAdapter=new OnlinesAdapter(activity);
		groupsAdapter=new GroupsAdapter(activity);
		onlinesList.setAdapter(onlinesAdapter);
		groupsList.setAdapter(groupsAdapter);
		onlinesList.setOnScrollListener(new OnlinesScrollListener(this));
		View.OnClickListener onClickListener = new TabClickListener(this);
		searchButton.setOnClickListener(onClickListener);
		onlinesTab.setOnClickListener(onClickListener);
		groupsTab.setOnClickListener(onClickListener);
	}
	
	/**
	 * Shows the online-users tab and sets mode to 0. The tip shows the adapter's current size, and
	 * UpdateOnlinesRunnable refreshes it after a load while mode stays 0.
	 */
	public void showOnlines(){
		searchBox.setHint(R.string.searchonlineshint);
		groupsList.setVisibility(View.GONE);
		onlinesList.setVisibility(View.VISIBLE);
		mode=0;
		tipView.setText(this.activity.getString(R.string.maybeknow,onlinesAdapter.getCount()));
		onlinesTab.setBackgroundResource(R.drawable.chat_left_press);
		groupsTab.setBackgroundResource(R.drawable.chat_right_unpress);
		groupsTab.setTextColor(Color.rgb(0, 121, 255));
		onlinesTab.setTextColor(Color.rgb(222, 222, 222));
	}
	
	/**
	 * Mirror of showOnlines for groups, with mode 1; the pressed and unpressed backgrounds and the
	 * text colours swap between the tabs.
	 */
	public void showGroups(){
		searchBox.setHint(R.string.searchgroupshint);
		onlinesList.setVisibility(View.GONE);
		groupsList.setVisibility(View.VISIBLE);
		mode=1;
		tipView.setText(this.activity.getString(R.string.maybeknowgroup,groupsAdapter.getCount()));
		onlinesTab.setBackgroundResource(R.drawable.chat_left_unpress);
		groupsTab.setBackgroundResource(R.drawable.chat_right_press);
		groupsTab.setTextColor(Color.rgb(222, 222, 222));
		onlinesTab.setTextColor(Color.rgb(0, 121, 255));
	}

	public boolean isSearchShown(){
		// View.isShown is true only when onlinesView and all its ancestors are visible.
		return activity.onlinesView.isShown();
	}


	/**
	 * 加载在线列表与最新列表
	 */
	public void loadOnlines(){
		LoadingHelper.showWithTimeout(activity, R.string.loading);
		// The box is cleared because the new list arrives unfiltered: setOnlines drops any filter.
		searchBox.setText("");
		new Thread(new LoadOnlinesRunnable(this)).start();
	}
	/**
	 * 加载群列表
	 */
	public void loadGroups(){
		LoadingHelper.showWithTimeout(activity, R.string.loading);
		searchBox.setText("");
		// The request goes out on the sender's thread; the group results reach the screen through
		// updateGroups.
		MessageSender.searchGroups(AccountHelper.getUserId((Context) activity));
	}
}
