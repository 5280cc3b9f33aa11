package com.android.riches.creater.region.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Sends the photo, at most 320 pixels wide, as the icon named by the user name. Message 1 carries
 * the path on success, 2 tells a failure, 0 closes the progress dialog.
 */
final class AvatarUploadTask implements Runnable {
    final ImagePicker picker;
    private final String path;
    private final String uname;

    AvatarUploadTask(ImagePicker picker, String path, String uname) {
        this.picker = picker;
        this.path = path;
        this.uname = uname;
    }

    @Override
    public final void run() {
        String result = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap.getWidth() > 320) {
                bitmap = BitmapUtils.scaleBitmapIfNeeded(bitmap, 320, bitmap.getHeight() * 320 / bitmap.getWidth(), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "icon");
            params.put("uuid", uname);
            params.put("data", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            result = HttpUtils.postFormWithRetry(ApiUrls.ICON_UPLOAD_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            Message msg = picker.handler.obtainMessage(1);
            msg.getData().putString("path", path);
            picker.handler.sendMessage(msg);
        } else {
            picker.handler.sendEmptyMessage(2);
        }
        picker.handler.sendEmptyMessage(0);
    }
}
