/*
 * Builds and controls the floating cat overlay: one window holding an animated button and a chat
 * bubble. init lazily inflates the layout, sizes the views through ScreenAdapter, loads fifteen
 * animation frames and prepares the window parameters; the handler's first tick then attaches the
 * window. showChatBubble enlarges the window and shifts it left and up when a bubble opens, and
 * undoes both on close. The fields are package-visible because the handler and both listeners read
 * and write them directly.
 */
package com.android.riches.creater.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.lang.reflect.Method;

/**
 * 悬浮图标显示类。
 */
public final class FloatingView {
	/**
	 * Supplies the context for inflation, preferences and system services, and holds the chatItems
	 * list the handler reads.
	 */
	FloatingWindowService service;
	
	public FloatingView(FloatingWindowService _service){
		this.service = _service;
	}
	
	
	 /**
	  * 窗口管理者
	  */
	protected WindowManager windowManager;
	
	/**
	 * The gesture listener writes x/y here while dragging; any size or position change needs
	 * updateViewLayout to take effect.
	 */
	protected WindowManager.LayoutParams layoutParams;

	/**
	 * 窗口的根布局
	 */
	protected View rootView;
	/**
	 * 气泡
	 */
	protected LinearLayout chatLayout;
	private Animation showAnimation;
	
	/**
	 *  聊天内容。在气泡显示Dialog根文本
	 */
	protected TextView chatText;
	/**
	 *  气泡中的图片
	 */
	protected ImageView catImage;
	/**
	 * 悬浮猫按钮，背景为动画帧
	 */
	protected Button catButton;
	
	private ScrollView chatScroll;
	
	private FloatingGestureListener gestureListener;

	/**
	 * Null until init runs, which is why FloatingTouchListener checks it.
	 */
	GestureDetector gestureDetector;
	/** 动画帧资源 */
	int[] catFrames;
	/**
	 * Index into catFrames; the handler wraps it back to 0 at the array length.
	 */
	int frameIndex;
	
	/**
	 * True while rootView is attached, so the handler never adds or removes it twice.
	 */
	boolean visible = false;
	
