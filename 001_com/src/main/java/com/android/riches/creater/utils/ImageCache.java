package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.android.riches.creater.idata.AppConfig;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps two static maps of soft references keyed by the full URL or path string, and disk copies
 * under storageDir/imgCache. The garbage collector may clear any entry at any time, so every read
 * is checked before use.
 */
public final class ImageCache
{
  static Map<String, SoftReference<BitmapDrawable>> drawableCache = Collections.synchronizedMap(new HashMap());
  /**
   * Also filled by ImageDownloadThread from its own thread once a download finishes.
   */
  static Map<String, SoftReference<Bitmap>> referenceCache = Collections.synchronizedMap(new HashMap());

  /**
   * Returns a cached or disk-loaded drawable, or the loading image. On a miss it starts a download
   * and returns the loading image at once; the callback hears about the result later.
   */
  public static BitmapDrawable loadDrawable(String paramString, LoadCallback paramLoadCallback)
  {
    SoftReference<BitmapDrawable> localSoftReference1 = null;
    if ((paramString != null) && (paramString.trim().length() > 0))
    {
      if (paramString.trim().length() == 0)
        localSoftReference1 = null;
      else
      {
        String str1 = AppConfig.storageDir + "/" + "imgCache";
        // The get only runs when the key exists, so on a miss localSoftReference1 stays null. A
        // cleared or recycled entry is treated like a miss.
        if ((!drawableCache.containsKey(paramString)) || (isDrawableUnusable((localSoftReference1 = drawableCache.get(paramString)))))
        {
          boolean bool1 = false;
          if (Environment.getExternalStorageState().equals("mounted"))
          {
            // the cached file is named after the part of the url behind the last "="
            String str2 = paramString.substring(paramString.lastIndexOf("=") + 1);
            File localFile = new File(str1);
            if (!localFile.exists())
              localFile.mkdirs();
            File[] arrayOfFile = localFile.listFiles();
            int k;
            // Linear scan for a file whose name matches exactly; k equal to the array length means
            // no match.
            for (k = 0; (k < arrayOfFile.length) && (!str2.equals(arrayOfFile[k].getName())); k++) {}
            if (k < arrayOfFile.length)
            {
              BitmapDrawable localBitmapDrawable = new BitmapDrawable(BitmapFactory.decodeFile(str1 + "/" + str2));
              // Bounds are set to the intrinsic size so the drawable can be drawn without a
              // container sizing it first.
              localBitmapDrawable.setBounds(0, 0, localBitmapDrawable.getIntrinsicWidth(), localBitmapDrawable.getIntrinsicHeight());
              localSoftReference1 = new SoftReference(localBitmapDrawable);
              drawableCache.put(paramString, localSoftReference1);
              bool1 = true;
            }
          }
          // Reached when storage is not mounted or no matching file exists.
          if (!bool1)
          {
            LoadHandler localLoadHandler = new LoadHandler(paramLoadCallback);
            new ImageDownloadThread2(paramString, str1, localLoadHandler).start();
            localSoftReference1 = null;
          }
        }
      }
    }
    // Only a live, unrecycled drawable is returned; anything else falls back to the loading image.
    if (!isDrawableUnusable(localSoftReference1))
      return localSoftReference1.get();
    return DefaultImages.getLoadingImage();
  }

  /**
   * Looks in memory, then on disk, then downloads. A false paramBoolean skips both caches and
   * always downloads. Returns null while a download runs; the ImageSetter applies the result to
   * the view later.
   */
  private static SoftReference<Bitmap> loadReference(ImageView paramImageView, String paramString, boolean paramBoolean, ImageSetter paramImageSetter)
  {
    if ((paramString != null) && (paramString.trim().length() != 0))
    {
      String str2 = AppConfig.storageDir + "/" + "imgCache";
      if ((paramBoolean) && (referenceCache.containsKey(paramString)))
      {
        SoftReference<Bitmap> localSoftReference2 = referenceCache.get(paramString);
        if (!isBitmapRecycled(localSoftReference2))
          return localSoftReference2;
      }
      if ((paramBoolean) && (Environment.getExternalStorageState().equals("mounted")))
      {
        // The disk name is the MD5 of the whole URL, the same name ImageDownloadThread writes.
        String str3 = toFileName(paramString);
        File localFile1 = new File(str2);
        if (!localFile1.exists())
          localFile1.mkdirs();
        File[] arrayOfFile = localFile1.listFiles();
        int i;
        for (i = 0; (i < arrayOfFile.length) && (!str3.equals(arrayOfFile[i].getName())); i++) {}
        if (i < arrayOfFile.length)
        {
          SoftReference<Bitmap> localSoftReference3 = new SoftReference(BitmapFactory.decodeFile(str2 + "/" + str3));
          referenceCache.put(paramString, localSoftReference3);
          return localSoftReference3;
        }
      }
      // The Handler binds to the calling thread's Looper, so this must run on a thread that has
      // one, normally the UI thread.
      CallbackHandler localCallbackHandler = new CallbackHandler(paramImageSetter, paramImageView);
      ImageDownloadThread localImageDownloadThread = new ImageDownloadThread(paramString, localCallbackHandler, str2);
      localImageDownloadThread.start();
    }
    return null;
  }

