/*
 * Runs on the worker thread started by BackgroundLoader.fetchIndexResources. When external storage
 * is mounted, it first starts a BackgroundDownloader thread. It then requests index resource info
 * for the device language, raw agent id and xid, parses it with parseIndexInfo and stores each
 * listed image as a JPEG under index/<agentId>_<xid>/<verCode>. Only when every required file
 * exists does it save the new index version in PreferenceStore. It then sends message 0 to the
 * loader's cacheHandler, which shows a toast on that handler's thread.
 */
package com.android.riches.creater;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class IndexResourceDownloader
    implements Runnable
{
    final BackgroundLoader loader;

    IndexResourceDownloader(BackgroundLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        // Without external storage, neither the background nor the index images are downloaded.
        boolean mExternalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (mExternalStorageAvailable)
        {
            // The background download runs in parallel and does not hold back the index version
            // update below.
            new Thread(new BackgroundDownloader(this)).start();
            String lang = "ZH_CN";
            // Language type 2 selects ZH_TW, and every other value keeps ZH_CN.
            if (DeviceUtils.getLanguageType()==2){
                lang = "ZH_TW";
            }
            String rawAgentId = AppConfig.getRawAgentId();
            String agentId = AppConfig.getAgentXid();
            // String concatenation would turn null into "null", so an empty string is used and the
            // query ends with "xid=".
            if (agentId==null){
                agentId ="";
            }
            // The stored version is looked up with the raw getAgentXid value, which may be null,
            // not with the emptied agentId.
            int indVer = PreferenceStore.getIndevVer(loader.context, AppConfig.getRawAgentId(), AppConfig.getAgentXid());
            // With lang ZH_CN, raw id a1, version 3 and no xid, the URL becomes
            // baseUrl?type=index&lan=ZH_CN&file=a1&verCode=3&xid=.
            String url = ApiUrls.baseUrl+"?type=index&lan=";
            url+=lang+"&file=";
            url+=rawAgentId+"&verCode=";
            url+=indVer+"&xid=";
            url+=agentId;
            String jsonStr = HttpUtils.fetchUrlText(url);
            LogUtils.logLabeled("index", jsonStr);
            // A null result, from a blank, malformed or empty-list reply, ends the run with
            // nothing written.
            ResourceInfo resource = loader.parseIndexInfo(jsonStr);
            if (resource != null){
                String downPath = com.android.riches.creater.idata.AppConfig.rootDir+File.separator+"index";
                // getAgentXid is concatenated directly, so a null xid appears in the folder name
                // as "null", as in a1_null.
                String agid = AppConfig.getRawAgentId()+"_"+AppConfig.getAgentXid();
                int vCode = resource.getVerCode();
                String folder = downPath+File.separator+agid+File.separator+vCode;
                File  objFolder = new File(folder);
                if(!objFolder.exists()){
                    objFolder.mkdirs();
                }
                // Files are named by position: i1.jpg, i2.jpg and so on. A file that already
                // exists is not downloaded again, so a later run for the same version only fetches
                // the missing ones.
                for (int j = 0; j < resource.getPaths().length; j++) {
                    String itemPath = folder+File.separator+"i"+(j+1)+".jpg";
                    objFolder = new File(itemPath);
                    if(!objFolder.exists()){
                        byte data[] = HttpUtils.downloadBytes(resource.getPaths()[j]);
                        if ((data != null) && (data.length > 0)) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            FileOutputStream fout = null;
                            boolean saved = false;
                            try {
                                fout = new FileOutputStream(new File(itemPath));
                                // Images are re-encoded as JPEG at quality 100, not saved as the
                                // downloaded bytes.
                                saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (fout != null) {
                                    try {
                                        fout.flush();
                                        fout.close();
                                    } catch (IOException e) {
                                        saved = false;
                                        e.printStackTrace();
                                    }
                                }
                                // A failed write deletes the file. The completeness checks below,
                                // and the next run, then treat that image as missing.
                                if (!saved) {
                                    new File(itemPath).delete();
                                }
                                BitmapRecycler.recycleBitmap(bitmap);
                            }
                        }
                    }
                }
                // Parent images use the same numbering with a trailing underscore, so the first is
                // i1_.jpg. They are skipped and written the same way.
                for (int j = 0; j < resource.getParentPaths().length; j++) {
                    String itemPath = folder+File.separator+"i"+(j+1)+"_"+".jpg";
                    objFolder = new File(itemPath);
                    if(!objFolder.exists()){
                        byte data[] = HttpUtils.downloadBytes(resource.getParentPaths()[j]);
                        if ((data != null) && (data.length > 0)) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            FileOutputStream fout = null;
                            boolean saved = false;
                            try {
                                fout = new FileOutputStream(new File(itemPath));
                                saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (fout != null) {
                                    try {
                                        fout.flush();
                                        fout.close();
                                    } catch (IOException e) {
                                        saved = false;
                                        e.printStackTrace();
                                    }
                                }
                                if (!saved) {
                                    new File(itemPath).delete();
                                }
                                BitmapRecycler.recycleBitmap(bitmap);
                            }
                        }
                    }
                }

                // Completeness is judged by the files on disk, so images kept from an earlier run
                // count as done.
                boolean allImageFinish = true;
                for (int j = 0; j < resource.getPaths().length; j++) {
                    String itemPath = folder+File.separator+"i"+(j+1)+".jpg";
                    objFolder = new File(itemPath);
                    if(!objFolder.exists()){
                        allImageFinish=false;
                        break;
                    }
                }

                // An agent without an xid gets one empty parent path, which needs no file.
                boolean allParentImageFinish = true;
                for (int j = 0; j < resource.getParentPaths().length; j++) {
                    String itemPath = folder+File.separator+"i"+(j+1)+"_"+".jpg";
                    objFolder = new File(itemPath);
                    if(resource.getParentPaths()[j].length() > 0 && !objFolder.exists()){
                        allParentImageFinish=false;
                        break;
                    }
                }
                // Remember the new version once both image sets are complete
                if (allImageFinish && allParentImageFinish){
                    // Until this runs, the old version is still sent in the next request, so any
                    // missing images are tried again.
                    PreferenceStore.setIndevVer(loader.context, resource.getVerCode(), AppConfig.getRawAgentId(), AppConfig.getAgentXid());
                    // Message 0 makes CachedMessageHandler show the indexCached toast.
                    loader.cacheHandler.sendEmptyMessage(0);
                }
            }
        }
    }
}
