/*
 * Shared click listener for the buttons of one list row. VideoListAdapter.getView creates it with
 * that row's position, and it dispatches on the clicked view's id.
 */
package com.android.riches.creater.video;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.share.ShareManager;

final class VideoItemClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	private int position;

	public VideoItemClickListener(VideoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_video_play:
			// playingIndex is stored one-based, so row 0 becomes 1; the play, share and task
			// buttons all set it.
			VideoListAdapter.playingIndex = this.position+1;
			adapter.controller.onVideoClicked(position);
			break;

		case R.id.iv_video_share:
			VideoListAdapter.playingIndex = this.position+1;
			adapter.activity.shareManager.showShareDialog(null, adapter.activity);
			break;
		case R.id.iv_video_task:
			VideoListAdapter.playingIndex = this.position+1;
			HomeActivity.instance.showTask();
			break;
		// The discuss button opens the discussion of this row's video in place of the list, and
		// leaves playingIndex unchanged.
		case R.id.iv_video_discuss:
			HomeActivity.instance.isTypeListening();
			HomeActivity.instance.isTypeCoding();
			HomeActivity.instance.setTypeCoding(false);
			// The discussion gets the current class id and this row video's id, title and summary,
			// with the remaining fields null.
			VideoItem video = adapter.getVideo(position);
			HomeActivity.homePage.hideAll();
			adapter.activity.audioDiscussHelper.show(new PlayInfo(HomeActivity.currentCategory.getId(), video.getId(), video.getTitle(), video.getSummary(), null, null, null));
			break;
		// The wchat button calls a static ShareManager method and doesn't use the row.
		case R.id.iv_video_wchat:
			ShareManager.openWxShareActivity();
			break;
		default:
			break;
		}
	}

}
