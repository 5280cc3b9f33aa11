/*
 * Scrolls the dialog's image scroll view back to the top when message 0 arrives, but only while
 * helper.dialog exists and is showing; showDetailsDialog posts that message 400 ms after the
 * dialog opens.
 */
package com.android.riches.creater.product.details;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

final class ScrollHandler extends Handler {
	final ProductDetailsHelper helper;
	private final ScrollView scrollView;
	
	ScrollHandler(ProductDetailsHelper helper, ScrollView scrollView){
		this.helper = helper;
		this.scrollView = scrollView;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			if(null != helper.dialog){
				if(helper.dialog.isShowing()){
					scrollView.scrollTo(0, 0);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
