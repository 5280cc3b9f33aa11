/*
 * Full-screen alarm page started by ClockWatchTask when an alarm fires: it shows the alarm title,
 * the current time and the time five minutes from now, and wires a sliding drawer and a close
 * button to listener classes that receive this activity. handled is package-visible and is not set
 * within this class; while it is false, Back pauses playback through ClockPlayer before the page
 * closes. Text and view sizes are scaled through ScreenAdapter, which is measured here if no
 * earlier screen has done it.
 */
package com.android.riches.creater.setup.clock;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 提醒页面
 */
public class ClockActivity extends Activitys {

	/**
	 * 消息正在被处理中
	 */
	boolean handled;

	/**
	 * 消息
	 */
	Handler handler = new ClockHandler(this);

	/**
	 * “关闭”按钮
	 */
	private Button closeButton;

	/**
	 * “显示时间”文本框
	 */
	private TextView timeView;

	/**
	 * “显示标题”文本框
	 */
	private TextView titleView;

	/**
	 * “显示为铃声”文本框
	 */
	private TextView upTipView;

	/**
	 * “下次提醒时间”按钮
	 */
	LinearLayout nextLayout;

	/**
	 * “下次提醒时间”文本框
	 */
	private TextView nextTipView;

	/**
	 * “提示时间”文本框
	 */
	private TextView nextTimeView;

	/**
	 * “推拉”
	 */
	SlidingDrawer drawer;

	/**
	 * “分隔”元素之一
	 */
	private ImageView lineImage;

	/**
	 * “推拉”布局
	 */
	private LinearLayout slideLayout;

	/**
	 * “分隔”元素之一
	 */
	private View spaceView;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_clocking);

		// The isInitialized guard means measureScreenSize runs only when no earlier screen has
		// measured.
		if (!ScreenAdapter.isInitialized()) {
			ScreenAdapter.measureScreenSize(this);
		}

		drawer = (SlidingDrawer) findViewById(R.id.sliding_clock);
		upTipView = (TextView) findViewById(R.id.tv_clocking_uptip);
		titleView = (TextView) findViewById(R.id.tv_clocking_title);
		timeView = (TextView) findViewById(R.id.tv_clocking_time);
		nextTipView = (TextView) findViewById(R.id.tv_clocking_nexttip);
		nextTimeView = (TextView) findViewById(R.id.tv_clocking_nexttime);
		spaceView = findViewById(R.id.space_clocking);
		lineImage = (ImageView) findViewById(R.id.clocking_line);
		slideLayout = (LinearLayout) findViewById(R.id.clocking_slide);
		nextLayout = (LinearLayout) findViewById(R.id.layout_clocking_next);
		closeButton = (Button) findViewById(R.id.btn_close_clock);

		String title = getIntent().getStringExtra("title");
		// The stored title field can hold the word "null" (the list adapter tests for it too), and
		// that word is swapped for the clockTip string; a missing extra stays Java null and goes
		// to convertChinese as is.
		if ("null".equals(title)) {
			title = getString(R.string.clockTip);
		}
		titleView.setText(DeviceUtils.convertChinese(title));

		// The next-reminder label is now plus 5 minutes, so 23:58 shows 00:03, because Calendar
		// carries the hour and day over.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 5);
		nextTimeView
				.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));

		timeView.setText(new SimpleDateFormat("HH:mm").format(new Date()));
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		closeButton.setOnClickListener(new StopAlarmClickListener(this));

		ScreenAdapter.setTextSizeScaled(titleView, 35);
		ScreenAdapter.setTextSizeScaled(timeView, 35);
		ScreenAdapter.setTextSizeScaled(nextTipView, 35);
		ScreenAdapter.setTextSizeScaled(nextTimeView, 35);
		ScreenAdapter.setTextSizeScaled(upTipView, 35);
		ScreenAdapter.setTextSizeScaled(closeButton, 25);

		ScreenAdapter.setViewSize(slideLayout, 480, 320);
		ScreenAdapter.setViewSize(nextLayout, 480, 168);
		ScreenAdapter.setViewSize(closeButton, 480, 0);
		ScreenAdapter.setViewSize(spaceView, 0, 30);
		ScreenAdapter.setViewSize(lineImage, 480, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending message 0 so ClockHandler no longer acts on this activity once it is
		// gone.
		this.handler.removeMessages(0);
	}

	/**
	 * 按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is handled here; every key, Back included, is still passed on to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!handled) {
				ClockPlayer.pauseAlarm();
			}
			// The home activities are refreshed through ActivityStack before this page finishes.
			ActivityStack.refreshHomeActivities();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onRestart() {
		// resetHomeState runs before the superclass callback both here and in onResume, so it runs
		// each time the page comes back to the front.
		DeviceUtils.resetHomeState();
		super.onRestart();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		DeviceUtils.resetHomeState();
		super.onResume();
	}
}
