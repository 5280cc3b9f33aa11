/*
 * Caches the child views of one inflated row so that VideoListAdapter.getView finds them through
 * the row's tag instead of searching again.
 */
package com.android.riches.creater.video;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder {
	final VideoListAdapter adapter;

	VideoViewHolder(VideoListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
	TextView content;
	Button playButton;
	Button wechatButton;
	Button discussButton;
	Button shareButton;
	Button taskButton;
}
