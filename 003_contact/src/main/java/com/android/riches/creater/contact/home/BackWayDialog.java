/*
 * Builds and shows a dialog of backup and recover choices, and wires each visible button to a
 * listener. The listeners read the activity, store and helper fields held here. Each listener
 * calls dismissDialog, and so does showBackWayDialog before it builds a new dialog, so only one
 * dialog is held at a time.
 */
package com.android.riches.creater.contact.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.ContactHelper;
import com.android.riches.creater.contact.database.TeamStore;

public final class BackWayDialog {
	private Handler handler;
	/**
	 * These fields are package-private so the listeners in this package can use the same activity,
	 * store and helper that the constructor created.
	 */
	Activity activity;
	TeamStore backupStore;
	ContactHelper contactHelper;
	private Dialog dialog;

	public BackWayDialog(Activity activity) {
		this.handler = new BackupMessageHandler(this);
		this.activity = activity;
		backupStore = new TeamStore(activity);
		contactHelper = new ContactHelper(activity);
	}

	/**
	 * The field is cleared after dismissing, so a second call, or a call made before any dialog
	 * was shown, does nothing.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * The callback goes only to the add and recover listeners; the local backup listener does not
	 * take it.
	 */
	public final void showBackWayDialog(BackWayCallback backWayCallback) {
		dismissDialog();
		View backwayView = LayoutInflater.from(activity).inflate(
				R.layout.dialog_chose_backway, null);
		Button backupAdd = (Button) backwayView
				.findViewById(R.id.btn_back_addloc);
		Button backupLocal = (Button) backwayView
				.findViewById(R.id.btn_back_loc);
		Button recoverLocal = (Button) backwayView
				.findViewById(R.id.btn_rec_loc);
		Button backupServer = (Button) backwayView
				.findViewById(R.id.btn_back_server);
		Button recoverServer = (Button) backwayView
				.findViewById(R.id.btn_rec_server);
		// The server buttons stay in the layout but are hidden, so the user sees only the three
		// local choices.
		backupServer.setVisibility(View.GONE);
		recoverServer.setVisibility(View.GONE);
		backupAdd.setOnClickListener(new AddLocBackupListener(this,
				backWayCallback));
		backupLocal.setOnClickListener(new LocalBackupListener(this));
		recoverLocal.setOnClickListener(new LocalRecoverListener(this,
				backWayCallback));
		dialog = new Dialog(activity);
		dialog.setTitle(R.string.wbackorrback);
		dialog.setContentView(backwayView);
		// A touch outside the dialog cancels it without running any listener or the callback.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
