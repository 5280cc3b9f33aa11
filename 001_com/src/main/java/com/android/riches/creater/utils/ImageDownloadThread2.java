/*
 * A worker thread that downloads one image URL, decodes it, and writes it as a JPEG into the cache
 * directory. It then wraps the bitmap in a BitmapDrawable and stores a SoftReference to it in
 * ImageCache.drawableCache, keyed by the URL. The same reference is posted to the handler as a
 * message with what 0, which is how the result leaves this thread. The cache file is written only
 * when its canonical path lies inside the cache directory, but the drawable is delivered even when
 * that write is skipped or fails.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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

final class ImageDownloadThread2
extends Thread {
    private final String url;
    private final String cacheDir;
    private final Handler handler;

    ImageDownloadThread2(String url, String cacheDir, Handler handler) {
        this.url = url;
        this.cacheDir = cacheDir;
        this.handler = handler;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The trailing
     * separator keeps a sibling such as /data/cache2/x from matching /data/cache. For example,
     * /data/cache/../x resolves to /data/x and gives false. A failure to resolve also gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return false;
        }
    }

    @Override
    public final void run() {
        InputStream input = null;
        BitmapDrawable bitmapDrawable = null;
        try {
            input = new URL(this.url).openStream();
            // A URL that is malformed or fails to open skips the whole block through the catches,
            // leaving bitmapDrawable null.
            if (input != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (!BitmapRecycler.isBitmapRecycled(bitmap)) {
                    File dir = new File(this.cacheDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // the cached file is named after the part of the url following the last '='
                    File cacheFile = new File(String.valueOf(this.cacheDir) + "/" + this.url.substring(this.url.lastIndexOf("=") + 1));
                    // A name taken from the URL such as "../../a" would resolve outside the
                    // directory; in that case no file is written.
                    if (ImageDownloadThread2.isInsideDir(dir, cacheFile)) {
                        if (!cacheFile.exists()) {
                            try {
                                cacheFile.createNewFile();
                            }
                            catch (IOException iOException) {
                                iOException.printStackTrace();
                            }
                        }
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(cacheFile);
                            // The file is always re-encoded as JPEG at quality 100, whatever
                            // format was downloaded.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        catch (FileNotFoundException fileNotFoundException) {
                            fileNotFoundException.printStackTrace();
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                }
                                catch (IOException iOException) {
                                    iOException.printStackTrace();
                                }
                            }
                        }
                    }
                    // The drawable's bounds are set to the bitmap's intrinsic size, so it draws at
                    // full size without a later setBounds call.
                    bitmapDrawable = new BitmapDrawable(bitmap);
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                }
            }
        }
        catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        // The soft reference lets the drawable be reclaimed under memory pressure, so the handler
        // and later cache readers must allow for get() returning null.
        if (!BitmapRecycler.isDrawableRecycled(bitmapDrawable)) {
            SoftReference softReference = new SoftReference<>(bitmapDrawable);
            ImageCache.drawableCache.put(this.url, softReference);
            Message message = this.handler.obtainMessage(0, softReference);
            this.handler.sendMessage(message);
        }
    }
}
