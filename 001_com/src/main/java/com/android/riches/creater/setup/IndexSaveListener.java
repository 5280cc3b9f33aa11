/*
 * On confirming the index dialog, stores "showIndex" in the "setup" preferences as true only when
 * SetupManager.indexState is 0.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class IndexSaveListener implements DialogInterface.OnClickListener {
	final SetupManager settings;

	IndexSaveListener(SetupManager settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = settings.homeActivity;
		boolean showIndex = settings.indexState == 0;
		SharedPreferences.Editor editor = context.getSharedPreferences("setup", Context.MODE_PRIVATE).edit();
		editor.putBoolean("showIndex", showIndex);
		editor.commit();
	}
}
