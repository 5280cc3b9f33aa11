/*
 * Handles taps on the prize grid. A guest, identified by an empty uid, gets a dialog offering
 * login, register or cancel. A signed-in user gets a loading dialog, and a background
 * LoadPrizeDetailTask is started for the tapped prize's id.
 */
package com.android.riches.creater.games.prize;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PrizeActivity activity;

    ItemClickListener(PrizeActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String uid = PreferenceStore.getUuid(activity);
        // The login and register buttons close this screen and hand control to the home activity;
        // cancel just dismisses the prompt.
        if (uid.length() == 0) {
            AlertDialog.Builder dialog = DialogBuilders
                    .newDialogBuilder(activity);
            dialog.setMessage(R.string.loginprize);
            dialog.setPositiveButton(R.string.login, new LoginDialogListener(
                    activity))
                    .setNeutralButton(R.string.reg,
                            new RegisterDialogListener(activity))
                    .setNegativeButton(R.string.cancel, null).create().show();
        } else {
            String prizeId = activity.adapter.getPrize(position).getId();
            // The progress dialog must be up before the thread starts, because
            // ShowPrizeDetailRunnable and NoDataDetailRunnable only act while it is still showing.
            ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
            new Thread(new LoadPrizeDetailTask(activity, prizeId)).start();
        }
    }
}
