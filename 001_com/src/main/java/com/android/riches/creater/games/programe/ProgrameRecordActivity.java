/*
 * Lists the user's published programe records: onCreate starts a background load, and
 * RecordMessageHandler passes the loaded list to the adapter and shows toasts. Tapping a row loads
 * that record's detail on another thread. The static currentRecord is read by GameToolPrograme to
 * decide whether its form shows a record or a draft.
 */
package com.android.riches.creater.games.programe;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

/**
 * 程序记录
 */
public class ProgrameRecordActivity extends Activitys {
	private TextView backView;
	private ListView recordList;
	ProgrameRecordAdapter adapter;
	/**
	 * The list is passed to the adapter only when the handler gets message 2, and only if it is
	 * not null at that point.
	 */
	ArrayList records;

	/**
	 * Shared with GameToolPrograme, which clears it in onDestroy; null there means the form works
	 * on a draft.
	 */
	public static ProgramRecord currentRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_programerecord);
		backView = (TextView) findViewById(R.id.tv_back);
		recordList = (ListView) findViewById(R.id.lv_prorecord);
		backView.setOnClickListener(new BackClickListener(this));
		recordList.setOnScrollListener(new RecordScrollListener(this));
		recordList.setOnItemClickListener(new RecordItemClickListener(this));
		adapter = new ProgrameRecordAdapter(this);
		recordList.setAdapter(adapter);
		loadRecords();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	Handler handler = new RecordMessageHandler(this);

	/**
	 * True only when the back view exists and is currently shown on screen.
	 */
	public final boolean isBackShown() {
		if (backView != null) {
			if (backView.isShown()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检索记录
	 */
	public final void loadRecords() {
		ProgressDialogUtils.showWithResId(this, R.string.loading, true);
		new Thread(new ProgrameListLoader(this)).start();
	}

	/**
	 * Loads one record by its uuid on a new thread while a loading dialog is shown.
	 */
	static void loadRecordDetail(ProgrameRecordActivity activity, String uuid) {
		ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
		new Thread(new ProgrameDetailLoader(activity, uuid)).start();
	}
}
