/*
 * Adapts a list of CustomerService entries to list rows that show an avatar, a name and an online
 * status. Rows are recycled through a CServsViewHolder stored in the view tag. The loadImages flag
 * decides whether avatars missing from ImageCache are fetched or replaced by the default chat
 * icon. setItems sets that flag, and the scroll listener changes it through setLoadImages.
 */
package com.android.riches.creater.product.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

public final class CServsAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list that is read only through getServ, which casts each element to CustomerService;
	 * setItems replaces the reference.
	 */
	private ArrayList items;
	/**
	 * When false, only avatars already in ImageCache are drawn; the rest get the default icon
	 * until the list stops scrolling.
	 */
	private boolean loadImages;
	
	public CServsAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getServ(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerService item;
		ImageView icon;
		TextView name;
		TextView status;
		CServsViewHolder viewHolder;
		
		// Only a fresh row inflates its layout and looks up its three views; a recycled row reuses
		// the holder kept in its tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_cservs, null);
			viewHolder = new CServsViewHolder(this);
			icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			name = (TextView)convertView.findViewById(R.id.tv_title);
			status = (TextView)convertView.findViewById(R.id.tv_online);
			viewHolder.icon = icon;
			viewHolder.title = name;
			viewHolder.onlineText = status;
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CServsViewHolder)convertView.getTag();
		}
		
		item = getServ(position);
		String iconUrl = ApiUrls.getAvatarUrl(item.getId());
		// Cached avatars are bound regardless of loadImages; only uncached ones depend on the
		// flag.
		if(ImageCache.isCached(iconUrl)){
			ImageCache.setBackgroundOptions(viewHolder.icon, iconUrl, DefaultImages.getDefaultChatIcon(), true, true);
		}else{
			if(loadImages){
				ImageCache.setBackgroundOptions(viewHolder.icon, iconUrl, DefaultImages.getDefaultChatIcon(), true, true);
			}else{
				viewHolder.icon.setBackgroundDrawable(DefaultImages.getDefaultChatIcon());
			}
		}
		viewHolder.title.setText(item.getName());
		viewHolder.onlineText.setText(item.isOnline() ? R.string.isonline : R.string.isofflineleavemsg);
		
		return convertView;
	}
	
	public final void setItems(ArrayList items) {
		this.items = items;
		// New data always starts with image loading on.
		this.loadImages = true;
		notifyDataSetChanged();
	}
	
	public final CustomerService getServ(int position) {
		return (CustomerService)items.get(position);
	}
	
	public final void setLoadImages(boolean allLoad) {
		this.loadImages = allLoad;
	}
}
