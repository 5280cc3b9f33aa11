/*
 * Shows send history in three tabs. The btn_sendsuc and btn_sendfail tabs show records from the
 * TeamStore database through ResultAdapter, and the btn_sending tab shows the list held by
 * MmsEditActivity through SendingAdapter. onCreate binds the views, installs one
 * ButtonClickListener for all buttons and an ItemClickListener for rows, then opens tab 0. The
 * helper listener classes keep no state of their own; they work through this activity's
 * package-visible fields (etKeyword, tvSendResult, resultAdapter, recordDatabase, progressDialog).
 */
package com.android.riches.creater.contact.home.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.ActivityHolder;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.idata.Activitys;

public class HistoryActivity extends Activitys{
	
	private Button btnSendSuc;
	private Button btnSendFail;
	private Button btnSending;
	private Button btnSearchByName;
	private Button btnSearchByTel;
	private Button btnSearchByTime;
	private Button btnSearchByContent;
	private Button btnSearchNull;
	private RelativeLayout layoutSendResult;
	private RelativeLayout layoutSending;
	EditText etKeyword;
	private ListView lvHistory;
	private ListView lvSending;
	TextView tvSendResult;
	private TextView tvExportLogs;
	ResultAdapter resultAdapter;
	private SendingAdapter sendingAdapter;
	TeamStore recordDatabase;
	/**
	 * Starts at -1 so the first switchTab(0) from onCreate is not skipped by the same-tab check.
	 */
	private int currentTab = -1;
	ProgressDialog progressDialog;
	
	/**
	 * Mode 0 loads status-1 records and mode 1 loads status-0 records from the database. Mode 2
	 * only shows the sending list and counts it, with no reload. Choosing the tab already shown
	 * does nothing, so a repeated tap keeps any active search. Any other value only updates
	 * currentTab.
	 */
	public void switchTab(int mode) {
		if (currentTab != mode) {
			currentTab = mode;
			switch (currentTab) {
			case 0:
				layoutSending.setVisibility(View.GONE);
				layoutSendResult.setVisibility(View.VISIBLE);
				btnSendSuc.setBackgroundResource(R.drawable.btn_bg_blue_center);
				btnSendFail.setBackgroundResource(R.drawable.btn_bg_black_center);
				btnSending.setBackgroundResource(R.drawable.btn_bg_black_center);
				resultAdapter.loadRecords(1);
				// The count is read after loadRecords, so it reflects the fresh, unfiltered list.
				tvSendResult.setText(getString(R.string.countrecord, resultAdapter.getCount()));
				break;
			case 1:
				layoutSending.setVisibility(View.GONE);
				layoutSendResult.setVisibility(View.VISIBLE);
				btnSendSuc.setBackgroundResource(R.drawable.btn_bg_black_center);
				btnSendFail.setBackgroundResource(R.drawable.btn_bg_blue_center);
				btnSending.setBackgroundResource(R.drawable.btn_bg_black_center);
				resultAdapter.loadRecords(0);
				tvSendResult.setText(getString(R.string.countrecord, resultAdapter.getCount()));
				break;
			case 2:
				layoutSendResult.setVisibility(View.GONE);
				layoutSending.setVisibility(View.VISIBLE);
				btnSendSuc.setBackgroundResource(R.drawable.btn_bg_black_center);
				btnSendFail.setBackgroundResource(R.drawable.btn_bg_black_center);
				btnSending.setBackgroundResource(R.drawable.btn_bg_blue_center);
				tvSendResult.setText(getString(R.string.countrecord, sendingAdapter.getCount()));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The null check lets this run before onCreate has built the adapter; the refresh reloads the
	 * current mode and drops any search filter.
	 */
	public void refresh() {
		if (resultAdapter != null) {
			resultAdapter.refresh();
		}
	}

	/**
	 * Updates only when ActivityHolder returns an MmsEditActivity; the adapter then keeps the list
	 * object that getHistoryList returned.
	 */
	public void refreshSendingList() {
		MmsEditActivity mmsEditActivity = ActivityHolder.getMmsEditActivity();
		if (mmsEditActivity != null) {
			sendingAdapter.setRecords(mmsEditActivity.getHistoryList());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_chooser_tab_history);
		
		// The database must exist before ResultAdapter is built below, because the adapter reads
		// from it.
		recordDatabase = new TeamStore(this);
		
		layoutSendResult = (RelativeLayout) this
				.findViewById(R.id.layout_sendresult);
		layoutSending = (RelativeLayout) this
				.findViewById(R.id.layout_sending);
		btnSendSuc = (Button) this.findViewById(R.id.btn_sendsuc);
		btnSendFail = (Button) this.findViewById(R.id.btn_sendfail);
		btnSending = (Button) this.findViewById(R.id.btn_sending);
		btnSearchByName = (Button) this.findViewById(R.id.btn_searchbyname);
		btnSearchByTel = (Button) this.findViewById(R.id.btn_searchbytel);
		btnSearchByTime = (Button) this.findViewById(R.id.btn_searchbytime);
		btnSearchByContent = (Button) this
				.findViewById(R.id.btn_searchbycontent);
		btnSearchNull = (Button) this.findViewById(R.id.btn_searchnull);
		etKeyword = (EditText) this.findViewById(R.id.et_keyword);
		lvHistory = (ListView) this.findViewById(R.id.lv_history);
		lvSending = (ListView) this.findViewById(R.id.lv_sending);
		tvSendResult = (TextView) this.findViewById(R.id.tv_sendresult);
		tvExportLogs = (TextView) this.findViewById(R.id.tv_exportlogs);
		
		// One listener serves all nine clickable views and tells them apart by view id.
		ButtonClickListener clickListener = new ButtonClickListener(this, (byte) 0);
		btnSendSuc.setOnClickListener(clickListener);
		btnSendFail.setOnClickListener(clickListener);
		btnSending.setOnClickListener(clickListener);
		btnSearchByName.setOnClickListener(clickListener);
		btnSearchByTel.setOnClickListener(clickListener);
		btnSearchByTime.setOnClickListener(clickListener);
		btnSearchByContent.setOnClickListener(clickListener);
		btnSearchNull.setOnClickListener(clickListener);
		tvExportLogs.setOnClickListener(clickListener);
		
		resultAdapter = new ResultAdapter(this, recordDatabase);
		lvHistory.setAdapter(resultAdapter);
		sendingAdapter = new SendingAdapter(this);
		lvSending.setAdapter(sendingAdapter);
		lvHistory.setOnItemClickListener(new ItemClickListener(this));
		// Runs after sendingAdapter is created, since it writes into that adapter.
		refreshSendingList();

		// Comes last because switchTab uses the adapters and views assigned above.
		switchTab(0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
