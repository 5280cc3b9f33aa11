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

/**
 * Fetches the URL and decodes it, caches the bitmap in memory and notifies the handler. It then
 * writes a JPEG copy under cachePath, named by toFileName.
 */
final class ImageDownloadThread extends Thread
{
  private final String cachePath;
  private final Handler handler;
  private final String url;

  ImageDownloadThread(String paramString1, Handler paramHandler, String paramString2)
  {
    this.url = paramString1;
    this.handler = paramHandler;
    this.cachePath = paramString2;
  }

  @Override
  public final void run()
  {
    // Locks on the String object itself. Two threads exclude each other only when they hold the
    // same instance; equal but distinct strings do not share the lock.
    synchronized (this.url)
    {
      InputStream localInputStream = null;
      Bitmap localBitmap = null;
      try
      {
        localInputStream = new URL(this.url).openStream();
        if (localInputStream != null)
          localBitmap = BitmapFactory.decodeStream(localInputStream);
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
        if (localInputStream != null)
        {
          try
          {
            localInputStream.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
        }
      }
      // A null bitmap means the fetch or the decode failed. Nothing is cached, no message is sent,
      // and the view keeps its placeholder.
      if ((localBitmap != null) && (!localBitmap.isRecycled()))
      {
        SoftReference<Bitmap> localSoftReference = new SoftReference(localBitmap);
        ImageCache.referenceCache.put(this.url, localSoftReference);
        // The message goes out before the disk write, so the view updates without waiting on file
        // I/O.
        Message localMessage = this.handler.obtainMessage(0, localSoftReference);
        this.handler.sendMessage(localMessage);
        File localFile1 = new File(this.cachePath);
        if (!localFile1.exists())
          localFile1.mkdirs();
        File localFile2 = new File(this.cachePath + "/" + ImageCache.toFileName(this.url));
        // A failure here is only logged; FileOutputStream below also creates the file if it can.
        if (!localFile2.exists())
        {
          try
          {
            localFile2.createNewFile();
          }
          catch (IOException localIOException3)
          {
            localIOException3.printStackTrace();
          }
        }
        FileOutputStream localFileOutputStream = null;
        try
        {
          localFileOutputStream = new FileOutputStream(localFile2);
          // JPEG at quality 80 has no alpha channel, so transparent source images lose
          // transparency in the disk copy.
          localBitmap.compress(Bitmap.CompressFormat.JPEG, 80, localFileOutputStream);
          localFileOutputStream.flush();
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
          if (localFileOutputStream != null)
          {
            try
            {
              localFileOutputStream.close();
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
