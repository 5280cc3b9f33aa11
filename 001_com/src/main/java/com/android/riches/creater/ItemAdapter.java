package com.android.riches.creater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.classes.model.KindItem;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

/**
 * Grid adapter of one page of the class catalogue: the cached classes of one kind (all kinds when
 * the kind is null), narrowed by a property tag. A tap opens the class.
 */
public final class ItemAdapter extends BaseAdapter {

	private HomeActivity activity;
	private LayoutInflater inflater;
	private KindItem kindItem;
	private String filterKey;
	private boolean loadEnabled = true;
	private ArrayList items = new ArrayList();

	public ItemAdapter(HomeActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	/** Shows the classes of this kind; null shows every class. The tag filter is cleared. */
	public final void setKindItem(KindItem kindItem) {
		this.kindItem = kindItem;
		this.filterKey = null;
		rebuild();
	}

	/** Keeps only the classes that carry this property id. */
	public final void setFilterKey(String key) {
		this.filterKey = key;
		rebuild();
	}

	/** While false, covers not yet cached are not loaded (the grid is scrolling). */
	public final void setLoadEnabled(boolean enabled) {
		this.loadEnabled = enabled;
	}

	private void rebuild() {
		items = new ArrayList();
		if (HomeActivity.cachedList != null) {
			for (int i = 0; i < HomeActivity.cachedList.size(); i++) {
				ClassInfo cls = (ClassInfo) HomeActivity.cachedList.get(i);
				if (kindItem != null && !kindItem.getId().equals(cls.getKind())) {
					continue;
				}
				if (filterKey != null && !cls.hasProperty(filterKey)) {
					continue;
				}
				items.add(cls);
			}
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_class_grid, null);
		}
		final ClassInfo cls = (ClassInfo) items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_class_icon);
		TextView name = (TextView) view.findViewById(R.id.tv_class_name);
		name.setText(DeviceUtils.convertChinese(cls.getName()));
		if (loadEnabled || ImageCache.isCached(cls.getIconUrl())) {
			ImageCache.setBackgroundOptions(icon, cls.getIconUrl(), DefaultImages.getDefaultProductImage(), true, true);
		} else {
			icon.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
		}
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.openCategory(cls, false);
			}
		});
		return view;
	}
}
