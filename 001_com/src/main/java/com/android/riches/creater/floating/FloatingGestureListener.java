/*
 * Turns gestures on the floating cat into actions. A press records the finger and window
 * positions, and a drag moves the overlay by the finger's offset from that press. A long press
 * opens IniterActivity when none of the home, index or loading screens is open, and a single tap
 * toggles the chat bubble. It writes FloatingView's layoutParams directly and applies them through
 * its windowManager.
 */
package com.android.riches.creater.floating;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

/**
 * 悬浮图标手势点触监听器。 当用户点触悬浮图标时（<code>MotionEvent.ACTION_DOWN</code>） 保存相对位置，
 * 以使点触猫后，使其不会移动。 在长触时跳转至相应的首页面
 * 当用户在猫上滚动的时候，不停进行换位置。
 */
public final class FloatingGestureListener extends GestureDetector.SimpleOnGestureListener{

	/**
	 * The FloatingWindowService passed in by FloatingView.init, so this is not an activity
	 * context.
	 */
	private Context context;

	private FloatingView view;
	/** 点在屏幕上的位置 */
	private int downX;
	private int downY;
	/** 窗口的位置 */
	private int startX;
	private int startY;

	public FloatingGestureListener(Context _context, FloatingView _view) {
		this.context = _context;
		this.view = _view;
	}

	/**
	 * 判断主页、首页及加载页是否均未打开。
	 * 
	 * @return 三者均未打开时返回 true
	 */
	private final static boolean isAppUnlocked(){
		// Also decides which greeting a tap shows, so the long-press hint matches what a long
		// press would do.
		return !ActivityStack.hasHomeActivity()
				&& !ActivityStack.hasIndexActivity()
				&& !ActivityStack.hasLoadingActivity();
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		// Screen-based raw coordinates match the window's x/y. Saving both here lets onScroll
		// compute absolute positions instead of summing per-event deltas.
		this.downX = (int) e.getRawX();
		this.downY = (int) e.getRawY();
		this.startX = this.view.layoutParams.x;
		this.startY = this.view.layoutParams.y;

		return super.onDown(e);
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (isAppUnlocked()){
			Intent intent = new Intent(context, IniterActivity.class);
			// NEW_TASK is needed because the activity is started from a service context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		super.onLongPress(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// Example: pressed at (100,200) with the window at (50,60), then the finger at (130,180)
		// gives a move of (30,-20) and a window at (80,40).
		int moveX = (int) e2.getRawX() - downX;
		int moveY = (int) e2.getRawY() - downY;
		this.view.layoutParams.x = startX + moveX;
		this.view.layoutParams.y = startY + moveY;
		this.view.windowManager.updateViewLayout(view.rootView,
				this.view.layoutParams);
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		// Any pending toast is dismissed before the bubble changes.
		ToastUtil.cancel(context);
		//默认的对话显示状态
		if (!view.chatLayout.isShown()) {
			if (isAppUnlocked()) {
				view.showChatBubble("您好主人,我是“瞎猫”,长按可以启动我^_~在设置中也可以隐藏我哦");
			} else {
				view.showChatBubble("您好主人,我是“瞎猫”,您准备把我放哪里呢^_~在设置中也可以隐藏我哦");
			}
		} else {
			view.showChatBubble(null);
		}
		return super.onSingleTapUp(event);
	}

}
