/*
 * After a download started by setBackgroundResized, passes the bitmap and size to
 * BitmapUtils.toRoundedCorners and sets the result as the background. A null, cleared or recycled
 * reference changes nothing.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class ResizingCallback
  implements ImageSetter
{
  /**
   * This is the radius argument that setBackgroundResized passed in.
   */
  private final int size;

  ResizingCallback(int size)
  {
    this.size = size;
  }

  @Override
  public final void setImage(ImageView view, SoftReference<Bitmap> ref)
  {
    if (!ImageCache.isBitmapRecycled(ref))
    {
      Bitmap rounded = BitmapUtils.toRoundedCorners(ref.get(), this.size);
      BitmapDrawable drawable = new BitmapDrawable((Bitmap)new SoftReference(rounded).get());
      view.setBackgroundDrawable((Drawable)new SoftReference(drawable).get());
    }
  }
}
