package com.android.riches.creater.chat.activities.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;

/**
 * The members of one group; the creator is marked. Remote icons are fetched only while the list
 * stands still.
 */
final class GrouperAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private GroupInfo group;
	boolean loadImages = true;

	GrouperAdapter(GrouperListActivity activity, GroupInfo group) {
		this.inflater = LayoutInflater.from(activity);
		this.group = group;
	}

	void setGroup(GroupInfo group) {
		this.group = group;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return group.getMembers().size();
	}

	@Override
	public Object getItem(int position) {
		return group.getMembers().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_member, null);
		}
		GroupMember member = (GroupMember) group.getMembers().get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_grouper_icon);
		String iconUrl = ApiUrls.getAvatarUrl(member.getName());
		if (loadImages || ImageCache.isCached(iconUrl)) {
			ImageCache.setBackgroundOptions(icon, iconUrl, DefaultImages.getDefaultChatIcon(), true, true);
		} else {
			icon.setBackgroundDrawable(DefaultImages.getDefaultChatIcon());
		}
		((TextView) convertView.findViewById(R.id.tv_grouper_uname)).setText(member.getName());
		((TextView) convertView.findViewById(R.id.tv_grouper_info)).setText(
				member.getUid().equals(group.getOwnerId()) ? R.string.groupcreater : R.string.groupmember);
		((CheckBox) convertView.findViewById(R.id.cb_group_child)).setVisibility(View.GONE);
		return convertView;
	}
}
