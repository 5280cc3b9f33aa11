/*
 * Click handler for the local backup button. It saves the store's getMmsWithTeams data through
 * BackupResults.saveToSdCard on the click thread, shows a result toast, then closes the dialog.
 */
package com.android.riches.creater.contact.home;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.BackupResults;

final class LocalBackupListener implements View.OnClickListener {

	final BackWayDialog owner;

	LocalBackupListener(BackWayDialog backWayDialog) {
		owner = backWayDialog;
	}

	@Override
	public final void onClick(View v) {
		// Result 1 shows backsuc, result 2 shows nosd, and any other result shows backfail, the
		// same mapping BackupMessageHandler uses for what 1.
		switch (BackupResults.saveToSdCard(owner.backupStore.getMmsWithTeams())) {
		case 1:
			Toast.makeText(owner.activity, R.string.backsuc, Toast.LENGTH_LONG)
					.show();
			break;

		case 2:
			Toast.makeText(owner.activity, R.string.nosd, Toast.LENGTH_LONG)
					.show();
			break;

		default:
			Toast.makeText(owner.activity, R.string.backfail, Toast.LENGTH_LONG)
					.show();
			break;
		}
		// The dialog closes after the toast, whatever the result.
		owner.dismissDialog();
	}
}
