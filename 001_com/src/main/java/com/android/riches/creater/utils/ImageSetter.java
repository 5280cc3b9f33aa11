/*
 * Callback that applies a softly referenced bitmap to an ImageView.
 */
package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

interface ImageSetter {
    void setImage(ImageView imageView, SoftReference<Bitmap> softReference);
}
