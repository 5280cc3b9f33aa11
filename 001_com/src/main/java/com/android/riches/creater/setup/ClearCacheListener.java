/*
 * Wipes the signed-in user's stored data once the clear-cache confirmation is accepted. It nulls
 * the account preferences, empties two private preference files, logs the user out, deletes the
 * app directory on external storage when that storage is mounted, and then deletes the internal
 * cache directory. SetupManager.showClearCacheDialog attaches it as the positive button, so it
 * runs on the UI thread.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.io.File;

import app.launcher.AppConfig;

final class ClearCacheListener implements DialogInterface.OnClickListener {
	final SetupManager outer;

	ClearCacheListener(SetupManager manager) {
		outer = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PreferenceStore.setUnameFile(outer.homeActivity, null);
		PreferenceStore.setTel(outer.homeActivity, null);
		PreferenceStore.setPasswd(outer.homeActivity, null);
		PreferenceStore.setUuid(outer.homeActivity, null);
		PreferenceStore.setUserId(outer.homeActivity, null);
		PreferenceStore.setXid(outer.homeActivity, null);
		PreferenceStore.setIsTg(outer.homeActivity, false);
		PreferenceStore.setShortUrl(outer.homeActivity, null);
		PreferenceStore.setUname(outer.homeActivity, null);
		// commit() writes synchronously, so both preference files are already empty when logout
		// runs below.
		SharedPreferences.Editor editor = outer.homeActivity.getSharedPreferences("class_display",
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		PreferenceStore.setAboutImgVer(outer.homeActivity, null);
		PreferenceStore.saveZmrInfo(outer.homeActivity, "", "", "", "", "", "");
		SharedPreferences.Editor shortcutEditor = outer.homeActivity.getSharedPreferences(
				"cancreateshortcut", Context.MODE_PRIVATE).edit();
		shortcutEditor.clear();
		shortcutEditor.commit();
		outer.homeActivity.userInfoController.logout(true);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			DeviceUtils.deleteRecursively(new File(StoragePaths.APP_DIR));
			// The version records are reset only in this branch, together with deleting the
			// directory, and restart at 1 for the indev version and 0 for the back version.
			// Without mounted storage they keep their values.
			PreferenceStore.setIndevVer(outer.homeActivity,
					1, AppConfig.getRawAgentId(), AppConfig.getAgentXid());
			PreferenceStore.setBackVer(outer.homeActivity, 0);
			ToastUtil.show(outer.homeActivity, R.string.cachecleared, Toast.LENGTH_LONG);
		} else {
			ToastUtil.show(outer.homeActivity, R.string.nosd,
					Toast.LENGTH_LONG);
		}
		// This runs after both branches, so the internal cache is removed even when external
		// storage is unavailable.
		DeviceUtils.deleteRecursively(outer.homeActivity.getCacheDir());
	}

}
