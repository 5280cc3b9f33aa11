/*
 * List adapter for group search results. It keeps a full list and a shown list; the shown list is
 * either the same object as the full list or a filtered copy. setGroups replaces the data and
 * drops any filter, while filter narrows the list by a substring of the lowercased name. getView
 * reuses rows through GroupViewHolder and attaches an AddGroupClickListener for each position.
 */
package com.android.riches.creater.chat.activities.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;

public final class GroupsAdapter extends BaseAdapter {
	private ArrayList allGroups;
	/**
	 * shownGroups is the same object as allGroups unless a non-blank filter is active. getCount,
	 * getGroup and getView all read through it.
	 */
	private ArrayList shownGroups;
	private LayoutInflater inflater;
	private boolean loadImages=false;
	ChatHomeActivity activity;
	
	GroupsAdapter(ChatHomeActivity a){
		activity=a;
		inflater=LayoutInflater.from(activity);
		allGroups=new ArrayList();
		shownGroups=allGroups;
	}
	
	public ChatGroup getGroup(int i){
		return (ChatGroup)shownGroups.get(i);
	}
	
	/**
	 * The keyword is compared as passed in, so callers must lowercase it first; a null or blank
	 * keyword restores the full list. Example: the keyword "chat" keeps a group named "My Chat
	 * Room", since "my chat room" contains "chat".
	 */
	public void filter(String keywordLowcase){
		if(keywordLowcase==null || keywordLowcase.trim().length()==0){
			shownGroups=allGroups;
			notifyDataSetChanged();
			return;
		}
		shownGroups=new ArrayList();
		for(ChatGroup group:(ArrayList<ChatGroup>)allGroups){
			if(group.getName().toLowerCase().contains(keywordLowcase)){
				shownGroups.add(group);
			}
		}
		loadImages=true;
		notifyDataSetChanged();
	}
	
	/**
	 * A null argument becomes an empty list, so getCount never reads a null list, and any earlier
	 * filter is discarded.
	 */
	public void setGroups(ArrayList news){
		if(news==null){
			news=new ArrayList();
		}
		this.allGroups=news;
		this.shownGroups=this.allGroups;
		this.loadImages=true;
		notifyDataSetChanged();
		LogUtils.logObject("show groups:"+news);
	}
	
	@Override
	public int getCount() {
		return shownGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return (Object)getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if(convertView==null){
			holder=new GroupViewHolder(this);
			convertView=inflater.inflate(R.layout.item_searchgroups, null);
			GroupViewHolder.bindViews(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder=(GroupViewHolder)convertView.getTag();
		}
		final ChatGroup group=(ChatGroup)shownGroups.get(position);

		holder.icon.setBackgroundResource(R.drawable.default_chat_group_add);

		holder.nameView.setText(DeviceUtils.convertChinese(group.getName()));
		holder.infoView.setText(DeviceUtils.convertChinese(group.getInfo()));
		// A new listener is made on each bind because a recycled row can show a different
		// position.
		convertView.setOnClickListener(new AddGroupClickListener(holder, position));
		return convertView;
	}
}
