package com.android.riches.creater.product.details;

import android.text.Html;
import android.widget.TextView;

import com.android.riches.creater.image.HtmlImageGetter;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LoadCallback;

/**
 * When an image of the details text has come, the text is set again so that it shows.
 */
final class DetailsImageCallback implements LoadCallback {
	final ProductDetailsHelper helper;
	private final TextView textView;
	private final String details;

	DetailsImageCallback(ProductDetailsHelper helper, TextView textView, String details) {
		this.helper = helper;
		this.textView = textView;
		this.details = details;
	}

	@Override
	public final void onComplete() {
		helper.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				textView.setText(Html.fromHtml(DeviceUtils.convertChinese(details),
						HtmlImageGetter.create(helper.activity, DetailsImageCallback.this), null));
			}
		});
	}
}
