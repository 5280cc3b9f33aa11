/*
 * Handles, on the looper of the thread that builds VideoController, the numbered messages from
 * LoadVideosTask, PlayCheckTask and VideoController. It turns them into UI actions: dismissing the
 * progress dialog, showing the list, toasts, playback or dialogs. Message 2 rebuilds the list from
 * the cache and reselects the last played video. Message 4 plays a permitted item. Messages 6 and
 * 7 offer sharing or charging through the small listener classes.
 */
package com.android.riches.creater.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

final class VideoHandler extends Handler {
	final VideoController controller;

	public VideoHandler(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ProgressDialogUtils.dismissDialog();
			break;
		// Sent by LoadVideosTask when the list came back empty.
		case 1:
			HomeActivity.instance.showProductsTab();
			break;
		case 2:
			// show the cached list and select the last played video, if any
			ArrayList videos = (ArrayList) controller.videoCache
					.get(HomeActivity.currentCategory.getId());
			Context c = this.controller.activity;
			String classId = HomeActivity.currentCategory.getId();
			String uuid = PreferenceStore.getUuid(c);
			String titleKey = uuid + "_" + "title_" + classId;
			String urlKey = uuid + "_" + "url_" + classId;
			// These keys match the ones recordAndPlay writes, so the title last played by this
			// user in this class can be found.
			SharedPreferences sp = c.getSharedPreferences("video_record", 0);
			String title = sp.getString(titleKey, null);
			String url = sp.getString(urlKey, null);
			HashMap r = null;
			if (title != null && url != null) {
				r = new HashMap();
				r.put("TITLE", title);
				r.put("URL", url);
			}
			// -1 means no row is highlighted; the first item whose title equals the saved title
			// wins, matched by title alone, not by URL.
			int selectedIndex = -1;
			if (r != null) {
				url = (String) r.get("URL");
				title = (String) r.get("TITLE");
				for (int i = 0; i < videos.size(); i++) {
					VideoItem item = (VideoItem) videos.get(i);
					if (title.equals(item.getTitle())) {
						selectedIndex = i;
						break;
					}
				}
			}
			controller.adapter.setVideos(videos, selectedIndex);
			if (selectedIndex != -1) {
				controller.listView.setSelection(selectedIndex);
			}
			boolean isPlayNow = msg.getData().getBoolean("playNow", false);
			// Playback starts only when asked for and when the list layout is on screen. A saved
			// video replays directly without the server check; otherwise row 0 goes through
			// onVideoClicked.
			if (this.controller.activity.videoListLayout.isShown() && isPlayNow) {
				if (r != null) {
					this.controller.playVideo(title, url);
				} else {
					this.controller.onVideoClicked(0);
				}
			}
			break;
		case 3:
			ToastUtil.show(this.controller.activity, R.string.areadre6,
					Toast.LENGTH_LONG);
			break;
		// arg1 holds the position that PlayCheckTask checked.
		case 4:
			this.controller.recordAndPlay(msg.arg1);
			break;
		case 5:
			ToastUtil.show(this.controller.activity, R.string.videoGuest,
					Toast.LENGTH_LONG);
			break;
		case 6:
			// A type-"0" class gets a two-button dialog with the share listener; other classes
			// also get a charge button.
			if (HomeActivity.currentCategory != null
					&& "0".equals(HomeActivity.currentCategory.getType())) {
				AlertDialog.Builder builder = DialogBuilders
						.newDialogBuilder(this.controller.activity);
				builder.setIcon(R.drawable.aaa_icon);
				builder.setTitle(R.string.regtip);
				builder.setMessage(R.string.aplayre2a);
				builder.setPositiveButton(R.string.adver,
						new GuestRegisterListener(controller))
						.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			} else {
				AlertDialog.Builder builder = DialogBuilders
						.newDialogBuilder(this.controller.activity);
				builder.setIcon(R.drawable.aaa_icon);
				builder.setTitle(R.string.regtip);
				builder.setMessage(R.string.aplayre2);
				builder.setPositiveButton(R.string.adver, new MemberRegisterListener(controller))
						.setNeutralButton(R.string.charge, new ChargeDialogListener(controller))
						.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			}
			break;
		// Reached when PlayCheckTask got auth 4; the only action offered is charging.
		case 7:
			AlertDialog.Builder builder = DialogBuilders
					.newDialogBuilder(this.controller.activity);
			builder.setIcon(R.drawable.aaa_icon);
			builder.setTitle(R.string.regtip);
			builder.setMessage(R.string.nextneedcharge);
			builder.setPositiveButton(R.string.charge, new NextChargeDialogListener(controller))
					.setNegativeButton(R.string.cancel, null);
			builder.create().show();
			break;
		case 8:
			ToastUtil.show(this.controller.activity, R.string.areadre6,
					Toast.LENGTH_LONG);
			break;
		}
	}
}
