/*
 * Callback that the backup dialog passes to BackupExecutor for both the add and the recover
 * choices.
 */
package com.android.riches.creater.contact.home;

public interface BackWayCallback {
   void onChosen();
}
