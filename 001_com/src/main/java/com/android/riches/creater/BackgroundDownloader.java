/*
 * Runs on its own thread to fetch a newer background image. It sends the stored back version to
 * the server, downloads the image from the returned path and re-encodes it as PNG into
 * background/<verCode>/back.png under AppConfig.rootDir. It records verCode in PreferenceStore
 * only when that write succeeded. Any exception or OutOfMemoryError is printed and dropped, which
 * leaves the stored version unchanged.
 */
package com.android.riches.creater;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.HttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

final class BackgroundDownloader
    implements Runnable
{
    final IndexResourceDownloader downloader;

    BackgroundDownloader(IndexResourceDownloader downloader)
    {
        this.downloader = downloader;
    }

    @Override
    public final void run()
    {
        final int id = PreferenceStore.getBackVer(downloader.loader.context);
        String backVerStr = HttpUtils.fetchUrlText(ApiUrls.baseUrl+"?type=back&file=0&verCode="+id);
        JSONObject obj = null;
        try {
            // Only the first object of the reply array is read, for its path and verCode. A
            // malformed reply throws into the catch at the end, so nothing is written.
            JSONArray array = new JSONArray(backVerStr);
            obj = array.getJSONObject(0);
            String path = obj.getString("path");
            final int verCode = obj.getInt("verCode");
            byte aa[] = HttpUtils.downloadBytes(path);
            // A null or empty download skips the write and keeps the stored version as is.
            if ((aa != null) && (aa.length > 0)) {
                String downPath = AppConfig.rootDir+File.separator+"background";
                File folder = new File(downPath+File.separator+verCode);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                downPath = downPath+File.separator+verCode+File.separator+"back.png";
                // decodeByteArray yields null for bytes it cannot decode. In that case saved stays
                // false and the version is not advanced.
                Bitmap bitmap = BitmapFactory.decodeByteArray(aa, 0, aa.length);
                FileOutputStream fout = null;
                boolean saved = false;
                try {
                    fout = new FileOutputStream(new File(downPath));
                    saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Closing can fail even after compress reported success. saved is then reset
                    // so a partly written file does not count.
                    if (fout != null) {
                        try {
                            fout.flush();
                            fout.close();
                        } catch (IOException e) {
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                    // The decoded bitmap is recycled whether or not the write worked, since only
                    // the file on disk is kept.
                    BitmapRecycler.recycleBitmap(bitmap);
                }
                // Stored only when the image was written. After this, loadBackground looks in the
                // new version folder.
                if (saved) {
                    PreferenceStore.setBackVer(downloader.loader.context, verCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (OutOfMemoryError blanketError){
            blanketError.printStackTrace();
        }
    }
}
