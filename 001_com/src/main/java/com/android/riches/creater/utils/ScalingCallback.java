/*
 * Applies a downloaded bitmap for setBackgroundScaled, matching what that method shows for a cache
 * hit. When scale is true the bitmap is set unchanged, and when false the result of
 * BitmapUtils.toGrayscale is set. A null, cleared or recycled reference leaves the view untouched.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class ScalingCallback
  implements ImageSetter
{
  /**
   * This holds the inColor flag that setBackgroundScaled passed in.
   */
  private final boolean scale;

  ScalingCallback(boolean scale)
  {
    this.scale = scale;
  }

  @Override
  public final void setImage(ImageView view, SoftReference<Bitmap> ref)
  {
    if (!ImageCache.isBitmapRecycled(ref))
    {
      Bitmap bitmap;
      if (this.scale)
        bitmap = ref.get();
      else
        bitmap = BitmapUtils.toGrayscale(ref.get());
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      view.setBackgroundDrawable((Drawable)new SoftReference(drawable).get());
    }
  }
}
