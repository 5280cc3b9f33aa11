/*
 * Feeds the video ListView. It holds the current list of VideoItem, the highlighted row and a flag
 * that decides whether uncached icons may be fetched. VideoController and VideoHandler replace the
 * data through clearVideos, setVideos and setSelectedIndex, each of which allows images and
 * redraws. VideoScrollListener toggles the flag while the list scrolls. getView reuses row views
 * through VideoViewHolder and gives each row a fresh click listener bound to its position.
 */
package com.android.riches.creater.video;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ScreenAdapter;

import java.util.ArrayList;

public final class VideoListAdapter extends BaseAdapter {
	HomeActivity activity;
	/**
	 * A raw ArrayList of VideoItem; setVideos keeps the caller's list itself, which VideoHandler
	 * takes from the controller's cache.
	 */
	private ArrayList videos;
	private LayoutInflater inflater;
	VideoController controller;
	private boolean loadImages;
	/**
	 * The row drawn with the orange title; -1 or any out-of-range value highlights nothing.
	 */
	private int selectedIndex;
	/**
	 * One-based index of the last row whose play, share or task button was tapped; it is static,
	 * so all adapters share it.
	 */
	public static int playingIndex = 0;
	public VideoListAdapter(HomeActivity activity ,VideoController c) {
		this.activity = activity;
		this.controller = c;
		inflater = LayoutInflater.from(activity);
		this.videos = new ArrayList();
	}

	/**
	 * Swaps in a new empty list rather than clearing the old one, so a list still held in the
	 * controller's cache stays intact.
	 */
	public void clearVideos() {
		this.videos = new ArrayList();
		this.loadImages = true;
		this.notifyDataSetChanged();
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		this.loadImages = true;
		this.notifyDataSetChanged();
	}

	public void setVideos(ArrayList videos, int selected) {
		this.videos = videos;
		this.selectedIndex = selected;
		this.loadImages = true;
		this.notifyDataSetChanged();
	}

	public void setLoadImages(boolean loadImages) {
		this.loadImages = loadImages;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the current list.
	 */
	public VideoItem getVideo(int position) {
		return (VideoItem) videos.get(position);
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder h;
		// A new row view is inflated and its children looked up once; recycled views bring their
		// holder back through the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_video, null);
			h = new VideoViewHolder(this);
			h.icon = (ImageView) convertView.findViewById(R.id.iv_video_icon);
			h.title = (TextView) convertView.findViewById(R.id.tv_video_title);
			h.content = (TextView) convertView
					.findViewById(R.id.tv_video_content);
			h.playButton = (Button) convertView
					.findViewById(R.id.iv_video_play);
			h.wechatButton = (Button) convertView
					.findViewById(R.id.iv_video_wchat);
			h.discussButton = (Button) convertView
					.findViewById(R.id.iv_video_discuss);
			h.shareButton = (Button) convertView
					.findViewById(R.id.iv_video_share);
			h.taskButton = (Button) convertView
					.findViewById(R.id.iv_video_task);

			ScreenAdapter.setViewSize(h.icon, 84, 126);
			h.taskButton.setVisibility(View.VISIBLE);
			ScreenAdapter.setViewSquare((View) h.playButton, 50);
			ScreenAdapter.setViewSquare((View) h.wechatButton, 50);
			ScreenAdapter.setViewSquare((View) h.discussButton, 50);
			ScreenAdapter.setViewSquare((View) h.shareButton, 50);
			ScreenAdapter.setViewSquare((View) h.taskButton, 50);
			convertView.setTag(h);
		} else {
			h = (VideoViewHolder) convertView.getTag();
		}

		VideoItem video = (VideoItem) videos.get(position);
		// Cached icons are always set; uncached ones are fetched only while loadImages is true.
		if (ImageCache.isCached(video.getIconUrl())) {
			ImageCache.setBackgroundOptions(h.icon, video.getIconUrl(),
					DefaultImages.getDefaultProductImage(), true, true);
		} else {
			// while the list is scrolling, only the placeholder is shown
			if (loadImages) {
				ImageCache.setBackgroundOptions(h.icon, video.getIconUrl(),
						DefaultImages.getDefaultProductImage(), true, true);
			} else {
				h.icon.setBackgroundDrawable(DefaultImages
						.getDefaultProductImage());
			}
		}

		// Titles are numbered from 1: position 0 shows "1." followed by the converted title.
		h.title.setText((position + 1) + "."
				+ DeviceUtils.convertChinese(video.getTitle()));
		h.content.setText(DeviceUtils.convertChinese(video.getSummary()));
		// A new listener on every bind keeps recycled buttons pointing at the current position.
		VideoItemClickListener vicl = new VideoItemClickListener(this,
				position);
		h.playButton.setOnClickListener(vicl);
		h.wechatButton.setOnClickListener(vicl);
		h.discussButton.setOnClickListener(vicl);
		h.shareButton.setOnClickListener(vicl);
		h.taskButton.setOnClickListener(vicl);

		if (position == selectedIndex) {
			h.title.setTextColor(Color.rgb(230, 105, 30));
		} else {
			h.title.setTextColor(Color.BLACK);
		}
		return convertView;
	}

}
