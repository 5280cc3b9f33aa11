package com.android.riches.creater.product.details;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.product.index.CompanyInfo;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

/**
 * Loads the seller of the product on show; DetailsHandler message 0 fills the company row.
 */
final class CompanyInfoLoader implements Runnable {
	final ProductDetailsHelper helper;

	CompanyInfoLoader(ProductDetailsHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		HashMap form = new HashMap();
		form.put("id", helper.product.getCompanyId());
		String json = HttpUtils.postFormWithRetry(ApiUrls.companyInfoUrl, form);
		CompanyInfo info = json == null ? null : CompanyInfo.parse(json);
		if (info != null) {
			helper.info = info;
			helper.handler.sendEmptyMessage(0);
		}
	}
}
