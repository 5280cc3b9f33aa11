/*
 * Is an ImageSetter that sets a usable bitmap as the view's background without changing it. A
 * null, cleared or recycled reference leaves the current background in place.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class DefaultCallback
  implements ImageSetter
{
  @Override
  public final void setImage(ImageView view, SoftReference<Bitmap> ref)
  {
    if (!ImageCache.isBitmapRecycled(ref))
    {
      BitmapDrawable drawable = new BitmapDrawable(ref.get());
      view.setBackgroundDrawable((Drawable)new SoftReference(drawable).get());
    }
  }
}
