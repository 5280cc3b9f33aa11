/*
 * Passes a bitmap from ImageDownloadThread to an ImageSetter, together with the ImageView that
 * loadReference supplied when it built this handler for that view.
 */
package com.android.riches.creater.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class CallbackHandler extends Handler
{
  private final ImageSetter callback;
  private final ImageView imageView;

  CallbackHandler(ImageSetter callback, ImageView imageView)
  {
    this.callback = callback;
    this.imageView = imageView;
  }

  /**
   * The Handler is bound to the Looper of the thread that constructed it, so setImage runs there
   * and not on the download thread; msg.obj is the SoftReference that ImageDownloadThread sent.
   */
  @Override
  public final void handleMessage(Message msg)
  {
    this.callback.setImage(this.imageView, (SoftReference)msg.obj);
  }
}
