package com.android.riches.creater;

import android.os.Message;

/**
 * Ticks every 500 ms while the decoders are set up (DecoderActivity.decoding), counting the steps
 * and posting each to the activity's handler.
 */
final class DecoderInitTask implements Runnable {

	final DecoderActivity activity;

	DecoderInitTask(DecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (DecoderActivity.decoding) {
			Message msg = activity.handler.obtainMessage(0);
			msg.arg1 = activity.initStep++;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
