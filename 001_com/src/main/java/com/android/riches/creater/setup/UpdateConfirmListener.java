/*
 * Starts the update download when the user confirms the dialog, passing the forced flag on to
 * UpdateDownloader.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

import app.launcher.AppConfig;

import com.android.riches.creater.utils.update.UpdateDownloader;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    private final SetupInfo info;
    private final boolean force;

    UpdateConfirmListener(UpdateChecker owner, SetupInfo info, boolean force) {
        this.owner = owner;
        this.info = info;
        this.force = force;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = info.getUrl();
        String xid = AppConfig.getAgentXid();
        if (xid != null && xid.trim().length() > 0) {
            xid = xid.trim();
            // A trimmed, non-blank xid is appended only if the url has no "xid=" yet. Example: a
            // url ending "?v=2" with xid " ab " becomes "?v=2&xid=ab".
            if (!url.contains("xid=")) {
                url += "&xid=" + xid;
            }
        }

        new UpdateDownloader(owner.activity).download(url, force);
    }
}
