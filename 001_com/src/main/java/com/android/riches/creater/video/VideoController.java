/*
 * Drives the video tab of HomeActivity: it owns the list view, its adapter, a per-class cache of
 * loaded videos and the handler that worker results come back through. loadVideos either shows a
 * cached list at once or starts LoadVideosTask. A click goes through onVideoClicked, which decides
 * locally for guests or asks PlayCheckTask for signed-in users. recordAndPlay stores the choice
 * before starting the player. initList must run before loadVideos or any click, since both use
 * adapter.
 */
package com.android.riches.creater.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.player.videoPlayer.VideoPlayerActivity;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoController {
	HomeActivity activity;
	public VideoListAdapter adapter;
	/**
	 * Maps a class id to the ArrayList of VideoItem loaded for it; it is created lazily in
	 * loadVideos, so it is null until then.
	 */
	Map videoCache;
	Handler handler = new VideoHandler(this);
	public ListView listView;

	public VideoController(HomeActivity activity) {
		this.activity = activity;
	}

	final void playVideo(String title, String videoUrl) {
		Intent i = new Intent(activity, VideoPlayerActivity.class);
		i.putExtra("path", videoUrl);
		i.putExtra("title", title);
		activity.startActivity(i);
	}

	/**
	 * Saves the item's title and URL under "<uuid>_title_<classId>" and "<uuid>_url_<classId>" in
	 * the video_record preferences, where message 2 reads them back to reselect the last played
	 * row. It then highlights the row and plays it.
	 */
	final void recordAndPlay(int position) {
		VideoItem video = this.adapter.getVideo(position);
		String title = video.getTitle();
		String url = video.getVideoUrl();
		Context c = this.activity;
		String classId = HomeActivity.currentCategory.getId();
		String uuid = PreferenceStore.getUuid(c);
		String titleKey = uuid + "_" + "title_" + classId;
		String urlKey = uuid + "_" + "url_" + classId;
		SharedPreferences.Editor editor = c.getSharedPreferences("video_record",
				0).edit();
		editor.putString(titleKey, title);
		editor.putString(urlKey, url);
		editor.commit();
		this.adapter.setSelectedIndex(position);
		this.playVideo(title, url);
	}

	/**
	 * Returns null when there is no current class, no cache, an empty list or a null first item.
	 */
	public final String getFirstVideoId() {
		if (HomeActivity.currentCategory != null) {
			if (videoCache != null) {
				ArrayList cache = (ArrayList) videoCache.get(HomeActivity.currentCategory
						.getId());
				if (cache != null && cache.size() > 0) {
					VideoItem item = (VideoItem) cache.get(0);
					if (item != null)
						return item.getId();
				}
			}
		}
		return null;
	}

	public final void onVideoClicked(int position) {
		// An empty uuid marks a guest: guests are decided locally here, while signed-in users go
		// to the server check.
		if (PreferenceStore.getUuid(activity).length() == 0)
			if (position > 0) {
				if ("0".equals(HomeActivity.currentCategory.getType())) {
					// a guest may open only one video past the first one per class
					Context c = this.activity;
					int lastClicked = -1;
					boolean clickNext = false;
					String classId = HomeActivity.currentCategory.getId();
					SharedPreferences guestVideo = c.getSharedPreferences(
							"GuestVideo", 0);
					SharedPreferences.Editor editor;
					lastClicked = guestVideo.getInt(classId, lastClicked);
					// Example: in a type-"0" class a guest first taps row 3, so 3 is stored;
					// tapping row 3 again plays, while tapping row 5 only shows a toast. Row 0
					// never touches this record.
					if (lastClicked == -1 || lastClicked == position) {
						clickNext = true;
						editor = c.getSharedPreferences("GuestVideo", 0)
								.edit();
						editor.putInt(classId, position);
						editor.commit();
					}
					if (clickNext)
						recordAndPlay(position);
					else
						ToastUtil.show(activity, R.string.videoGuestAny,
								Toast.LENGTH_LONG);
				} else {
					ToastUtil.show(activity, R.string.videoGuest,
							Toast.LENGTH_LONG);
				}
			} else {
				recordAndPlay(position);
			}
		else {
			ProgressDialogUtils.showWithResId(this.activity,
					R.string.priavaing, false);
			// The progress dialog shown above is dismissed by the message 0 that PlayCheckTask
			// sends.
			new Thread(new PlayCheckTask(this, position)).start();
		}
	}

	public final void initList() {
		this.listView = (ListView) this.activity.findViewById(R.id.lv_videos);
		adapter = new VideoListAdapter(activity, VideoController.this);
		this.listView
				.setOnScrollListener(new VideoScrollListener(VideoController.this));
		this.listView.setAdapter(adapter);
	}

	public final void loadVideos() {
		HomeActivity.instance.isTypeListening();
		HomeActivity.instance.isTypeCoding();
		activity.videoListLayout.setVisibility(View.VISIBLE);
		if (this.videoCache == null) {
			this.videoCache = new HashMap();
		}
		ArrayList cache = (ArrayList) this.videoCache.get(HomeActivity.currentCategory
				.getId());
		// A cached list is shown through message 2 straight away with playNow false, so the
		// handler reselects the row but doesn't start playback.
		if (cache != null) {
			Message m = this.handler.obtainMessage();
			m.what = 2;
			m.arg2 = 1;
			m.getData().putBoolean("playNow", false);
			handler.sendMessageDelayed(m, 0);
		} else {
			ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
			this.adapter.clearVideos();
			new Thread(new LoadVideosTask(this)).start();
		}
	}

}
