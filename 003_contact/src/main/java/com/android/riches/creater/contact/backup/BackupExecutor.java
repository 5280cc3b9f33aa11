package com.android.riches.creater.contact.backup;

import android.app.Activity;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.BackWayCallback;
import com.android.riches.creater.contact.util.BackupResults;
import com.android.riches.creater.contact.util.ContactHelper;

import java.util.ArrayList;

/**
 * Restores the message templates from the local backup: in add mode the missing ones are added,
 * otherwise the backup replaces the stored templates. The callback runs after a restore.
 */
public final class BackupExecutor {
	private final Activity activity;
	private final ContactHelper helper;
	private final TeamStore store;
	private boolean addMode;

	public BackupExecutor(Activity activity, ContactHelper helper, TeamStore store) {
		this.activity = activity;
		this.helper = helper;
		this.store = store;
	}

	public final BackupExecutor setAddMode(boolean addMode) {
		this.addMode = addMode;
		return this;
	}

	public final void start(final BackWayCallback way) {
		helper.showProgress(activity.getString(R.string.excuting), false);
		new Thread(new Runnable() {
			public void run() {
				final int result;
				ArrayList mms = BackupResults.hasSdCard() ? BackupResults.readMms() : null;
				if (!BackupResults.hasSdCard()) {
					result = 2;
				} else if (mms == null) {
					result = 3;
				} else {
					if (addMode) {
						store.syncMmsList(mms);
					} else {
						store.resetMms(mms);
					}
					result = 1;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						helper.dismissProgress();
						Toast.makeText(activity, result == 1 ? R.string.backsuc2
								: result == 2 ? R.string.nosd : R.string.backfail,
								Toast.LENGTH_LONG).show();
						if (result == 1 && way != null) {
							way.onChosen();
						}
					}
				});
			}
		}).start();
	}
}
