package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Puts the downloaded bitmap on the view as is. The view keeps its current background when the
 * bitmap is gone or recycled.
 */
final class DefaultCallback
  implements ImageSetter
{
  @Override
  public final void setImage(ImageView paramImageView, SoftReference<Bitmap> paramSoftReference)
  {
    if (!ImageCache.isBitmapRecycled(paramSoftReference))
    {
      BitmapDrawable localBitmapDrawable = new BitmapDrawable((Bitmap)paramSoftReference.get());
      paramImageView.setBackgroundDrawable((Drawable)new SoftReference(localBitmapDrawable).get());
    }
  }
}
