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
     * Shared across all instances and reused until BitmapRecycler reports it recycled.
     */
    private static BitmapDrawable cachedBackground = null;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so this class must be
     * built on a thread that has one.
     */
    Handler cacheHandler = new CachedMessageHandler(this);
    Context context;

    public BackgroundLoader(Context paramContext)
    {
        this.context = paramContext;
    }

    public static BitmapDrawable loadBackground(Context paramContext)
    {
        if (!BitmapRecycler.isDrawableRecycled(cachedBackground))
            return cachedBackground;
        // For example, stored version 3 gives rootDir + "/background/3/back.png". This is the file
        // BackgroundDownloader writes.
        File localFile = new File(AppConfig.rootDir + "/background/" + PreferenceStore.getBackVer(paramContext) + "/back.png");
        if (localFile.exists())
        {
            // Declared outside the try so a failed decode can still recycle whatever was
            // allocated.
            Bitmap localBitmap = null;
            try
            {
                localBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                cachedBackground = new BitmapDrawable(localBitmap);
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                BitmapRecycler.recycleBitmap(localBitmap);
                cachedBackground = null;
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                localOutOfMemoryError.printStackTrace();
                BitmapRecycler.recycleBitmap(localBitmap);
                cachedBackground = null;
            }
        }
        return cachedBackground;
    }

    /**
     * Expects a JSON array and reads only its first element. Null or blank input, bad JSON, or a
     * missing key all return null.
     */
    ResourceInfo parseIndexInfo(String paramString)
    {
        ResourceInfo localResourceInfo;
        if ((paramString != null) && (paramString.trim().length() != 0))
        {
            localResourceInfo = null;
            try
            {
                JSONObject localJSONObject = new JSONArray(paramString).getJSONObject(0);
                int i = localJSONObject.getInt("verCode");
                String str1 = localJSONObject.getString("paths");
                String str2 = localJSONObject.getString("parentPaths");
                String[] arrayOfString1 = str1.split(",");
                // parentPaths is split on its own, so its count can differ from paths.
                String[] arrayOfString2 = str2.split(",");
                if (arrayOfString1.length > 0)
                {
                    ResourceInfo localResourceInfo2 = new ResourceInfo(this, (byte)0);
                    localResourceInfo2.setVerCode(i);
                    localResourceInfo2.setPaths(arrayOfString1);
                    localResourceInfo2.setParentPaths(arrayOfString2);
                    return localResourceInfo2;
                }
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                localResourceInfo = null;
                return localResourceInfo;
            }
        }
        ResourceInfo localResourceInfo1 = null;
        return localResourceInfo1;
    }

    public final void fetchIndexResources()
    {
        // Each call starts a new thread.
        new Thread(new IndexResourceDownloader(this)).start();
    }
}