  /**
   * Treats paramString as a local file path and decodes it downsampled, with no network. Returns
   * null when paramBoolean is false, storage is unmounted, or decoding fails or runs out of
   * memory.
   */
  private static SoftReference<Bitmap> loadBitmapReference(String paramString, boolean paramBoolean)
  {
    if ((paramString != null) && (paramString.trim().length() != 0))
    {
      if ((paramBoolean) && (referenceCache.containsKey(paramString)))
      {
        SoftReference<Bitmap> localSoftReference2 = referenceCache.get(paramString);
        if (!isBitmapRecycled(localSoftReference2))
          return localSoftReference2;
      }
      if ((paramBoolean) && (Environment.getExternalStorageState().equals("mounted")))
      {
        try
        {
          // A null decode result is still cached; isBitmapRecycled then reports it as unusable.
          SoftReference<Bitmap> localSoftReference3 = new SoftReference(decodeSampledBitmap(paramString));
          referenceCache.put(paramString, localSoftReference3);
          return localSoftReference3;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          localOutOfMemoryError.printStackTrace();
        }
      }
    }
    return null;
  }

  /**
   * Shows the bitmap with corners rounded by paramInt if it is already in memory or on disk,
   * otherwise the placeholder. ResizingCallback applies the same rounding after a download.
   */
  public static void setBackgroundResized(ImageView paramImageView, String paramString, BitmapDrawable paramBitmapDrawable, int paramInt)
  {
    SoftReference<Bitmap> localSoftReference = null;
    if ((paramString != null) && (paramString.trim().length() > 0))
      localSoftReference = loadReference(paramImageView, paramString, true, new ResizingCallback(paramInt));
    if (!isBitmapRecycled(localSoftReference))
      paramImageView.setBackgroundDrawable((Drawable)new SoftReference(new BitmapDrawable(BitmapUtils.toRoundedCorners(localSoftReference.get(), paramInt))).get());
    else
      paramImageView.setBackgroundDrawable(paramBitmapDrawable);
  }

  /**
   * A true paramBoolean shows the bitmap as is; false shows it in grayscale, and the placeholder
   * is grayscaled too.
   */
  public static void setBackgroundScaled(ImageView paramImageView, String paramString, BitmapDrawable paramBitmapDrawable, boolean paramBoolean)
  {
    SoftReference<Bitmap> localSoftReference = null;
    if ((paramString != null) && (paramString.trim().length() > 0))
      localSoftReference = loadReference(paramImageView, paramString, true, new ScalingCallback(paramBoolean));
    Drawable localDrawable;
    if (!isBitmapRecycled(localSoftReference))
      localDrawable = (Drawable)new SoftReference(new BitmapDrawable(paramBoolean ? localSoftReference.get() : BitmapUtils.toGrayscale(localSoftReference.get()))).get();
    else if (paramBoolean)
      localDrawable = paramBitmapDrawable;
    else
      localDrawable = (BitmapDrawable)new SoftReference(new BitmapDrawable(BitmapUtils.toGrayscale(paramBitmapDrawable.getBitmap()))).get();
    paramImageView.setBackgroundDrawable(localDrawable);
  }

  /**
   * paramBoolean2 picks a URL load that may download, or a local-path decode that never does. A
   * false paramBoolean1 bypasses the caches; on the local-path route that always yields the
   * placeholder.
   */
  public static void setBackgroundOptions(ImageView paramImageView, String paramString, BitmapDrawable paramBitmapDrawable, boolean paramBoolean1, boolean paramBoolean2)
  {
    SoftReference<Bitmap> localSoftReference = null;
    if ((paramString != null) && (paramString.trim().length() > 0))
    {
      if (paramBoolean2)
        localSoftReference = loadReference(paramImageView, paramString, paramBoolean1, new PlainCallback());
      else
      {
        new DefaultCallback();
        localSoftReference = loadBitmapReference(paramString, paramBoolean1);
      }
    }
    if (!isBitmapRecycled(localSoftReference))
      paramImageView.setBackgroundDrawable((Drawable)new SoftReference(new BitmapDrawable(localSoftReference.get())).get());
    else
      paramImageView.setBackgroundDrawable(paramBitmapDrawable);
  }

