/*
 * List adapter for online users on the search screen. setOnlines keeps only users whose friend
 * list lacks the id from AccountHelper.getUserId, and that becomes the full list. filter narrows
 * the list by matching the name in either direction. getView binds the name and an icon, and
 * whether the icon loads depends on the image cache and on the loadImages flag that
 * OnlinesScrollListener toggles.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.core.OnlineUser;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;

public final class OnlinesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible because AddFriendClickListener reads it by position. It is the same object
	 * as allItems unless a non-blank filter is active.
	 */
	ArrayList shownItems;
	private ArrayList allItems;
	private boolean loadImages=false;
	ChatHomeActivity activity;
	
	OnlinesAdapter(ChatHomeActivity a){
		activity=a;
		inflater=LayoutInflater.from(activity);
		allItems=new ArrayList();
		shownItems=allItems;
	}
	
	/**
	 * The keyword must already be lowercase; a null or blank keyword restores the full list.
	 */
	public void filter(String keywordLowcase){
		if(keywordLowcase==null || keywordLowcase.trim().length()==0){
			shownItems=allItems;
			notifyDataSetChanged();
			return;
		}
		shownItems=new ArrayList();
		boolean isContains=false;
		for(OnlineUser item:(ArrayList<OnlineUser>)allItems){
			// A user matches if the lowercased name contains the keyword, or the keyword contains
			// that name. Example: for a user "Alice", both "ali" and "alice1" match.
			isContains=item.getUname().toLowerCase().contains(keywordLowcase) || keywordLowcase.contains(item.getUname().toLowerCase());
			if(isContains){
				shownItems.add(item);
			}
		}
		loadImages=true;
		notifyDataSetChanged();
	}
	
	/**
	 * Null input becomes an empty list, and any filter in effect is dropped because shownItems is
	 * reset to the new full list.
	 */
	public void setOnlines(ArrayList onlines){
		if(onlines==null){
			onlines=new ArrayList();
		}
		ArrayList<OnlineUser> showList=new ArrayList<OnlineUser>();
		for(OnlineUser user:(ArrayList<OnlineUser>)onlines){
			// Drops every user whose friends already include the signed-in user.
			if(!user.getFriends().contains(AccountHelper.getUserId((Context) activity))) {
				showList.add(user);
			}
		}
		this.allItems=showList;
		this.shownItems=this.allItems;
		this.loadImages=true;
		notifyDataSetChanged();
		LogUtils.logObject("show onlinesWithOutMyFriends:"+showList);
	}
	
	/**
	 * Only stores the flag. Rows already on screen change only when getView runs for them again.
	 */
	public void setLoadImages(boolean loadImages) {
		this.loadImages = loadImages;
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlinesViewHolder holder;
		if(convertView==null){
			holder=new OnlinesViewHolder(this);
			convertView=inflater.inflate(R.layout.item_onlines, null);
			holder.icon=(ImageView)convertView.findViewById(R.id.iv_onlines_icon);
			holder.nameView=(TextView)convertView.findViewById(R.id.tv_onlines_uname);
			convertView.setTag(holder);
		}else{
			holder=(OnlinesViewHolder)convertView.getTag();
		}
		OnlineUser user=((OnlineUser)shownItems.get(position));
		// load the icon if it is already cached or the list is not scrolling
		if (ImageCache.isCached((ApiUrls.getUserIconUrl(user.getUname())))) {
			ImageCache.setBackgroundOptions(holder.icon, 
				ApiUrls.getUserIconUrl(user.getUname()),
				DefaultImages.getDefaultChatIconAdd(), true, true);
		}
		else if (loadImages) {
			ImageCache.setBackgroundOptions(holder.icon, 
				ApiUrls.getUserIconUrl(user.getUname()),
				DefaultImages.getDefaultChatIconAdd(), true, true);
		} else {
			// This branch means the icon is not cached and loadImages is false: the default
			// add-icon fills the slot until a later rebind.
			holder.icon.setBackgroundDrawable(DefaultImages.getDefaultChatIconAdd());
		}
		holder.nameView.setText(user.getUname());
		// A new listener is attached on every bind because a recycled row may now stand for a
		// different position.
		convertView.setOnClickListener(new AddFriendClickListener(holder, position));
		return convertView;
	}
}
