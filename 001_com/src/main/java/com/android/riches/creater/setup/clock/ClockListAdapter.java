/*
 * List adapter for the saved alarms: it reads comma-separated records from ClockStore into
 * parallel lists indexed by row and builds each row from them. Fields used are 0 title, 1 info, 2
 * HH:mm time, 3 delay minutes, 4 ringtone path, 12 enabled when 1, and 13 id; the other fields are
 * ignored here. refresh re-reads the store and notifies the list, and isEnabled reports each
 * alarm's enabled flag to the list.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * 鬧鍾列表適配器
 */
public final class ClockListAdapter extends BaseAdapter {

	/**
	 * 标题
	 */
	private ArrayList titles;

	/**
	 * 时间
	 */
	private ArrayList times;

	/**
	 * 推迟时间
	 */
	private ArrayList delays;
	
	/**
	 * 闹钟铃声路径
	 */
	private ArrayList musicPaths;

	/**
	 * 信息
	 */
	private ArrayList infos;

	/**
	 * ID
	 */
	private ArrayList ids;

	/**
	 * 该闹钟是否处于启用状态
	 */
	private ArrayList enabledFlags;

	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;
	
	/**
	 * 设置控制器
	 */
	ClockSetupController listener;

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 构造器
	 */
	public ClockListAdapter(Context context, ClockSetupController listener) {
		this.context=context;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		// Loading in the constructor means the lists are filled before the list first asks for a
		// count.
		loadClocks();
	}

