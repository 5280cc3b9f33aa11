package com.android.riches.creater.product.details;

import android.content.Intent;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ToastUtil;

/**
 * The details view's one click listener: count, company page, talk to service, store, buy (or
 * buy with points) and the details dialog.
 */
final class DetailsClickListener implements View.OnClickListener {
	final ProductDetailsHelper helper;

	private DetailsClickListener(ProductDetailsHelper helper) {
		this.helper = helper;
	}

	DetailsClickListener(ProductDetailsHelper helper, byte unused) {
		this(helper);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_product_details_sub:
			ProductDetailsHelper.changeCount(helper, false);
			break;
		case R.id.btn_product_details_plus:
			ProductDetailsHelper.changeCount(helper, true);
			break;
		case R.id.layout_pro_details_compinfo:
			ProductDetailsHelper.openCompanyPage(helper);
			break;
		case R.id.btn_prodt_talk:
			// several services of the company: the user picks one in the list
			if (helper.info != null && helper.info.getServices().size() > 1) {
				Intent intent = new Intent(helper.activity, CServsActivity.class);
				intent.putExtra("list", helper.info.getServices());
				helper.activity.startActivity(intent);
			} else {
				ProductDetailsHelper.contactCustomerService(helper);
			}
			break;
		case R.id.btn_prodt_store:
			if (!ProductDetailsHelper.isAllSelected(helper)) {
				ToastUtil.show(helper.activity, R.string.selectpros, 1);
			} else {
				ProductDetailsHelper.storeProduct(helper);
				ToastUtil.show(helper.activity, R.string.storedgoods, 1);
			}
			break;
		case R.id.btn_prodt_buy:
		case R.id.btn_prodt_buyuseCfb:
			if (!ProductDetailsHelper.isAllSelected(helper)) {
				ToastUtil.show(helper.activity, R.string.selectpros, 1);
			} else if (PreferenceStore.getUuid(helper.activity).length() == 0) {
				ToastUtil.show(helper.activity, R.string.nologinpay, 1);
			} else {
				helper.activity.productPayHelper.showProduct(helper.product,
						Integer.valueOf(helper.countButton.getText().toString().trim()).intValue(),
						helper.selectedTags, v.getId() == R.id.btn_prodt_buyuseCfb);
			}
			break;
		case R.id.btn_product_details_icon:
		case R.id.iv_product_details_icon:
			ProductDetailsHelper.showDetailsDialog(helper);
			break;
		}
	}
}
