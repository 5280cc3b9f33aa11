package com.android.riches.creater.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LoadCallback;
import com.android.riches.creater.utils.ScreenAdapter;

/**
 * Images of HTML text (product details): each <img> comes from the image cache; on a miss the
 * loading image stands in and the callback hears when the download is done, to set the text
 * again.
 */
public final class HtmlImageGetter implements Html.ImageGetter {

	private final LoadCallback callback;

	private HtmlImageGetter(LoadCallback callback) {
		this.callback = callback;
	}

	public static Html.ImageGetter create(Context context, LoadCallback callback) {
		return new HtmlImageGetter(callback);
	}

	@Override
	public Drawable getDrawable(String source) {
		BitmapDrawable drawable = ImageCache.loadDrawable(source, callback);
		if (drawable == null) {
			drawable = DefaultImages.getLoadingImage();
		}
		if (drawable != null) {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			int max = ScreenAdapter.getScreenWidth() - 40;
			if (max > 0 && width > max) {
				height = height * max / width;
				width = max;
			}
			drawable.setBounds(0, 0, width, height);
		}
		return drawable;
	}
}