  /**
   * True only when a live bitmap is in memory. Disk copies are not checked, so a file on disk
   * still gives false.
   */
  public static boolean isCached(String paramString)
  {
    if ((paramString != null) && (paramString.trim().length() > 0))
    {
      if ((referenceCache.containsKey(paramString)) && (!isBitmapRecycled(referenceCache.get(paramString))))
        return true;
      if (paramString.toLowerCase().startsWith("http://"))
        return false;
    }
    return false;
  }

  /**
   * A null reference, a cleared reference and a recycled bitmap all count as true, meaning
   * "nothing drawable".
   */
  static boolean isBitmapRecycled(SoftReference<Bitmap> paramSoftReference)
  {
    if (paramSoftReference != null)
    {
      Bitmap localBitmap = paramSoftReference.get();
      if (localBitmap != null)
        return localBitmap.isRecycled();
    }
    return true;
  }

  /**
   * Checks memory, then disk, and never downloads; returns null when neither has the image.
   */
  public static Bitmap getBitmap(String paramString)
  {
    if ((paramString != null) && (paramString.trim().length() != 0))
    {
      if (referenceCache.containsKey(paramString))
      {
        SoftReference<Bitmap> localSoftReference = referenceCache.get(paramString);
        if (!isBitmapRecycled(localSoftReference))
          return localSoftReference.get();
      }
      if (Environment.getExternalStorageState().equals("mounted"))
      {
        String str1 = toFileName(paramString);
        String str2 = AppConfig.storageDir + "/" + "imgCache";
        File localFile1 = new File(str2);
        if (!localFile1.exists())
          localFile1.mkdirs();
        File[] arrayOfFile = localFile1.listFiles();
        int i;
        for (i = 0; (i < arrayOfFile.length) && (!str1.equals(arrayOfFile[i].getName())); i++) {}
        if (i < arrayOfFile.length)
        {
          SoftReference<Bitmap> localSoftReference2 = new SoftReference(BitmapFactory.decodeFile(str2 + "/" + str1));
          referenceCache.put(paramString, localSoftReference2);
          if (!isBitmapRecycled(localSoftReference2))
            return localSoftReference2.get();
        }
      }
    }
    return null;
  }

  private static boolean isDrawableUnusable(SoftReference<BitmapDrawable> paramSoftReference)
  {
    if (paramSoftReference != null)
    {
      BitmapDrawable localBitmapDrawable = paramSoftReference.get();
      if (localBitmapDrawable != null)
        return BitmapRecycler.isDrawableRecycled(localBitmapDrawable);
    }
    return true;
  }

  /**
   * Returns the disk copy's absolute path, or null when storage is unmounted or no file exists.
   * Memory is not consulted.
   */
  public static String getCachePath(String paramString)
  {
    String str3 = null;
    if ((paramString != null) && (paramString.trim().length() != 0))
    {
      String str2 = AppConfig.storageDir + "/" + "imgCache";
      if (Environment.getExternalStorageState().equals("mounted"))
      {
        String str4 = toFileName(paramString);
        File localFile = new File(str2, str4);
        if (localFile.exists())
          str3 = localFile.getAbsolutePath();
      }
    }
    return str3;
  }

  /**
   * Every disk lookup and write uses this name; changing it makes existing cache files
   * unreachable.
   */
  static String toFileName(String paramString)
  {
    new Md5Util();
    return Md5Util.md5(paramString);
  }

  /**
   * Decodes in two passes: bounds first, then pixels at a reduced size. For example, an image
   * height of 400 gives an inSampleSize of 400 / 80 = 5, and BitmapFactory rounds that down to 4.
   * Heights under 80 keep a size of 1. RGB_565 uses 2 bytes per pixel instead of 4. Returns null
   * if the file is missing or memory runs out.
   */
  private static Bitmap decodeSampledBitmap(String paramString)
  {
    Bitmap localObject2 = null;
    int i = 1;
    File localFile = new File(paramString);
    if ((localFile.exists()) && (localFile.isFile()))
    {
      Bitmap localObject1 = null;
      try
      {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        localObject1 = BitmapFactory.decodeFile(paramString, localOptions);
        // sample the image down to roughly 80 pixels in height
        if (localOptions.outHeight / 80 != 0)
          i = localOptions.outHeight / 80;
        localOptions.inSampleSize = i;
        localOptions.inJustDecodeBounds = false;
        localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        localOptions.inPurgeable = true;
        localOptions.inInputShareable = true;
        localObject2 = BitmapFactory.decodeFile(paramString, localOptions);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
        if (localObject1 != null)
          localObject1.recycle();
        else
          localObject2 = localObject1;
      }
    }
    return localObject2;
  }
}
