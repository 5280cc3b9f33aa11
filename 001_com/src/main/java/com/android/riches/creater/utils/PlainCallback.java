/*
 * setBackgroundOptions uses this for url loads: a finished download replaces the placeholder with
 * the bitmap unchanged, while an unusable reference leaves the view untouched.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class PlainCallback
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