	/**
	 * 加载闹钟
	 */
	private synchronized void loadClocks() {
		// Every list is replaced by a new one rather than cleared, and each non-empty record adds
		// one entry to each, so all lists stay the same length.
		ArrayList itemStrings = ClockStore.loadClocks(context);

		ids = new ArrayList();
		titles = new ArrayList();
		infos = new ArrayList();
		times = new ArrayList();
		delays = new ArrayList();
		musicPaths = new ArrayList();
		enabledFlags = new ArrayList();
		
		ArrayList delayInts = new ArrayList();

		for (Iterator it = itemStrings.iterator(); it.hasNext();) {
			String eachString = (String) it.next();
			if (eachString.length() == 0) {
				continue;
			}
			// A record needs at least 14 comma fields and a numeric field 12, otherwise the index
			// access or Integer.valueOf throws out of loadClocks.
			String[] clockItems = eachString.split(",");
			
			titles.add(clockItems[0]);
			infos.add(clockItems[1]);
			times.add(clockItems[2]);
			
			// Delays are kept aside as strings and turned into shifted times in the second loop,
			// index-aligned with times.
			delayInts.add(clockItems[3]);
			
			musicPaths.add(clockItems[4]);
			// Integer.valueOf(...) == 1 unboxes and compares values, so "1" gives true and "0" or
			// "2" give false.
			enabledFlags.add(Integer.valueOf(clockItems[12]) == 1);
			
			ids.add(clockItems[13]);
		}
		
		LogUtils.logLabeled("delayInts", new StringBuilder().append(
				delayInts.size()).append(",").append(delayInts).toString());
		for (int index = 0; index < times.size(); index++) {
			String time = (String) times.get(index);
			// A non-numeric delay throws NumberFormatException here, before the try below.
			int delay = Integer.valueOf((String) delayInts.get(index));
			// Example: time 07:30 with delay 10 gives 07:40, and 23:55 with delay 10 gives 00:05,
			// since only HH:mm is kept. A delay of 0 or less stores the plain time.
			if (delay > 0) {
				try {
					String[] clockSplits = time.split(":");
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.HOUR_OF_DAY, Integer
							.valueOf(clockSplits[0]));
					calendar.set(Calendar.MINUTE, Integer
							.valueOf(clockSplits[1]));
					calendar.add(Calendar.MINUTE, delay);
					time = sdf.format(calendar.getTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			delays.add(time);
		}

		LogUtils.logLabeled("times", new StringBuilder().append(times.size())
				.append(",").append(times).toString());
		LogUtils.logLabeled("delays", new StringBuilder().append(delays.size())
				.append(",").append(delays).toString());
	}

	/**
	 * 获取闹钟ID
	 */
	public final String getClockId(int position) {
		return (String) ids.get(position);
	}

	/**
	 * 刷新
	 */
	public final void refresh() {
		loadClocks();
		notifyDataSetChanged();
	}

	/**
	 * 获取标题
	 */
	public final String getTitle(int position) {
		return (String) titles.get(position);
	}

	/**
	 * 获取信息
	 */
	public final String getInfo(int position) {
		return (String) infos.get(position);
	}

	/**
	 * 获取小时
	 */
	public final int getHour(int position) {
		// Splits the stored time on the colon, e.g. "07:30" gives 7 here and 30 from getMinute.
		return Integer.valueOf(((String) times.get(position)).split(":")[0]);
	}

	/**
	 * 获取分钟
	 */
	public final int getMinute(int position) {
		return Integer.valueOf(((String) times.get(position)).split(":")[1]);
	}

	/**
	 * 获取长度
	 */
	@Override
	public final int getCount() {
		// ids has the same length as every other list after loadClocks, so any of them could give
		// the count.
		return ids.size();
	}

	/**
	 * 获取条目
	 */
	@Override
	public final Object getItem(int position) {
		// Returns null for every row; row data is read through the typed getters instead.
		return null;
	}

	/**
	 * 获取ID
	 */
	@Override
	public final long getItemId(int position) {
		// The row position is used as the id, so ids change when a refresh reorders or removes
		// alarms.
		return position;
	}

	/**
	 * 获取视图
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder and a freshly inflated view are built on every call and convertView is
		// not reused, so nothing from an earlier row carries over.
		ClockViewHolder holder = new ClockViewHolder(this);
		
		convertView = inflater.inflate(R.layout.item_clock, null);

		holder.titleView = (TextView) convertView
				.findViewById(R.id.tv_clockTitle);
		holder.timeView = (TextView) convertView.findViewById(R.id.tv_clockTime);
		holder.delayView = (TextView) convertView
				.findViewById(R.id.tv_clockDelay);
		holder.musicView = (TextView) convertView
				.findViewById(R.id.tv_clockMusic);
		holder.stateView = (TextView) convertView
				.findViewById(R.id.tv_clockState);
		holder.infoView = (TextView) convertView.findViewById(R.id.tv_clockInfo);
		holder.layoutView = (LinearLayout) convertView
				.findViewById(R.id.layout_clock_item);
		
		// The row position is stored as an Integer tag on the same layout that receives the
		// ItemTagClickListener below.
		holder.layoutView.setTag(Integer.valueOf(position));
		
		// Every text starts grey; only the state text changes colour below, to red when the alarm
		// is disabled.
		holder.delayView.setTextColor(0xff888888);
		holder.infoView.setTextColor(0xff888888);
		holder.stateView.setTextColor(0xff888888);
		holder.titleView.setTextColor(0xff888888);
		holder.timeView.setTextColor(0xff888888);
		holder.musicView.setTextColor(0xff888888);

		Drawable icCreate = holder.adapter.context.getResources().getDrawable(R.drawable.bg_setup_clock);
		// setCompoundDrawables draws with the bounds already set, so they are set first, scaled
		// from 52 by 45 base units.
		icCreate.setBounds(0, 0, ScreenAdapter.scaleWidth(52.0F), ScreenAdapter.scaleHeight(45.0F));
		holder.titleView.setCompoundDrawables(icCreate, null, null, null);
		
		ScreenAdapter.setTextSizeScaled(holder.titleView, 30);

		ScreenAdapter.setTextSizeScaled(holder.timeView, 25);
		ScreenAdapter.setTextSizeScaled(holder.delayView, 25);
		ScreenAdapter.setTextSizeScaled(holder.musicView, 25);
		ScreenAdapter.setTextSizeScaled(holder.stateView, 25);
		ScreenAdapter.setTextSizeScaled(holder.infoView, 25);
		
		holder.layoutView.setOnClickListener(new ItemTagClickListener(holder));
		
		String title=(String) titles.get(position);
		// True when the title is a suffix of "null": the word itself, "", "l", "ll" or "ull"; each
		// of these shows the nullTitle string.
		if ("null".endsWith(title)) {
			title = context.getString(R.string.nullTitle);
		}
		holder.titleView.setText(DeviceUtils.convertChinese(title));
		
		holder.timeView.setText(context.getString(R.string.clockTime, times.get(position)));
		
		String delay=(String) delays.get(position);
		// Same suffix test; a delay equal to "null", copied from an unparseable time, shows the
		// nullData text.
		if ("null".endsWith(delay)) {
			delay = context.getString(R.string.clockDelay, context.getString(R.string.nullData));
		} else {
			delay = context.getString(R.string.clockDelay, delay);
		}
		holder.delayView.setText(delay);
		
		String clockMusic=(String) musicPaths.get(position);
		// The ringtone file name is shown only when the stored path exists on disk; otherwise the
		// defaultClockMusic string is shown.
		File music = new File(clockMusic);
		String musicName;
		if (music.exists()) {
			musicName = music.getName();
		} else {
			musicName = context.getString(R.string.defaultClockMusic);
		}
		clockMusic = context.getString(R.string.clockMusic, musicName);
		holder.musicView.setText(clockMusic);
		
		boolean state = (Boolean) enabledFlags.get(position);
		String stateStr = state ? context.getString(R.string.enabled)
				: context.getString(R.string.disabled);
		holder.stateView.setText(context.getString(R.string.clockState, stateStr));
		if (state) {
			holder.stateView.setTextColor(0xff888888);
		} else {
			holder.stateView.setTextColor(0xffff0000);
		}
		
		String info=(String) infos.get(position);
		if ("null".endsWith(info)) {
			info = context.getString(R.string.clockInfo, context
					.getString(R.string.nullData));
		} else {
			info = context.getString(R.string.clockInfo, info);
		}
		holder.infoView.setText(info);
		return convertView;
	}

	/**
	 * 获取当前item状态
	 */
	@Override
	public final boolean isEnabled(int position) {
		// Requires loadClocks to have run and position to be below getCount.
		return (Boolean) enabledFlags.get(position);
	}
}
