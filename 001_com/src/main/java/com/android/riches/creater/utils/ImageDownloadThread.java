/*
 * Downloads one url on its own thread and decodes the stream into a bitmap. It then stores a soft
 * reference in ImageCache.referenceCache and sends it to the handler. After that it writes the
 * bitmap as a JPEG under cachePath, using the file name from ImageCache.toFileName. The cache
 * update and the message come before the file write, so the view can update without waiting for
 * disk. If the download or decode fails, the error is only logged and nothing is sent, so the view
 * keeps its placeholder.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageDownloadThread extends Thread
{
  /**
   * This is the cache directory, created here if it does not exist yet.
   */
  private final String cachePath;
  private final Handler handler;
  private final String url;

  ImageDownloadThread(String url, Handler handler, String cachePath)
  {
    this.url = url;
    this.handler = handler;
    this.cachePath = cachePath;
  }

  @Override
  public final void run()
  {
    synchronized (this.url)
    {
      InputStream input = null;
      Bitmap bitmap = null;
      try
      {
        // openStream follows the URL's scheme, and failures end up in the catches below with
        // bitmap still null.
        input = new URL(this.url).openStream();
        if (input != null)
          bitmap = BitmapFactory.decodeStream(input);
      }
      catch (MalformedURLException localMalformedURLException)
      {
        localMalformedURLException.printStackTrace();
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
      }
      finally
      {
        if (input != null)
        {
          try
          {
            input.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
        }
      }
      // Only a decoded, unrecycled bitmap is cached, delivered and saved. A stream that cannot be
      // decoded leaves bitmap null.
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        SoftReference<Bitmap> ref = new SoftReference(bitmap);
        ImageCache.referenceCache.put(this.url, ref);
        // Sends what 0 with the reference as obj, which CallbackHandler casts back and passes to
        // its ImageSetter.
        Message message = this.handler.obtainMessage(0, ref);
        this.handler.sendMessage(message);
        File dir = new File(this.cachePath);
        if (!dir.exists())
          dir.mkdirs();
        File cacheFile = new File(this.cachePath + "/" + ImageCache.toFileName(this.url));
        if (!cacheFile.exists())
        {
          try
          {
            cacheFile.createNewFile();
          }
          catch (IOException localIOException3)
          {
            localIOException3.printStackTrace();
          }
        }
        FileOutputStream out = null;
        try
        {
          out = new FileOutputStream(cacheFile);
          // Every image is saved as a JPEG at quality 80, whatever its source format was, so later
          // disk hits decode this re-encoded copy without alpha.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
          out.flush();
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
          localFileNotFoundException.printStackTrace();
        }
        catch (IOException localIOException4)
        {
          localIOException4.printStackTrace();
        }
        finally
        {
          // The stream is closed in finally so that the file handle is released even when compress
          // or flush throws.
          if (out != null)
          {
            try
            {
              out.close();
            }
            catch (IOException localIOException5)
            {
              localIOException5.printStackTrace();
            }
          }
        }
      }
    }
  }
}
