/*
 * Click handler for the add-backup button: it closes the owning dialog, then starts a
 * BackupExecutor in add mode with the dialog's shared objects.
 */
package com.android.riches.creater.contact.home;

import android.view.View;

import com.android.riches.creater.contact.backup.BackupExecutor;

final class AddLocBackupListener implements View.OnClickListener {
	final BackWayDialog owner;
	private final BackWayCallback way;

	AddLocBackupListener(BackWayDialog backWayDialog,
			BackWayCallback backWayCallback) {
		owner = backWayDialog;
		way = backWayCallback;
	}

	@Override
	public final void onClick(View view) {
		// The dialog closes first, so the backup runs with no dialog left on screen, and the
		// callback is handed on to the executor.
		owner.dismissDialog();
		new BackupExecutor(owner.activity, owner.contactHelper,
				owner.backupStore).setAddMode(true).start(way);
	}

}
