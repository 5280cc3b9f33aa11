package com.android.riches.creater.utils.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads the new version's package on a worker thread and hands it to the installer. When the
 * update is forced and the download fails, the app closes.
 */
public final class UpdateDownloader extends Handler implements Runnable {
    private final Activity activity;
    private String url;
    private boolean force;

    public UpdateDownloader(Activity activity) {
        this.activity = activity;
    }

    public final void download(String url, boolean force) {
        this.url = url;
        this.force = force;
        ProgressDialogUtils.showWithResId(activity, R.string.downloading, false);
        new Thread(this).start();
    }

    @Override
    public final void run() {
        Message msg = obtainMessage(0);
        try {
            byte[] data = HttpUtils.downloadBytes(url);
            if (data != null && data.length > 0) {
                File dir = new File(StoragePaths.APP_DIR);
                dir.mkdirs();
                File apk = new File(dir, "update.apk");
                FileOutputStream out = new FileOutputStream(apk);
                out.write(data);
                out.close();
                msg.what = 1;
                msg.obj = apk;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(msg);
    }

    @Override
    public final void handleMessage(Message msg) {
        ProgressDialogUtils.dismissDialog();
        if (msg.what == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, R.string.downloadfail, Toast.LENGTH_LONG);
            if (force) {
                DeviceUtils.resetHomeState();
                activity.finish();
            }
        }
    }
}
