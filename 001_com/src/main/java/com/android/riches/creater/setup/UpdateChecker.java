/*
 * Checks the server for a newer app version in three steps, each feeding the next.
 * buildUpdateRequest posts the installed version code with the agent id and xid and returns the
 * raw reply. parseUpdateInfo turns that reply into a SetupInfo. handleUpdateResult reacts to its
 * status on the UI, and status 1 opens an update dialog whose buttons go to UpdateConfirmListener
 * and UpdateCancelListener.
 */
package com.android.riches.creater.setup;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {
    HomeActivity activity;

    public UpdateChecker(HomeActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Reads only the first element of the JSON array, and "[line]" markers in the content become
     * newlines. Any JSON error, such as a missing key, is printed and null is returned.
     */
    public static SetupInfo parseUpdateInfo(String src) {
        SetupInfo setupInfo = null;
        try {
            JSONArray infoObjs = new JSONArray(src);
            JSONObject infoObj = infoObjs.getJSONObject(0);
            int statu = infoObj.getInt("statu");
            int verCode = infoObj.getInt("verCode");
            String verName = infoObj.getString("verName");
            String content = infoObj.getString("content").replace("[line]", "\n");
            boolean force = infoObj.getBoolean("forceUpdate");
            String url = infoObj.getString("url");
            
            setupInfo = new SetupInfo(statu, verCode, verName, content, force, url);
        } catch (JSONException e) {
            e.printStackTrace();
            return setupInfo;
        }
        return setupInfo;
    }

    public final String buildUpdateRequest() {
        String result = "";
        try {
            int verCode = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode;
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("verCode", String.valueOf(verCode));
            params.put("userId", AppConfig.getRawAgentId());
            params.put("xid", AppConfig.getAgentXid());
            
            result = HttpUtils.postFormIfOnline(activity, ApiUrls.updateUrl, params);
            
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the empty string stays the result.
            e.printStackTrace();
        }
        return result;
    }

    public final void handleUpdateResult(SetupInfo setupInfo, boolean remind) {
        // Status -1 and 0 show a toast only when remind is true; with remind false nothing is
        // shown, and a status other than -1, 0 or 1 does nothing.
        switch (setupInfo.getStatus()) {
            case -1 :
                if (remind) {
                    ToastUtil.show(activity, R.string.inva, Toast.LENGTH_LONG);
                }
                break;
            case 0 :
                if (remind) {
                    ToastUtil.show(activity, R.string.newest, Toast.LENGTH_LONG);
                }
                break;
            case 1 :
                boolean force = setupInfo.isForce();
                int negTextId = force ? R.string.quit : R.string.cancel;
                
                AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
                // A forced update makes the dialog non-cancelable and labels the negative button
                // quit, so the back key cannot dismiss it.
                builder.setCancelable(!force);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.regtip);
                builder.setMessage(force ? activity.getString(R.string.newverforce, 
                        setupInfo.getVerName()) : activity.getString(R.string.newver, setupInfo.getVerName()));
                
                builder.setPositiveButton(R.string.update, 
                        new UpdateConfirmListener(this, setupInfo, force))
                        .setNegativeButton(negTextId, new UpdateCancelListener(this, force)).create().show();
                break;
        }
    }
}
