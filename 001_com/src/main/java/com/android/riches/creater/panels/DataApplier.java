/*
 * Runs on the UI thread to apply the lists that a DataLoader fetched. It closes the loading
 * dialog, then stores each list on the TypePanel or the activity only when it is non-empty, so an
 * empty fetch keeps earlier data. It gives each type pager page its kind item, then either binds
 * the type buttons or shows a no-data toast when no kinds came back.
 */
package com.android.riches.creater.panels;

import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.model.KindItem;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

final class DataApplier implements Runnable {

	DataApplier(DataLoader loader, ArrayList types, ArrayList cachedList, ArrayList typeList) {
		this.loader = loader;
		this.propertyList = types;
		this.cachedList = cachedList;
		this.typeList = typeList;
	}

	public final void run() {
		ProgressDialogUtils.dismissDialog();
		if (propertyList.size() > 0)
			loader.owner.propertyList = propertyList;
		if (cachedList.size() > 0) {
			HomeActivity.cachedList = cachedList;
			if (loader.owner.activity.typePager != null) {
				// page 0 has no kind; pages 1 to 3 are audio, read and video, as showClasses,
				// showClassesPage and TypePageListener number them (kinds: read, audio, video)
				for (int k = 0; k < 4; k++) {
					KindItem item = null;
					// With no kinds, every page gets null; otherwise typeList needs at least three
					// entries. For example, page 2 gets typeList.get(0), the kind that
					// bindTypeButtons puts on the read button.
					if (typeList.size() > 0)
						switch (k) {
						case 0:
						default:
							break;

						case 1:
							item = (KindItem) typeList.get(1);
							break;

						case 2:
							item = (KindItem) typeList.get(0);
							break;

						case 3:
							item = (KindItem) typeList.get(2);
							break;
						}
					loader.owner.getAdapter(k).setKindItem(item);
				}

			}
		}
		if (typeList.size() > 0) {
			loader.owner.typeList = typeList;
			loader.owner.bindTypeButtons();
		} else {
			ToastUtil.showToast(loader.owner.activity, R.string.nodatafound, Toast.LENGTH_LONG);
		}
	}

	final DataLoader loader;
	private final ArrayList propertyList;
	private final ArrayList cachedList;
	private final ArrayList typeList;
}
