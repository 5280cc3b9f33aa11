/*
 * Shows the customer-service list passed in the launching intent and lets the user pick one to
 * chat with. onCreate fills a CServsAdapter from the "list" extra and attaches two listeners: a
 * scroll listener that toggles avatar loading and an item listener that starts the chat.
 */
package com.android.riches.creater.product.details;

import android.os.Bundle;
import android.widget.ListView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;

import java.util.ArrayList;

public class CServsActivity extends Activitys {
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_cservs);
		
		findViewById(R.id.v_back).setOnClickListener(new BackClickListener(this));
		
		ListView lstv_cservs = (ListView)findViewById(R.id.lv_cservs);
		
		ArrayList<CustomerService> cservs = (ArrayList<CustomerService>)getIntent().getSerializableExtra("list");
		final CServsAdapter cservsAdapter = new CServsAdapter(this);
		lstv_cservs.setAdapter(cservsAdapter);
		// setItems also turns image loading on, so the first visible rows fetch their avatars.
		cservsAdapter.setItems(cservs);
		lstv_cservs.setOnScrollListener(new ServsScrollListener(this, cservsAdapter));
		lstv_cservs.setOnItemClickListener(new ServsItemClickListener(this, cservsAdapter));
	}
}
