/*
 * Sets images as view backgrounds by looking in an in-memory map of soft references first, then in
 * an imgCache directory under AppConfig.storageDir on external storage, and finally by starting a
 * download thread. When a download is needed, the setBackground methods show the placeholder at
 * once. The ImageSetter passed through a CallbackHandler later applies the downloaded bitmap to
 * the same view. Downloaded files are named by toFileName, which ImageDownloadThread also uses
 * when it writes them, so getBitmap, getCachePath and later disk lookups find them. The memory map
 * stores soft references, so every read checks the entry again before using it.
 */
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

public final class ImageCache
{
  /**
   * Keyed by url and used only by loadDrawable. An entry stays in the map after the GC clears it,
   * so it is always checked with isDrawableUnusable.
   */
  static Map<String, SoftReference<BitmapDrawable>> drawableCache = Collections.synchronizedMap(new HashMap());
  /**
   * Keyed by url, or by file path for loadBitmapReference. It is also written by
   * ImageDownloadThread from its own thread, which is why the map is synchronized.
   */
  static Map<String, SoftReference<Bitmap>> referenceCache = Collections.synchronizedMap(new HashMap());

  /**
   * Returns the cached drawable, or else DefaultImages.getLoadingImage(). On a miss it gives
   * callback to ImageDownloadThread2 through a LoadHandler, which calls onComplete when it
   * receives a message.
   */
  public static BitmapDrawable loadDrawable(String url, LoadCallback callback)
  {
    SoftReference<BitmapDrawable> ref = null;
    if ((url != null) && (url.trim().length() > 0))
    {
      if (url.trim().length() == 0)
        ref = null;
      else
      {
        String cacheDir = AppConfig.storageDir + "/" + "imgCache";
        // The get only runs when the key exists, so on a miss ref stays null. A
        // cleared or recycled entry is treated like a miss.
        if ((!drawableCache.containsKey(url)) || (isDrawableUnusable((ref = drawableCache.get(url)))))
        {
          boolean found = false;
          // When external storage is not mounted, the disk check is skipped and a download always
          // starts.
          if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
          {
            // the cached file is named after the part of the url behind the last "="
            String fileName = url.substring(url.lastIndexOf("=") + 1);
            File dir = new File(cacheDir);
            if (!dir.exists())
              dir.mkdirs();
            File[] files = dir.listFiles();
            int k;
            // This is a linear scan for an exact name match. With three files and no match, k ends
            // at 3 == files.length, which means not found.
            for (k = 0; (k < files.length) && (!fileName.equals(files[k].getName())); k++) {}
            if (k < files.length)
            {
              BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(cacheDir + "/" + fileName));
              // Bounds equal to the bitmap's intrinsic size let the drawable draw at its natural
              // size when no view sets its bounds.
              drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
              ref = new SoftReference(drawable);
              drawableCache.put(url, ref);
              found = true;
            }
          }
          if (!found)
          {
            LoadHandler handler = new LoadHandler(callback);
            new ImageDownloadThread2(url, cacheDir, handler).start();
            // A null ref makes the final check return the loading image.
            ref = null;
          }
        }
      }
    }
    // This check covers three cases: a blank url, a download that was just started, and an entry
    // that was cleared or recycled.
    if (!isDrawableUnusable(ref))
      return ref.get();
    return DefaultImages.getLoadingImage();
  }

  /**
   * Looks in memory, then on disk, then downloads. A false useCache skips both caches and
   * always downloads. Returns null while a download runs; the ImageSetter applies the result to
   * the view later.
   */
  private static SoftReference<Bitmap> loadReference(ImageView view, String url, boolean useCache, ImageSetter setter)
  {
    if ((url != null) && (url.trim().length() != 0))
    {
      String cacheDir = AppConfig.storageDir + "/" + "imgCache";
      // When useCache is false, both this memory check and the disk check are skipped, so every
      // call downloads again.
      if ((useCache) && (referenceCache.containsKey(url)))
      {
        SoftReference<Bitmap> cached = referenceCache.get(url);
        if (!isBitmapRecycled(cached))
          return cached;
      }
      if ((useCache) && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)))
      {
        String fileName = toFileName(url);
        File dir = new File(cacheDir);
        if (!dir.exists())
          dir.mkdirs();
        File[] files = dir.listFiles();
        int i;
        for (i = 0; (i < files.length) && (!fileName.equals(files[i].getName())); i++) {}
        // If decodeFile fails, the reference holds null, and isBitmapRecycled treats it as
        // unusable, so callers show the placeholder.
        if (i < files.length)
        {
          SoftReference<Bitmap> ref = new SoftReference(BitmapFactory.decodeFile(cacheDir + "/" + fileName));
          referenceCache.put(url, ref);
          return ref;
        }
      }
      // The handler is built on the calling thread, and the setter later applies the result to
      // view on that thread.
      CallbackHandler handler = new CallbackHandler(setter, view);
      ImageDownloadThread thread = new ImageDownloadThread(url, handler, cacheDir);
      thread.start();
    }
    return null;
  }

  /**
   * Treats path as a local file path and decodes it downsampled, with no network. Returns
   * null when useCache is false, storage is unmounted, or decoding fails or runs out of
   * memory.
   */
  private static SoftReference<Bitmap> loadBitmapReference(String path, boolean useCache)
  {
    if ((path != null) && (path.trim().length() != 0))
    {
      // The local path itself serves as the cache key.
      if ((useCache) && (referenceCache.containsKey(path)))
      {
        SoftReference<Bitmap> cached = referenceCache.get(path);
        if (!isBitmapRecycled(cached))
          return cached;
      }
      if ((useCache) && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)))
      {
        try
        {
          // decodeSampledBitmap returns null for a missing file or on OutOfMemoryError. The null
          // is wrapped and cached, and it counts as unusable.
          SoftReference<Bitmap> ref = new SoftReference(decodeSampledBitmap(path));
          referenceCache.put(path, ref);
          return ref;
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
   * Shows the bitmap with corners rounded by radius if it is already in memory or on disk,
   * otherwise the placeholder. ResizingCallback applies the same rounding after a download.
   */
  public static void setBackgroundResized(ImageView view, String url, BitmapDrawable placeholder, int radius)
  {
    SoftReference<Bitmap> ref = null;
    if ((url != null) && (url.trim().length() > 0))
      ref = loadReference(view, url, true, new ResizingCallback(radius));
    // isBitmapRecycled is true for a null ref, so a blank url and a pending download both fall
    // through to the placeholder.
    if (!isBitmapRecycled(ref))
      view.setBackgroundDrawable((Drawable)new SoftReference(new BitmapDrawable(BitmapUtils.toRoundedCorners(ref.get(), radius))).get());
    else
      view.setBackgroundDrawable(placeholder);
  }

  /**
   * A true inColor shows the bitmap as is; false shows it in grayscale, and the placeholder
   * is grayscaled too.
   */
  public static void setBackgroundScaled(ImageView view, String url, BitmapDrawable placeholder, boolean inColor)
  {
    SoftReference<Bitmap> ref = null;
    if ((url != null) && (url.trim().length() > 0))
      ref = loadReference(view, url, true, new ScalingCallback(inColor));
    Drawable drawable;
    if (!isBitmapRecycled(ref))
      drawable = (Drawable)new SoftReference(new BitmapDrawable(inColor ? ref.get() : BitmapUtils.toGrayscale(ref.get()))).get();
    else if (inColor)
      drawable = placeholder;
    else
      drawable = (BitmapDrawable)new SoftReference(new BitmapDrawable(BitmapUtils.toGrayscale(placeholder.getBitmap()))).get();
    view.setBackgroundDrawable(drawable);
  }

  /**
   * fromUrl picks a URL load that may download, or a local-path decode that never does. A
   * false useCache bypasses the caches; on the local-path route that always yields the
   * placeholder.
   */
  public static void setBackgroundOptions(ImageView view, String source, BitmapDrawable placeholder, boolean useCache, boolean fromUrl)
  {
    SoftReference<Bitmap> ref = null;
    if ((source != null) && (source.trim().length() > 0))
    {
      if (fromUrl)
        ref = loadReference(view, source, useCache, new PlainCallback());
      else
      {
        new DefaultCallback();
        ref = loadBitmapReference(source, useCache);
      }
    }
    if (!isBitmapRecycled(ref))
      view.setBackgroundDrawable((Drawable)new SoftReference(new BitmapDrawable(ref.get())).get());
    else
      view.setBackgroundDrawable(placeholder);
  }

  /**
   * Reports true only for a live bitmap in referenceCache. Files on disk are not checked, and
   * every other path returns false.
   */
  public static boolean isCached(String url)
  {
    if ((url != null) && (url.trim().length() > 0))
    {
      if ((referenceCache.containsKey(url)) && (!isBitmapRecycled(referenceCache.get(url))))
        return true;
      if (url.toLowerCase().startsWith("http://"))
        return false;
    }
    return false;
  }

  /**
   * Returns true for a null reference, a cleared reference or a recycled bitmap. It is the
   * usability test shared by this class and the callbacks.
   */
  static boolean isBitmapRecycled(SoftReference<Bitmap> ref)
  {
    if (ref != null)
    {
      Bitmap bitmap = ref.get();
      if (bitmap != null)
        return bitmap.isRecycled();
    }
    return true;
  }

  /**
   * Does the same memory-then-disk lookup as loadReference with useCache true, but never
   * downloads. It returns null when neither cache has the image.
   */
  public static Bitmap getBitmap(String url)
  {
    if ((url != null) && (url.trim().length() != 0))
    {
      if (referenceCache.containsKey(url))
      {
        SoftReference<Bitmap> cached = referenceCache.get(url);
        if (!isBitmapRecycled(cached))
          return cached.get();
      }
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
      {
        String fileName = toFileName(url);
        String cacheDir = AppConfig.storageDir + "/" + "imgCache";
        File dir = new File(cacheDir);
        if (!dir.exists())
          dir.mkdirs();
        File[] files = dir.listFiles();
        int i;
        for (i = 0; (i < files.length) && (!fileName.equals(files[i].getName())); i++) {}
        if (i < files.length)
        {
          SoftReference<Bitmap> ref = new SoftReference(BitmapFactory.decodeFile(cacheDir + "/" + fileName));
          referenceCache.put(url, ref);
          if (!isBitmapRecycled(ref))
            return ref.get();
        }
      }
    }
    return null;
  }

  /**
   * Applies the same rule as isBitmapRecycled to drawables: null or cleared counts as unusable,
   * and otherwise BitmapRecycler decides.
   */
  private static boolean isDrawableUnusable(SoftReference<BitmapDrawable> ref)
  {
    if (ref != null)
    {
      BitmapDrawable drawable = ref.get();
      if (drawable != null)
        return BitmapRecycler.isDrawableRecycled(drawable);
    }
    return true;
  }

  /**
   * Checks only whether the named file exists, without decoding it. Returns null for a blank url,
   * unmounted storage or a missing file.
   */
  public static String getCachePath(String url)
  {
    String cachePath = null;
    if ((url != null) && (url.trim().length() != 0))
    {
      String cacheDir = AppConfig.storageDir + "/" + "imgCache";
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
      {
        String fileName = toFileName(url);
        File cacheFile = new File(cacheDir, fileName);
        if (cacheFile.exists())
          cachePath = cacheFile.getAbsolutePath();
      }
    }
    return cachePath;
  }

  /**
   * The name comes from Md5Util.md5(url), and ImageDownloadThread uses this same method when it
   * writes files, so reads and writes agree.
   */
  static String toFileName(String url)
  {
    new Md5Util();
    return Md5Util.md5(url);
  }

  /**
   * Decodes in two passes. The first reads only the dimensions, and the second decodes the pixels
   * with a sample size derived from the height.
   */
  private static Bitmap decodeSampledBitmap(String path)
  {
    Bitmap bitmap = null;
    int sampleSize = 1;
    File file = new File(path);
    if ((file.exists()) && (file.isFile()))
    {
      Bitmap boundsBitmap = null;
      try
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        boundsBitmap = BitmapFactory.decodeFile(path, options);
        // sample the image down to roughly 80 pixels in height
        if (options.outHeight / 80 != 0)
          sampleSize = options.outHeight / 80;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha, so transparent areas are not kept.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        bitmap = BitmapFactory.decodeFile(path, options);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
        if (boundsBitmap != null)
          boundsBitmap.recycle();
        else
          bitmap = boundsBitmap;
      }
    }
    return bitmap;
  }
}
