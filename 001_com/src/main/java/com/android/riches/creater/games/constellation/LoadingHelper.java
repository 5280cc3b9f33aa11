/*
 * Shows a progress dialog with the loading string through ProgressDialogUtils; OneConsHandler
 * closes it with ProgressDialogUtils.dismiss when a result arrives.
 */
package com.android.riches.creater.games.constellation;

import android.content.Context;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;

public final class LoadingHelper {
	Context context;

	public LoadingHelper(Context context) {
		this.context = context;
	}

	public final void showLoading() {
		ProgressDialogUtils.showWithResId(context, R.string.loading, true);
	}
}
