/*
 * Handles messages for ProductDetailsHelper on the looper of the thread that built the helper.
 * Message 0 fills in the company name, type and icon from helper.info. Message 1 is the 15-second
 * timeout from createTmpChat and reports a failed chat. Message 2 is the timeout from
 * contactCustomerService.
 */
package com.android.riches.creater.product.details;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class DetailsHandler extends Handler {
	final ProductDetailsHelper helper;

	DetailsHandler(ProductDetailsHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// info is read without a null check, so it must be set before message 0 is sent.
			String iconUrl = helper.info.getIconUrl();
			String companyName = helper.info.getName();
			String companyType = helper.info.getType();

			helper.companyName.setText(DeviceUtils.convertChinese(companyName));
			helper.companyType.setText(DeviceUtils.convertChinese(companyType));
			ImageCache.setBackgroundOptions(helper.companyIcon, iconUrl,
					DefaultImages.getDefaultCompanyImage(), true, true);
			break;
		case 1:
			// Reported as a failure with no message and no jid, and applied on the UI thread.
			helper.postResult(false, null, null);
			break;
		case 2:
			// Dismisses the dialog and shows the toast only while the progress dialog is still
			// showing and the talk button is visible.
			if (helper.talkButton.isShown() && ProgressDialogUtils.isDialogShowing()) {
				ProgressDialogUtils.dismissDialog();
				ToastUtil.show(helper.activity, R.string.badconn, Toast.LENGTH_LONG);
			}
			break;
		}
	}
}
