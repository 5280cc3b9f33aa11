package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Used after a download. Shows the bitmap unchanged when scale is true and a grayscale copy
 * otherwise, matching setBackgroundScaled. A cleared or recycled reference leaves the view
 * untouched.
 */
final class ScalingCallback
  implements ImageSetter
{
  private final boolean scale;

  ScalingCallback(boolean paramBoolean)
  {
    this.scale = paramBoolean;
  }

  @Override
  public final void setImage(ImageView paramImageView, SoftReference<Bitmap> paramSoftReference)
  {
    if (!ImageCache.isBitmapRecycled(paramSoftReference))
    {
      Bitmap localObject;
      if (this.scale)
        localObject = paramSoftReference.get();
      else
        localObject = BitmapUtils.toGrayscale(paramSoftReference.get());
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(localObject);
      paramImageView.setBackgroundDrawable((Drawable)new SoftReference(localBitmapDrawable).get());
    }
  }
}
