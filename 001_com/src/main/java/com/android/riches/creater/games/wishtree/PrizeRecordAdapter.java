package com.android.riches.creater.games.wishtree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Feeds PrizeRecord objects to the prize record ListView. It inflates one row layout per new view
 * and fills in the icon, account, nickname and prize text. iconsLoaded controls whether uncached
 * icons are fetched: RecordScrollListener turns it off during scrolling and back on at idle, and
 * setRecords turns it on. Rows reuse their views through a RecordViewHolder stored as the view
 * tag.
 */
public final class PrizeRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts as an empty list so getCount works before setRecords. After that it is the same list
	 * object the activity holds, not a copy.
	 */
	private ArrayList records;
	private boolean iconsLoaded;

	public PrizeRecordAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.records = new ArrayList();
	}

	public final void setRecords(ArrayList records) {
		this.records = records;
		this.iconsLoaded = true;
		this.notifyDataSetChanged();

		// An empty list still refreshes the view to show no rows, and then a toast says there are
		// no records; this also happens when a tab switches to an empty list.
		if (this.records.size() == 0) {
			ToastUtil.show(context, R.string.clsnorecord, Toast.LENGTH_LONG);
		}
	}

	/**
	 * 设置是否加载用户的图标，滚动过程中不加载图标，增加流畅度
	 * 
	 * @param iconsLoaded
	 *            true=加载
	 */
	public final void setIconsLoaded(boolean iconsLoaded) {
		this.iconsLoaded = iconsLoaded;
	}

	@Override
	public final int getCount() {
		return this.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return (PrizeRecord) this.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;

		// Only a new view is inflated and looked up; a recycled view brings its holder back
		// through the tag, which saves repeated findViewById calls.
		if (convertView == null) {
			holder = new RecordViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_wishprizerecord, null);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.nickName = (TextView) convertView.findViewById(R.id.tv_user_nike);
			holder.prizeName = (TextView) convertView.findViewById(R.id.tv_prize_name);
			ScreenAdapter.setViewSquare(holder.userIcon, 100); // 屏幕适配:用户头像的大小
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		PrizeRecord record = (PrizeRecord) this.records.get(position);

		// 设置用户图像
		if (ImageCache.isCached(record.getIconUrl())) {
			ImageCache.setBackgroundOptions(holder.userIcon, record.getIconUrl(), DefaultImages.getMeUnloginImage(), true, true);
		} else if (this.iconsLoaded) {
			ImageCache.setBackgroundOptions(holder.userIcon, record.getIconUrl(), DefaultImages.getMeUnloginImage(), true, true);
		} else {
			holder.userIcon.setBackgroundDrawable(DefaultImages.getMeUnloginImage());
		}

		// Only the nickname and prize lines go through DeviceUtils.convertChinese; the account
		// line is just its label plus the raw value.
		holder.userName.setText(this.context.getString(R.string.usercount) + record.getUserName());
		holder.nickName.setText(DeviceUtils.convertChinese(this.context.getString(R.string.nike) + record.getNickName()));
		holder.prizeName.setText(DeviceUtils.convertChinese(this.context.getString(R.string.prize) + record.getPrizeName()));

		return convertView;
	}
}
