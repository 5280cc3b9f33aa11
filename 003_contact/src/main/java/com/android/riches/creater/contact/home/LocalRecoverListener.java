/*
 * Click handler for the local recover button. It matches the add-backup handler except that
 * BackupExecutor starts with add mode off.
 */
package com.android.riches.creater.contact.home;

import android.view.View;

import com.android.riches.creater.contact.backup.BackupExecutor;

final class LocalRecoverListener implements View.OnClickListener {
   final BackWayDialog owner;
   private final BackWayCallback way;

   LocalRecoverListener(BackWayDialog backWayDialog, BackWayCallback backWayCallback) {
      owner = backWayDialog;
      way = backWayCallback;
   }

   public final void onClick(View view) {
      // The dialog closes before the executor starts, and the callback is passed through
      // unchanged.
      owner.dismissDialog();
      (new BackupExecutor(owner.activity, owner.contactHelper, owner.backupStore)).setAddMode(false).start(way);
   }
}
