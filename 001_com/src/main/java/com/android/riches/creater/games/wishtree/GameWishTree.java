/*
 * Runs the wish tree screen. It shows the tree view built from the wish list passed in the intent,
 * shakes the tree on strong accelerometer readings, plays looping music while in the foreground,
 * and loads prize records on request. onCreate builds the views and listeners; onResume and
 * onPause pair sensor registration with starting and stopping the music; onDestroy releases the
 * tree view. The package-private fields are the state that this package's listener, loader and
 * handler classes read and write.
 */
package com.android.riches.creater.games.wishtree;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.views.ViewGameWishTree;

import java.util.ArrayList;

public class GameWishTree extends Activitys {
	/**
	 * Holds at most one prize record dialog. WishTreeHandler sets it, dismissRecordDialog clears
	 * it, and ShakeListener checks it before shaking.
	 */
	Dialog recordDialog;
	HomeActivity home;
	private Button backButton;
	private Button homeButton;
	private ImageView advImage;
	WishTreeResultDialog treeData;
	protected ViewGameWishTree wishTreeView;
	private SensorManager sensorManager;
	private SoundPlayer musicPlayer;
	/**
	 * Created along with the activity on the main thread, so messages posted by RecordLoader's
	 * worker thread are handled on the UI thread.
	 */
	Handler handler = new WishTreeHandler(this);
	/**
	 * Written by RecordLoader on a worker thread before it posts to the handler, then read on the
	 * UI thread by WishTreeHandler and TabClickListener.
	 */
	ArrayList allRecords;
	ArrayList myRecords;

	private final SensorEventListener sensorListener = new ShakeListener(this);

	/**
	 * 关闭中奖记录弹窗
	 */
	final void dismissRecordDialog() {
		if (recordDialog != null) {
			recordDialog.dismiss();
			recordDialog = null;
		}
	}

	public final boolean isHomeButtonShown() {
		// isShown is false once the button or any ancestor is hidden or the view is detached;
		// WishTreeHandler uses this to tell whether the screen is still showing.
		return homeButton != null && homeButton.isShown();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_game_wishtree);
		musicPlayer = new SoundPlayer(this);

		home = ActivityStack.findHomeActivity();
		// 获取摇钱树组件
		wishTreeView = (ViewGameWishTree) this.findViewById(R.id.viewGameWishTree);
		// The serialized list from the intent goes straight into WishTreeResultDialog, and the
		// tree view then uses that object.
		ArrayList daa = (ArrayList) getIntent().getSerializableExtra("beanWishTrees");
		advImage = (ImageView) this.findViewById(R.id.iv_gameadvbottom);
		backButton = (Button) this.findViewById(R.id.btn_tree_back);
		homeButton = (Button) this.findViewById(R.id.btn_tree_home);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		treeData = new WishTreeResultDialog(this, daa);
		wishTreeView.setTreeData(treeData);

		// 注册返回按钮的点击事件
		backButton.setOnClickListener(new BackClickListener(this));
		// 响应加载中奖记录
		homeButton.setOnClickListener(new LoadRecordsClickListener(this));
		// 为图片控件设置背景
		advImage.setBackgroundResource(R.drawable.adv_local);
		// 屏幕适配：摇摇树下方的广告牌的尺寸
		ScreenAdapter.setViewSize(this.advImage, 0, 56);
	}

	@Override
	protected void onDestroy() {
		wishTreeView.release();// 释放view资源
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(sensorListener);
		musicPlayer.stopLoop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Registered here and removed in onPause, so shakes are only detected in the foreground;
		// playLoop builds a new player, so the music restarts from the beginning on each resume.
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		musicPlayer.playLoop();
		super.onResume();
	}
}
