/*
 * Posts a mail request to the server's mail endpoint with the recipient plus URL-encoded title and
 * body. It runs on whichever thread starts it.
 */
package com.android.riches.creater.mail;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class MailSendTask implements Runnable {

	private final String content;
	private final String toMail;
	
	MailSendTask(String _content, String _toMail){
		this.content = _content;
		this.toMail  = _toMail;
	}
	
	@Override
	public final void run() {
		
		Map<String,String> param = new HashMap<String,String>();
		try {
			// Title and content are URL-encoded before going into the form, while toMail is put as
			// is.
			String title = URLEncoder.encode("《瞎猫》支付交易通知", "UTF-8");
			String content = URLEncoder.encode(this.content, "UTF-8");
			
			param.put("toMail", this.toMail);
			param.put("title", title);
			param.put("content", content);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The response is discarded, so a failed send goes unnoticed by the task.
		HttpUtils.postFormWithRetry(ApiUrls.MAIL_SERVICE, param);
		
	}
}
