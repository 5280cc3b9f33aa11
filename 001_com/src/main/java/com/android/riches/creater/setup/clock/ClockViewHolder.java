/*
 * Holder for the seven views of one alarm row, filled in by ClockListAdapter.getView; it keeps the
 * adapter so row code can reach the adapter's Context.
 */
package com.android.riches.creater.setup.clock;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 闹钟元素持有者
 */
final class ClockViewHolder {

	/**
	 * 标题
	 */
	TextView titleView;

	/**
	 * 时间
	 */
	TextView timeView;

	/**
	 * 推迟时间
	 */
	TextView delayView;
	
	/**
	 * 闹钟铃声
	 */
	TextView musicView;
	
	/**
	 * 启/停
	 */
	TextView stateView;

	/**
	 * 信息
	 */
	TextView infoView;

	/**
	 * 布局
	 */
	LinearLayout layoutView;

	/**
	 * 适配器
	 */
	final ClockListAdapter adapter;

	ClockViewHolder(ClockListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
