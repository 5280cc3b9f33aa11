/*
 * Static helpers that measure text, load bitmaps from resources, assets, files and byte arrays,
 * and make new bitmaps from old ones (grayscale, rounded corners, scaling, JPEG or PNG bytes).
 * scaleBitmap and scaleTo320 recycle the source through BitmapRecycler once they return a
 * different bitmap, scaleBitmapIfNeeded does so when asked, and toPngBytes always recycles its
 * input, so callers must drop the bitmap they passed in. compressFileToBase64 chains decodeFile,
 * scaleBitmapIfNeeded and JPEG compression, then Base64Utils turns the bytes into a string. The
 * scaling and sampling methods are synchronized on the class, so they never run at the same time.
 */
package com.android.riches.creater.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.riches.creater.base64.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
    /**
     * Height spans from the font's top to its descent plus one pixel, rounded up; for example top
     * -20.5 and descent 5.2 give 26.7, returned as 27. If reading the metrics throws, 0 is
     * returned.
     */
    public static int getFontHeight(Paint paint) {
        int height = 0;
        try {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            height = (int)Math.ceil(fontMetrics.descent - fontMetrics.top + 1.0f);
        }
        catch (Exception exception) {
            return height;
        }
        return height;
    }

    /**
     * An empty string gives 0. Otherwise the measured width is truncated and one pixel is added,
     * so 42.3 and 42.0 both give 43. A null text throws before measuring.
     */
    public static int getTextWidth(Paint paint, String text) {
        if (text.length() == 0) {
            return 0;
        }
        return (int)paint.measureText(text) + 1;
    }

    /**
     * Unlike getTextWidth, the width is rounded up with nothing added, so 42.3 gives 43 but 42.0
     * gives 42. Any exception, including a null text, yields 0.
     */
    public static int measureTextWidth(String text, Paint paint) {
        int width = 0;
        try {
            width = (int)Math.ceil(paint.measureText(text));
        }
        catch (Exception exception) {}
        return width;
    }

    /**
     * The purgeable path decodes as RGB_565, which drops alpha and uses half the memory of
     * ARGB_8888. It returns null when decoding runs out of memory, and the resource stream is
     * closed in the finally block either way. The other path decodes with default options.
     */
    public static Bitmap decodeResourceBitmap(Context context, int resId, boolean purgeable) {
        if (purgeable) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                inputStream = context.getResources().openRawResource(resId);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException iOException) {}
                }
            }
            return bitmap;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Returns null when the asset cannot be opened or read, after printing the IOException.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The source is left untouched: it is drawn onto a new ARGB_8888 bitmap of the same size
     * through a zero-saturation color matrix. A bitmap that BitmapRecycler reports as recycled
     * gives null.
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        if (BitmapRecycler.isBitmapRecycled(bitmap)) {
            return null;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);
        Canvas canvas = new Canvas(grayBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return grayBitmap;
    }

    /**
     * Any exception during drawing returns the input bitmap itself instead of a rounded copy, so
     * callers cannot tell from the result whether rounding happened.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int radius) {
        Bitmap rounded;
        try {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
            Canvas canvas = new Canvas(rounded);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(srcRect);
            paint.setAntiAlias(true);
            // Starting from fully transparent pixels keeps the corners outside the rounded
            // rectangle transparent in the result.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, (float)radius, (float)radius, paint);
            // SRC_IN keeps source pixels only where the black rounded rectangle already has alpha,
            // which cuts the bitmap to the rounded shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, srcRect, rect, paint);
        }
        catch (Exception exception) {
            return bitmap;
        }
        return rounded;
    }

    /**
     * A zero width or height keeps that side at its source size; for example a 200x100 bitmap with
     * width 400 and height 0 scales by 2.0 and 1.0 to 400x100. Returns null for a recycled input
     * or when the new bitmap runs out of memory.
     */
    public static synchronized Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (BitmapRecycler.isBitmapRecycled(bitmap)) {
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int targetWidth = width == 0 ? srcWidth : width;
        int targetHeight = height == 0 ? srcHeight : height;
        Matrix matrix = new Matrix();
        matrix.postScale((float)targetWidth / srcWidth, (float)targetHeight / srcHeight);
        Bitmap scaled;
        try {
            scaled = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            scaled = null;
        }
        // the source is only recycled when a new bitmap was created
        if (scaled != null && scaled.hashCode() != bitmap.hashCode()) {
            BitmapRecycler.recycleBitmap(bitmap);
        }
        return scaled;
    }

    /**
     * When the bitmap already has exactly width x height it is returned as is and nothing is
     * recycled. A zero side keeps its source size, as in scaleBitmap, but here an OutOfMemoryError
     * is not caught.
     */
    public static synchronized Bitmap scaleBitmapIfNeeded(Bitmap bitmap, int width, int height, boolean recycleSource) {
        Bitmap scaled;
        if (BitmapRecycler.isBitmapRecycled(bitmap)) {
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        if (srcWidth != width || srcHeight != height) {
            int targetWidth = width == 0 ? srcWidth : width;
            int targetHeight = height == 0 ? srcHeight : height;
            Matrix matrix = new Matrix();
            matrix.postScale((float)targetWidth / srcWidth, (float)targetHeight / srcHeight);
            scaled = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
            // The hashCode check stops the bitmap being returned from also being recycled.
            if (recycleSource && scaled.hashCode() != bitmap.hashCode()) {
                BitmapRecycler.recycleBitmap(bitmap);
            }
            return scaled;
        }
        scaled = bitmap;
        return scaled;
    }

    /**
     * The first decode reads only the bounds; the sample size is the image height divided by 274,
     * truncated. For example a height of 1000 gives 3, while any height below 274 gives 0 and
     * keeps the size at 1.
     */
    public static synchronized Bitmap decodeSampledBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (options.outHeight / 274 != 0) {
            sampleSize = options.outHeight / 274;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static String compressFileToBase64(String path) {
        Bitmap bitmap;
        String result = null;
        int targetHeight = 250;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // fit the image into a 250 x 250 box
            if (width > 250) {
                height = (int)((float)height * 250.0f / (float)width);
                width = 250;
            }
            // Traces: 1000x500 becomes 250x125 in the first branch and keeps height 125 here.
            // 300x1000 first becomes 250x833, then width 250*250/833 truncates to 75 and
            // targetHeight stays 250, giving 75x250.
            if (height > 250) {
                width = (int)((float)width * 250.0f / (float)height);
            } else {
                targetHeight = height;
            }
            bitmap = BitmapUtils.scaleBitmapIfNeeded(bitmap, width, targetHeight, true);
            // Quality 100 keeps the JPEG as exact as the format allows. The scaled bitmap is
            // recycled right after, since only the bytes are needed. A file that fails to decode
            // throws inside the try block, so null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            BitmapRecycler.recycleBitmap(bitmap);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (bytes != null && bytes.length > 0) {
                result = new String(Base64Utils.encodeBytes(bytes));
            }
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * The input bitmap is recycled right after compressing, so the caller must not use it again.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        bitmap.recycle();
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bytes;
    }

    /**
     * Width 320 returns the same bitmap. scaleY reduces to 320/width, the same factor as scaleX,
     * so the aspect ratio is kept; for example 640x480 scales by 0.5 to 320x240. A recycled input
     * gives null, and the source is recycled when a distinct bitmap results.
     */
    public static synchronized Bitmap scaleTo320(Bitmap bitmap) {
        if (BitmapRecycler.isBitmapRecycled(bitmap)) {
            return null;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (width == 320) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float scaleX = 320.0f / (float)width;
        float scaleY = (float)height / (float)width * 320.0f / (float)height;
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (!bitmap.equals(scaled) && bitmap.hashCode() != scaled.hashCode()) {
            BitmapRecycler.recycleBitmap(bitmap);
        }
        return scaled;
    }
}
