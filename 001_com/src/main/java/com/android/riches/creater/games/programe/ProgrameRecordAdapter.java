/*
 * Binds the record list rows: each row shows an image, title, publish time and join/hit counts,
 * with share and delete buttons. Rows reuse views through a ProgrameViewHolder stored as the
 * view's tag. RecordScrollListener turns image loading off while the list scrolls, and setRecords
 * turns it back on. The static helpers show the share dialog and run deletes on background threads
 * on behalf of the row listeners.
 */
package com.android.riches.creater.games.programe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

public final class ProgrameRecordAdapter extends BaseAdapter {
	/**
	 * Used for string lookups when binding rows and as the owner of the progress dialog shown
	 * while a delete runs.
	 */
	ProgrameRecordActivity activity;

	/**
	 * 记录列表
	 */
	private ArrayList records;
	/**
	 * 布局控制器
	 */
	private LayoutInflater inflater;
	/**
	 * 设置是否显示图片
	 */
	private boolean showImages;

	public ProgrameRecordAdapter(ProgrameRecordActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		records = new ArrayList();
	}

	/**
	 * Turns each <br/> in the details back into a newline and copies the url to the clipboard
	 * before showing a dialog with two share choices and cancel.
	 */
	static void showShareDialog(ProgrameRecordAdapter adapter, Activity activity,
			String uuid, String url, String title, String details) {
		String content = details.replace("<br/>", "\n");
		DeviceUtils.copyText(activity, url);
		String message = activity.getString(R.string.pubsuctip, url);
		DialogBuilders.newDialogBuilder(activity).setIcon(R.drawable.aaa_icon)
				.setTitle(R.string.regtip).setMessage(message)
				.setPositiveButton(R.string.sharetecentmm,
						new ShareDialogListener(adapter, uuid, activity, title, content, url))
				.setNeutralButton(R.string.sharetecentmmcircle,
						new AlterShareDialogListener(adapter, uuid, activity, title, content, url))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Shows a progress dialog, then deletes the record with the given uuid on a new thread through
	 * DeleteProgrameTask.
	 */
	static void deleteRecord(ProgrameRecordAdapter adapter, String uuid) {
		ProgressDialogUtils.showWithResId(adapter.activity, R.string.managing, true);
		new Thread(new DeleteProgrameTask(adapter, uuid)).start();
	}

	public final ProgrameItem getRecord(int index) {
		// Casts the raw list element; each entry put in through setRecords has to be a
		// ProgrameItem or binding fails with a ClassCastException.
		return (ProgrameItem) records.get(index);
	}

	/**
	 * Replaces the list itself, keeping the caller's reference, turns images back on and redraws
	 * the rows.
	 */
	public final void setRecords(ArrayList records) {
		this.records = records;
		showImages = true;
		notifyDataSetChanged();
	}

	/**
	 * Changes the flag only; the caller has to call notifyDataSetChanged when rows should redraw.
	 */
	public final void setShowImages(boolean showImages) {
		this.showImages = showImages;
	}

	public final int getCount() {
		return records.size();
	}

	public final Object getItem(int position) {
		return getRecord(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across a new list.
		return position;
	}

	/**
	 * A new row view is inflated only when no recycled view is offered; otherwise its holder is
	 * read back from the tag.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProgrameViewHolder holder;
		if (convertView == null) {
			holder = new ProgrameViewHolder(this);
			convertView = inflater.inflate(R.layout.item_programerecord, null);
			holder.image = ((ImageView) convertView.findViewById(R.id.icon));
			holder.title = ((TextView) convertView.findViewById(R.id.title));
			holder.pubTime = ((TextView) convertView.findViewById(R.id.pubTime));
			holder.stats = ((TextView) convertView
					.findViewById(R.id.joinandhit));
			holder.shareButton = ((Button) convertView.findViewById(R.id.share));
			holder.deleteButton = ((Button) convertView
					.findViewById(R.id.delete));
			convertView.setTag(holder);
		} else {
			holder = (ProgrameViewHolder) convertView.getTag();
		}
		ProgrameItem record = getRecord(position);
		String imgUrl = record.getImageUrl();
		// A cached image is always shown, even during a scroll, since showing it starts no
		// download.
		if (ImageCache.isCached(imgUrl)) {
			ImageCache.setBackgroundOptions(holder.image, imgUrl,
					DefaultImages.getDefaultProductImage(), true, true);
		} else {
			if (showImages) {
				ImageCache.setBackgroundOptions(holder.image, imgUrl,
						DefaultImages.getDefaultProductImage(), true, true);
			} else {
				holder.image.setBackgroundDrawable(DefaultImages
						.getDefaultProductImage());
			}
		}
		holder.title.setText(record.getTitle());
		holder.pubTime.setText(activity.getString(R.string.pubtime, record
				.getPubTime()));
		// The counts are joined with a slash and formatted in one string, for example 5 joins and
		// 12 hits gives "5/12".
		holder.stats.setText(activity.getString(R.string.joinandhit, record
				.getJoinCount()
				+ "/" + record.getHitCount()));
		// Listeners are rebuilt on each bind so a recycled row acts on its current record. The
		// share button is held as shareButton.
		holder.shareButton.setOnClickListener(new ShareClickListener(this,
				record));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,
				record));
		return convertView;
	}
}
