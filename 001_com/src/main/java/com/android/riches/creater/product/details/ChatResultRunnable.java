package com.android.riches.creater.product.details;

import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.chatwin.ChatActivity;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The answer to a service or temporary chat request: on success the chat with the given jid
 * opens, else the server's words (or a timeout) are shown. Either way the pending timeouts go.
 */
final class ChatResultRunnable implements Runnable {
	final ProductDetailsHelper helper;
	private final boolean success;
	private final String msg;
	private final String jid;

	ChatResultRunnable(ProductDetailsHelper helper, boolean success, String msg, String jid) {
		this.helper = helper;
		this.success = success;
		this.msg = msg;
		this.jid = jid;
	}

	@Override
	public final void run() {
		helper.handler.removeMessages(1);
		helper.handler.removeMessages(2);
		ProgressDialogUtils.dismissDialog();
		if (success && jid != null && jid.length() > 0) {
			ArrayList uids = new ArrayList();
			uids.add(jid);
			ArrayList names = new ArrayList();
			names.add(msg != null && msg.length() > 0 ? msg : jid);
			Intent intent = new Intent(helper.activity, ChatActivity.class);
			intent.putExtra("chatWithUids", uids);
			intent.putExtra("chatWithUnames", names);
			helper.activity.startActivity(intent);
		} else if (msg != null && msg.length() > 0) {
			ToastUtil.showToast(helper.activity, msg, Toast.LENGTH_LONG);
		} else {
			ToastUtil.show(helper.activity, R.string.timeout, Toast.LENGTH_LONG);
		}
	}
}
