/*
 * Loop run by the ClockService worker: while looping holds, it reloads alarms when asked, sleeps
 * intervalMs, then looks for the first enabled alarm whose time or shifted time equals the current
 * HH:mm. A match opens ClockActivity in a new task, starts the ringtone through ClockPlayer,
 * clears alarmReady and takes a wake lock, so no further alarm fires until alarmReady is set true
 * again, as a service restart does.
 */
package com.android.riches.creater.setup.clock;

import android.content.Intent;

import com.android.riches.creater.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 轮询当前时间，到点时触发闹钟
 */
final class ClockWatchTask implements Runnable {

	final ClockService service;

	ClockWatchTask(ClockService clockService) {
		this.service = clockService;
	}

	@Override
	public final void run() {
		while (service.looping) {

			if (ClockService.running) {
				service.reloadAlarms();
				ClockService.running = false;
			}

			try {
				Thread.sleep(service.intervalMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			boolean alarmOn = false;
			String alarmId = "", title = "", musicPath = "";
			String alarmCheckTime=sdf.format(new Date());
			if (service.ids != null) {
				for (int i = 0, size = service.ids.size(); i < size; i++) {
					try {
						String time = (String) service.times.get(i);
						String delay = (String) service.delays.get(i);

						// Matching is by minute only: an alarm at 07:30 matches on every pass
						// during 07:30, and clearing alarmReady below is what keeps it from firing
						// on each of those passes.
						if ((time.equals(alarmCheckTime) || delay
								.equals(alarmCheckTime))
								&& (Boolean) service.enabledFlags.get(i)) {

							alarmId = (String) service.ids.get(i);
							title = (String) service.titles.get(i);
							musicPath = (String) service.musicPaths.get(i);
							alarmOn = true;
							break;
						}
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}

			if (alarmOn && ClockService.alarmReady) {
				Intent intent = new Intent(service, ClockActivity.class);
				intent.putExtra("title", title);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(intent);
				ClockPlayer.startPlayback(alarmId, musicPath);
				ClockService.alarmReady = false;

				DeviceUtils.acquireWakeLock(service);
			}
		}
	}
}
