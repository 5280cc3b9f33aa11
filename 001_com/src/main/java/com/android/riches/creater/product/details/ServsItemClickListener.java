/*
 * Turns a tap on a customer-service row into a temporary chat started from the home screen. It
 * finds HomeActivity through ActivityStack, finishes the list screen and calls createTmpChat with
 * the service's id. If there is no home activity, or that call throws, it shows a timeout toast
 * instead.
 */
package com.android.riches.creater.product.details;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

final class ServsItemClickListener implements AdapterView.OnItemClickListener{
	final CServsActivity activity;
	private final CServsAdapter adapter;
	
	ServsItemClickListener(CServsActivity activity, CServsAdapter adapter){
		this.activity = activity;
		this.adapter = adapter;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CustomerService service = adapter.getServ(position);
		HomeActivity homeAty = ActivityStack.findHomeActivity();
		if(null != homeAty){
			try {
				activity.finish();
				homeAty.productDetailsHelper.createTmpChat(service.getId());
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(activity, R.string.timeout, Toast.LENGTH_LONG);
			}
		} else {
			ToastUtil.show(activity, R.string.timeout, Toast.LENGTH_LONG);
		}
	}
}
