package com.android.riches.creater;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the decoder setup's progress in the title while DecoderInitTask ticks (message 0 carries
 * the step in arg1).
 */
final class DecoderHandler extends Handler {

	final DecoderActivity activity;

	DecoderHandler(DecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0 && DecoderActivity.decoding) {
			StringBuilder title = new StringBuilder(activity.getString(R.string.init_decoders));
			for (int i = 0; i < msg.arg1 % 4; i++) {
				title.append('.');
			}
			activity.setTitle(title);
		}
	}
}
