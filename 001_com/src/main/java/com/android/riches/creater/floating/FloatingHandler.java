/*
 * Drives the floating cat on the looper of the thread that built its FloatingView. Message 1 is a
 * self-repeating 300 ms tick that attaches or detaches the overlay to follow the show preference.
 * The same tick advances the animation frame and opens or closes the bubble when the clock matches
 * a chat item's start or end time. Message 2 reveals the cat button after a bubble change.
 */
package com.android.riches.creater.floating;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.riches.creater.cache.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class FloatingHandler extends Handler {

	final FloatingView view;
	
	FloatingHandler(FloatingView _view){
		super();
		this.view = _view;
	}
	
	

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(PreferenceStore.getShowFloatCat(view.service)){
				if(!view.visible ){
					// init only builds views on its first call, so re-adding after a removal
					// reuses the same rootView.
					view.init();
					view.windowManager.addView(view.rootView, view.layoutParams);
					view.visible = true;
				}
				view.frameIndex++;
				if(view.frameIndex == view.catFrames.length){
					//超过帧的长度，从零开始播放
					view.frameIndex = 0;
				}
				view.catButton.setBackgroundResource(view.catFrames[view.frameIndex]);
				//按时间显示的聊天内容
				ArrayList chatItems = this.view.service.chatItems;
								
					if (chatItems != null && chatItems.size() != 0) {
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
					// Second resolution with 300 ms ticks means each matching second is seen by
					// three or four ticks; repeats within 400 ms of a change are dropped by
					// showChatBubble's message-2 check.
					String time = sdf.format(new Date());
					for (int i = 0; i < chatItems.size(); i++) {
						ChatItem item = (ChatItem) chatItems.get(i);
						String startTime = item.getStartTime();
						String endTime = item.getEndTime();
						String content = item.getContent();
						// 到达开始时间，显示消息
						if (time.equals(startTime)) {
							view.showChatBubble(content);
							break;
						} else if (time.equals(endTime)) {
							// 到达结束时间，隐藏气泡
							view.showChatBubble(null);
							break;
						}
					}
				}
			}else{
				if(view.visible){
					// removeView needs the rootView that was attached; init does nothing here once
					// views exist.
					view.init();
					view.windowManager.removeView(view.rootView);
					view.visible= false;
				}
			}
			// 每300毫秒更新一帧动画，不同与气泡提示的切换，更新动画帧是固定的。气泡的提示依赖于数据。
			view.handler.sendEmptyMessageDelayed(1, 300);
			break;
		case 2:
			// showChatBubble hides the button while the bubble changes; this shows it again 400 ms
			// later.
			view.catButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
}
