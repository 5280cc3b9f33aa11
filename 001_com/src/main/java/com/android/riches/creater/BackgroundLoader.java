/*
 * Keeps one decoded background drawable cached and starts the index resource download.
 * loadBackground serves the static cached BitmapDrawable until it is recycled, and otherwise
 * decodes back.png from the folder of the stored back version. parseIndexInfo turns an index reply
 * into a ResourceInfo. fetchIndexResources starts an IndexResourceDownloader thread, which reads
 * this loader's context and posts to its cacheHandler.
 */
package com.android.riches.creater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.BitmapRecycler;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundLoader
{
    /**
     * Static, so every caller shares one decoded background until BitmapRecycler reports it
     * recycled.
     */
    private static BitmapDrawable cachedBackground = null;
    /**
     * Handler's default constructor binds to the constructing thread's Looper. Messages sent from
     * the download thread are therefore handled on that thread.
     */
    Handler cacheHandler = new CachedMessageHandler(this);
    Context context;

    public BackgroundLoader(Context context)
    {
        this.context = context;
    }

    public static BitmapDrawable loadBackground(Context context)
    {
        if (!BitmapRecycler.isDrawableRecycled(cachedBackground))
            return cachedBackground;
        // The folder comes from the version last saved by BackgroundDownloader; version 5 gives
        // rootDir/background/5/back.png. When the file is missing, cachedBackground is returned as
        // it stands.
        File file = new File(AppConfig.rootDir + "/background/" + PreferenceStore.getBackVer(context) + "/back.png");
        if (file.exists())
        {
            Bitmap bitmap = null;
            try
            {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                cachedBackground = new BitmapDrawable(bitmap);
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                BitmapRecycler.recycleBitmap(bitmap);
                cachedBackground = null;
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                localOutOfMemoryError.printStackTrace();
                BitmapRecycler.recycleBitmap(bitmap);
                cachedBackground = null;
            }
        }
        return cachedBackground;
    }

    /**
     * paths and parentPaths are comma-separated lists: "a.jpg,b.jpg" gives two entries. Null,
     * blank or malformed input returns null.
     */
    ResourceInfo parseIndexInfo(String json)
    {
        if ((json != null) && (json.trim().length() != 0))
        {
            try
            {
                JSONObject item = new JSONArray(json).getJSONObject(0);
                int verCode = item.getInt("verCode");
                String pathList = item.getString("paths");
                String parentPathList = item.getString("parentPaths");
                String[] paths = pathList.split(",");
                String[] parentPaths = parentPathList.split(",");
                // String.split drops trailing empty strings. An empty paths value gives one empty
                // entry and passes this check, while "," gives zero entries and returns null.
                if (paths.length > 0)
                {
                    ResourceInfo info = new ResourceInfo(this, (byte)0);
                    info.setVerCode(verCode);
                    info.setPaths(paths);
                    info.setParentPaths(parentPaths);
                    return info;
                }
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final void fetchIndexResources()
    {
        // Each call starts a separate thread; the download work runs off the caller's thread.
        new Thread(new IndexResourceDownloader(this)).start();
    }
}
