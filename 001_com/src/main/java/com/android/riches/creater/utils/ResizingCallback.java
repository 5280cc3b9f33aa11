package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Rounds the downloaded bitmap's corners by size, the same value setBackgroundResized uses on the
 * cached route, so both routes look alike.
 */
final class ResizingCallback
  implements ImageSetter
{
  private final int size;

  ResizingCallback(int paramInt)
  {
    this.size = paramInt;
  }

  @Override
  public final void setImage(ImageView paramImageView, SoftReference<Bitmap> paramSoftReference)
  {
    if (!ImageCache.isBitmapRecycled(paramSoftReference))
    {
      Bitmap localBitmap = BitmapUtils.toRoundedCorners((Bitmap)paramSoftReference.get(), this.size);
      BitmapDrawable localBitmapDrawable = new BitmapDrawable((Bitmap)new SoftReference(localBitmap).get());
      paramImageView.setBackgroundDrawable((Drawable)new SoftReference(localBitmapDrawable).get());
    }
  }
}
