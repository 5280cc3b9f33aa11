package com.android.riches.creater.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Runs on the Looper of the creating thread. msg.obj must be the SoftReference<Bitmap> that
 * ImageDownloadThread sends.
 */
final class CallbackHandler extends Handler
{
  private final ImageSetter callback;
  private final ImageView imageView;

  CallbackHandler(ImageSetter paramImageSetter, ImageView paramImageView)
  {
    this.callback = paramImageSetter;
    this.imageView = paramImageView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    this.callback.setImage(this.imageView, (SoftReference)paramMessage.obj);
  }
}
