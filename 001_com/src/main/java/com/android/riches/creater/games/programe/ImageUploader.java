/*
 * Turns an image file into a Base64-encoded JPEG and posts it as a form with the fields type, data
 * and uuid, returning the server's response text.
 */
package com.android.riches.creater.games.programe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.riches.creater.base64.Base64Utils;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.UUID;

public final class ImageUploader {

    /**
     * Any exception while decoding, scaling, encoding or posting is printed and leaves the result
     * null; IconUploadTask treats null, like any reply that is not 36 characters long, as a failed
     * upload.
     */
    public static String uploadIcon(String path) {
        String res = null;
        try {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Only images wider than 320 pixels go through scaleTo320; narrower ones are encoded
            // as they are.
            if (bitmap.getWidth() > 320) {
                bitmap = BitmapUtils.scaleTo320(bitmap);
            }
            // Quality 100 keeps full JPEG quality; the bitmap is recycled straight after because
            // only the compressed bytes are needed from here on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstr);
            BitmapRecycler.recycleBitmap(bitmap);
            String data = new String(Base64Utils.encodeBytes(outstr.toByteArray()));
            HashMap hashMap = new HashMap();
            hashMap.put("type", "programeIcon");
            hashMap.put("data", data);
            // A new random uuid is generated on each call, so two uploads never send the same
            // value.
            hashMap.put("uuid", UUID.randomUUID().toString());
            String url = ApiUrls.ICON_UPLOAD_URL;
            LogUtils.logLabeled("upload map", hashMap);
            res = HttpUtils.postFormWithRetry(url, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
