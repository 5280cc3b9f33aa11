/*
 * Service that hosts the floating cat. Each start creates the view once, then restarts both its
 * animation loop and the chat polling thread. chatItems is the list the poller writes and the
 * handler reads. onCreate also starts polling, so the first start runs restartPolling twice, and
 * the second call replaces the first thread.
 */
package com.android.riches.creater.floating;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.riches.creater.cache.PreferenceStore;

import java.util.ArrayList;

public class FloatingWindowService extends Service{

	protected ArrayList chatItems = new ArrayList();
	
	public FloatingWindowService(){
		
	}
	boolean running;
	
   /**
	* 轮询与服务器交互的间隔时间：20 min
	*/
	private final long intervalMillis = 20 * 60 *1000;
	
	private Thread pollThread;
	
	/**
	 * The old thread is interrupted and its next sleep makes it return. running goes back to true
	 * straight away, so the interrupt, not the flag, is what stops the old thread.
	 */
	private void restartPolling(){
		running = false;
		if (this.pollThread != null) {
			try {
				pollThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
			pollThread = null;
		}
		this.running = true;
		this.pollThread = new Thread(new ChatPollTask(this));
		this.pollThread.start();
		// Cached items from preferences are loaded after the thread starts; the poller waits 2.5 s
		// before its first write.
		chatItems = PreferenceStore.getFloatBeans(this);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		restartPolling();
	}


	@Override
	public void onDestroy() {
		// Clearing running and interrupting lets the poller leave either at its loop check or
		// during its sleep.
		running = false;
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}
		super.onDestroy();
	}

	private FloatingView view;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(view == null){
			view = new FloatingView(this);
		}
		view.startCatAnimation();
		restartPolling();
	}
	
}
