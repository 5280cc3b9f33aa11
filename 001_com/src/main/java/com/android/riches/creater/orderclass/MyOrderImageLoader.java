/*
 * Downloads one row picture for MyOrderAdapter off the main thread. HttpUtils fetches the bytes,
 * BitmapUtils decodes them, and the result is stored as a SoftReference in the row's slot of the
 * adapter's imageCache. On success it posts message 0 to the adapter's refreshHandler so the list
 * redraws on the main thread. Otherwise the slot gets an empty drawable.
 */
package com.android.riches.creater.orderclass;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.HttpUtils;

import java.lang.ref.SoftReference;

final class MyOrderImageLoader implements Runnable {

	final MyOrderAdapter adapter;
	private final String imageUrl;
	private final int position;

	MyOrderImageLoader(MyOrderAdapter adapter, String url, int position) {
		this.adapter = adapter;
		imageUrl = url;
		this.position = position;
	}

	public final void run() {
		Bitmap bitmap = null;
		try {
			byte[] bytes = HttpUtils.downloadBytes(imageUrl);
			// 将字节数组转变成为二进制形式的图片
			if (bytes != null && bytes.length > 0) {
				bitmap = BitmapUtils.decodeSampledBitmap(bytes);
			}
		}catch(OutOfMemoryError e1){
			e1.printStackTrace();
			BitmapRecycler.recycleBitmap(bitmap);// 回收图片
		}catch (Exception ex) {
			ex.printStackTrace();
			// 当下载图片和转换图片失败时，清除图片资源
			BitmapRecycler.recycleBitmap(bitmap);// 回收图片
		}
		if (!BitmapRecycler.isBitmapRecycled(bitmap)) {
			adapter.imageCache.set(position, new SoftReference(new BitmapDrawable(bitmap)));
			adapter.refreshHandler.sendEmptyMessage(0);
		} else {
			adapter.imageCache.set(position, new SoftReference(new BitmapDrawable()));
		}
	}

}
