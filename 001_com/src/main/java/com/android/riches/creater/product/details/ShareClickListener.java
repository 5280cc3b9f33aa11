package com.android.riches.creater.product.details;

import android.text.Html;
import android.view.View;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.share.ShareManager;

/**
 * Shares the product: its name and the start of its details, its first image and its page.
 */
final class ShareClickListener implements View.OnClickListener {
	final ProductDetailsHelper helper;
	private final String details;
	private final String imageUrl;

	ShareClickListener(ProductDetailsHelper helper, String details, String imageUrl) {
		this.helper = helper;
		this.details = details;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View v) {
		String text = details == null ? "" : Html.fromHtml(details).toString().trim();
		if (text.length() > 60) {
			text = text.substring(0, 60) + "...";
		}
		String title = helper.product.getName() + (text.length() > 0 ? " " + text : "");
		String url = ApiUrls.companyPageUrl + helper.product.getCompanyId() + "&product=" + helper.product.getProductId();
		helper.dismissDialog();
		helper.activity.shareManager.shareWithImage(helper.activity, title, imageUrl, url);
		ShareManager.shareProductId = helper.product.getProductId();
	}
}
