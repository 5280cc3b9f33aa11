/*
 * Fetches the kinds, the types and, unless the activity already caches classes, the class list, on
 * the thread that TypePanel.refreshData starts. It then hands all three lists to a DataApplier on
 * the UI thread, because views may only be touched there.
 */
package com.android.riches.creater.panels;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.classes.ClassRepository;

import java.util.ArrayList;

final class DataLoader implements Runnable {

	DataLoader(TypePanel owner) {
		this.owner = owner;
	}

	public final void run() {
		ArrayList typeList = ClassRepository.getKinds();
		ArrayList propertyList = ClassRepository.getTypes();
		ArrayList cachedList = HomeActivity.cachedList;
		if (cachedList == null || cachedList.size() == 0) {
			cachedList = ClassRepository.getClasses();
		}
		owner.activity.runOnUiThread(new DataApplier(this, propertyList, cachedList, typeList));
	}

	final TypePanel owner;
}