	/**
	 * Uses the no-argument Handler constructor, so it binds to the looper of the thread
	 * constructing this view.
	 */
	Handler handler = new FloatingHandler(this);
	final void init(){

		// All view fields stay null until this first pass; later calls do nothing.
		if (this.rootView == null) {
			
			this.showAnimation = AnimationUtils.loadAnimation(service, R.anim.anim_scale_showfast_xy);
			//加载屏幕尺寸
			ScreenAdapter.loadScreenSize(service);
			//初始化状态监听器
			this.gestureListener = new FloatingGestureListener(service, this);
			//初始化手势监听器。
			this.gestureDetector = new GestureDetector(gestureListener);
			
			this.rootView = LayoutInflater.from(service).inflate(R.layout.view_floatcat, null);
			this.chatLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_chat);
			this.chatScroll = (ScrollView) this.rootView.findViewById(R.id.sv_chat);
			this.chatText = (TextView) this.rootView.findViewById(R.id.tv_chat);
			this.catImage = (ImageView)this.rootView.findViewById(R.id.iv_chat);
			this.catButton = (Button) this.rootView.findViewById(R.id.btn_cat);
			
			try {
				// setOverScrollMode is located by scanning public method signatures and invoked
				// reflectively with 2, the platform's OVER_SCROLL_NEVER value; the first matching
				// method is used.
				if (DeviceUtils.getSdkVersion() > 9) {
					Method method = null;
					Method[] methods = this.chatScroll.getClass()
							.getMethods();
					for (int i = 0, il = methods.length; i < il; i++) {
						if (methods[i].toString().indexOf(
								"setOverScrollMode") != -1) {
							method = methods[i];
							break;
						}
					}
					if (method != null) {
						try {
							method.invoke(this.chatScroll, 2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//初始化聊天区域尺寸。
			ScreenAdapter.setViewSize(this.chatScroll, 200,120);
			ScreenAdapter.setViewPadding(this.chatScroll, 18, 18, 12, 5);
			//图片尺寸。
			ScreenAdapter.setViewSize(catImage, 200,33);
			//按钮尺寸
			ScreenAdapter.setViewSize(catButton, 72,72);
			//动画帧
			catFrames = new int[] { R.drawable.float_cat001,
					R.drawable.float_cat002, R.drawable.float_cat003,
					R.drawable.float_cat004, R.drawable.float_cat005,
					R.drawable.float_cat006, R.drawable.float_cat007,
					R.drawable.float_cat008, R.drawable.float_cat009,
					R.drawable.float_cat010, R.drawable.float_cat011,
					R.drawable.float_cat012, R.drawable.float_cat013,
					R.drawable.float_cat014,R.drawable.float_cat015};
			// frameIndex is still 0 here, so the first frame shows before the handler starts
			// advancing it.
			this.catButton.setBackgroundResource(catFrames[frameIndex]);
			windowManager = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			this.layoutParams = new WindowManager.LayoutParams();
			// Starts horizontally at half the stored screen width; y keeps its default of 0.
			this.layoutParams.x = PreferenceStore.getScreenWidth(service) / 2;
			// SDK 26 and later reject TYPE_PHONE for apps; the overlay type takes its place.
			this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			this.layoutParams.format = PixelFormat.RGBA_8888;
			this.layoutParams.flags = 40;
			// The window starts at the collapsed button size and only grows while a bubble is
			// open.
			setSizeParams();
			// Attached last, after the gesture detector exists.
			this.catButton.setOnTouchListener(new FloatingTouchListener(this));
		}
	}
	/**
	 * Collapsed window size, used at init and whenever the bubble closes.
	 */
	private void setSizeParams(){
		this.layoutParams.width = ScreenAdapter.scaleWidth(72f);
		this.layoutParams.height = ScreenAdapter.scaleHeight(72f);
	}
	
	/**
	 * Clearing pending message 1 first keeps a single tick chain even when the service is started
	 * many times.
	 */
	public final void startCatAnimation(){
		//移除待处理的动画消息
		this.handler.removeMessages(1);
		//重新开始动画循环
		this.handler.sendEmptyMessage(1);
	}
	/**
	 * 显示或隐藏气泡。
	 * @param content 要显示的内容，为null时隐藏气泡
	 */
	protected final void showChatBubble(String content){
		// 气泡切换中时不处理
		if(!this.handler.hasMessages(2)){
			if(content != null){
				chatLayout.setVisibility(View.VISIBLE);
				layoutParams.width = ScreenAdapter.scaleWidth(272f);
				layoutParams.height = ScreenAdapter.scaleHeight(305f);
				
				
				// Empty text means the bubble is closed, so only the first opening hides the
				// button and shifts the window; replacing text in an open bubble keeps its
				// position. Example with unscaled values: x 540 becomes 440 and y 0 becomes -43,
				// because 87/2 is integer division.
				if(chatText.getText().toString().trim().length() == 0){
					catButton.setVisibility(View.INVISIBLE);
					this.layoutParams.x = layoutParams.x
							- ScreenAdapter.scaleWidth(200f)/2;
					this.layoutParams.y = layoutParams.y
							- ScreenAdapter.scaleHeight(87f)/2;
				}
				this.chatText.setText(DeviceUtils.convertChinese(content));
				this.windowManager.updateViewLayout(rootView, layoutParams);
				// Played after the layout update so the bubble animates at its new size.
				chatLayout.startAnimation(this.showAnimation);
				//发消息，消息拖延时间为0.4s
				this.handler.sendEmptyMessageDelayed(2, 400);
			}else{
				chatLayout.setVisibility(View.GONE);
				this.setSizeParams();
				
				
				// Mirrors the open path: the offset is added back only when text was showing, so
				// closing an already closed bubble leaves the position alone.
				if(chatText.getText().toString().trim().length() > 0){
					catButton.setVisibility(View.INVISIBLE);
					this.layoutParams.x = layoutParams.x
							+ ScreenAdapter.scaleWidth(200f)/2;
					this.layoutParams.y = layoutParams.y
							+ ScreenAdapter.scaleHeight(87f)/2;
				}
				// Clearing the text is what marks the bubble as closed for the next open check.
				this.chatText.setText("");
				this.windowManager.updateViewLayout(rootView, layoutParams);
				//发消息，消息拖延时间为0.4s
				this.handler.sendEmptyMessageDelayed(2, 400);
			}
		}
	}
	
	
}
