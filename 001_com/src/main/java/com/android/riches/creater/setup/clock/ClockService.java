/*
 * Background service that keeps one ClockWatchTask thread polling the saved alarms; each onCreate
 * or onStart stops any previous thread, waits for it, and starts a new one. The static running
 * flag asks the watcher to call reloadAlarms on its next pass, and alarmReady lets one alarm fire
 * until it is set true again. reloadAlarms parses ClockStore records into parallel lists the
 * watcher reads by index, with delays holding each time shifted by its stored minutes. On destroy
 * the service starts NoticeService.
 */
package com.android.riches.creater.setup.clock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.riches.creater.notify.NoticeService;
import com.android.riches.creater.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * 唤醒服务
 */
public class ClockService extends Service {

	/**
	 * 標題列表
	 */
	ArrayList titles;

	/**
	 * 時間列表
	 */
	ArrayList times;

	/**
	 * 推遲時間列表
	 */
	ArrayList delays;

	/**
	 * 鈴聲路徑列表
	 */
	ArrayList musicPaths;

	/**
	 * 鬧鍾ID列表
	 */
	ArrayList ids;

	/**
	 * 該鬧鍾是否為啟用狀態
	 */
	ArrayList enabledFlags;

	/**
	 * 是否需要重新加載鬧鍾
	 */
	public static boolean running = false;

	/**
	 * 服務狀態(就緒)
	 */
	public static boolean alarmReady = false;

	/**
	 * 循環標誌
	 */
	boolean looping;

	/**
	 * 監控間隔
	 */
	int intervalMs = 1000;

	/**
	 * 工作線程
	 */
	private Thread worker;

	/**
	 * 停止並重新啟動worker（喚醒線程）
	 */
	private void startWorker() {
		// Clearing looping lets the old watcher leave its loop after the current pass, which
		// includes a sleep of intervalMs, so join can block the calling thread for about that
		// long.
		looping = false;
		if (worker != null) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			worker = null;
		}
		looping = true;
		// running makes the new watcher reload alarms before its first check, and alarmReady
		// allows the next match to fire.
		running = true;
		alarmReady = true;
		worker = new Thread(new ClockWatchTask(this));
		worker.start();
	}

	/**
	 * 加載/重新加載鬧鍾
	 */
	final synchronized void reloadAlarms() {
		ArrayList clocks = ClockStore.loadClocks(this);

		ids = new ArrayList();
		titles = new ArrayList();
		times = new ArrayList();
		delays = new ArrayList();
		musicPaths = new ArrayList();
		enabledFlags = new ArrayList();

		ArrayList delayInts = new ArrayList();

		for (Iterator i = clocks.iterator(); i.hasNext();) {
			String clock = (String) i.next();
			if (clock.length() == 0) {
				continue;
			}
			String clockItems[] = clock.split(",");

			titles.add(clockItems[0]);
			times.add(clockItems[2]);
			delayInts.add(clockItems[3]);
			musicPaths.add(clockItems[4]);
			// Field 12 equal to 1 marks the alarm enabled; fields 1 and 5 to 11 are not used by
			// the service.
			enabledFlags.add(Integer.valueOf(clockItems[12]) == 1);
			ids.add(clockItems[13]);
		}
		LogUtils.logLabeled("times", new StringBuilder().append(times.size())
				.append(",").append(times).toString());
		LogUtils.logLabeled("delayInts", new StringBuilder().append(delayInts.size())
				.append(",").append(delayInts).toString());
		for (int index = 0; index < times.size(); index++) {
			String time = (String) times.get(index);
			int delay = Integer.valueOf((String) delayInts.get(index));
			// Example: 08:00 with delay 5 stores 08:05; with a delay of 0 or less both lists hold
			// 08:00, and the watcher matches either entry.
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
		LogUtils.logLabeled("delays", new StringBuilder().append(delays.size())
				.append(",").append(delays).toString());
	}

	/**
	 * 綁定
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null so clients cannot bind; the service runs only through start requests.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ClockPlayer.init(this);
		this.startWorker();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Starting NoticeService here means that stopping this service brings that one up.
		startService(new Intent(this, NoticeService.class));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Each start request repeats init and restarts the worker, which reloads the alarms and
		// allows firing again.
		ClockPlayer.init(this);
		this.startWorker();
	}
}
