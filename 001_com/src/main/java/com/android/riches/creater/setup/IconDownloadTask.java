/*
 * Runs on its own thread to fetch the support configuration, publish it as SupportInfo.info and
 * refresh the cached about icon. The icon is fetched only when the server's image version number
 * is greater than the one in PreferenceStore. It is then scaled to a screen-adjusted 100 by 100
 * box and saved as PNG under the aboutIcon directory, in a file named from the agent id and xid,
 * which SupportInfo's icon getters read.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

final class IconDownloadTask implements Runnable {
    private final Context context;

    IconDownloadTask(Context ctx) {
        context = ctx;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<String, String>();
        String agentXid = AppConfig.getAgentXid();
        // A null xid is sent as an empty string so the form always carries the xid key.
        if (agentXid == null) {
            agentXid = "";
        }
        params.put("userId", AppConfig.getRawAgentId());
        params.put("xid", agentXid);

        String result = HttpUtils.postFormWithRetry(ApiUrls.supportInfoUrl, params);
        // When ContactParser returns null this replaces any earlier info with null and the icon
        // step is skipped.
        SupportInfo.info = ContactParser.parse(result);

        if (SupportInfo.info != null) {
            String iver = SupportInfo.info.getImgVer();
            // only download the icon when the server version is newer than the stored one
            boolean needNewIcon = false;
            try {
                // Both versions must parse as integers, otherwise the exception keeps needNewIcon
                // false. Example: server "3" against stored "2" downloads, while "2" against "2"
                // does not.
                Integer newver = Integer.valueOf(iver);
                Integer oldver = Integer.valueOf(PreferenceStore.getAboutImgVer(context));
                needNewIcon = newver > oldver;
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (needNewIcon) {
                File aboutIconDir = new File(StoragePaths.rootDir + "/aboutIcon");
                if (!aboutIconDir.exists()) {
                    aboutIconDir.mkdirs();
                }
                File aboutIconFile = new File(aboutIconDir,
                        AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid());
                try {
                    if (!aboutIconFile.exists()) {
                        aboutIconFile.createNewFile();
                    }

                    if (aboutIconFile.exists()) {
                        byte[] iconBytes = HttpUtils.downloadBytes(SupportInfo.info.getImgUrl());
                        if (iconBytes != null && iconBytes.length > 0) {
                            Bitmap bitmap = BitmapUtils.scaleBitmapIfNeeded(
                                    BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length),
                                    ScreenAdapter.scaleWidth(100.0F), ScreenAdapter.scaleHeight(100.0F), true);

                            FileOutputStream fos = new FileOutputStream(aboutIconFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();

                            // The version is saved only after the PNG is written, so a failed
                            // download or write leaves the old version and the next run tries
                            // again.
                            PreferenceStore.setAboutImgVer(context, iver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
