/*
 * Scales layout values from a 480x800 design base to the real screen, which is measured by
 * measureScreenSize (through init) or restored by loadScreenSize. Measuring stores the shorter
 * screen side as the width and the longer as the height, both in static fields and in the
 * "screen_size" preferences. Until one of them runs, the getters fall back to 480 and 800, so
 * every scale factor is 1. Horizontal values go through scaleWidth and vertical ones through
 * scaleHeight; square views and text size use the width factor only.
 */
package com.android.riches.creater.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.cache.PreferenceStore;

public final class ScreenAdapter {
    /**
     * Zero means not yet measured or loaded; the getters replace it with the design defaults.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * The result is truncated; for example 100 on a screen 720 wide gives 150.
     */
    public static int scaleWidth(float value) {
        return (int)((float)ScreenAdapter.getScreenWidth() * value / 480.0f);
    }

    public static synchronized void measureScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // When the display metrics report zero, the older Display getWidth and getHeight calls
        // supply the size.
        if (widthPixels == 0 || heightPixels == 0) {
            widthPixels = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            heightPixels = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        }
        // the smaller side is kept as the width, the larger one as the height
        if (widthPixels <= heightPixels) {
            int swap = widthPixels;
            widthPixels = heightPixels;
            heightPixels = swap;
        }
        ScreenAdapter.screenWidth = heightPixels;
        ScreenAdapter.screenHeight = widthPixels;
        int width = screenWidth;
        int height = screenHeight;
        // Mode 0 is private to the app, and commit writes synchronously before logging.
        SharedPreferences.Editor editor = activity.getSharedPreferences("screen_size", 0).edit();
        editor.putInt("width", width);
        editor.putInt("height", height);
        editor.commit();
        LogUtils.logLabeled("AutoSize init", String.valueOf(screenWidth) + "," + screenHeight);
    }

    /**
     * The width comes from PreferenceStore, while the height is read straight from "screen_size";
     * a missing height stays 0, so getScreenHeight falls back to 800.
     */
    public static synchronized void loadScreenSize(Context context) {
        screenWidth = PreferenceStore.getScreenWidth(context);
        screenHeight = context.getSharedPreferences("screen_size", 0).getInt("height", 0);
    }

    /**
     * Both sides use the width factor so the view stays square. A size of 0 leaves the view
     * untouched, and the view must already have layout params.
     */
    public static synchronized void setViewSquare(View view, int size) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (size != 0) {
                layoutParams.height = layoutParams.width = ScreenAdapter.scaleWidth(size);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A zero argument keeps that side's current layout value instead of scaling it.
     */
    public static synchronized void setViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (width != 0) {
                layoutParams.width = ScreenAdapter.scaleWidth(width);
            }
            if (height != 0) {
                layoutParams.height = ScreenAdapter.scaleHeight(height);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public static synchronized void setViewPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(ScreenAdapter.scaleWidth(left), ScreenAdapter.scaleHeight(top), ScreenAdapter.scaleWidth(right), ScreenAdapter.scaleHeight(bottom));
        }
    }

    /**
     * On screens 480 or wider, scaleWidth(8) is taken off first; for example at width 720, size 30
     * becomes 30 - 12 = 18, and scaleWidth(18) gives 27. setTextSize with a bare number uses
     * scaled pixels.
     */
    public static synchronized void setTextSizeScaled(TextView textView, int size) {
        if (textView != null) {
            if (ScreenAdapter.getScreenWidth() >= 480) {
                size -= ScreenAdapter.scaleWidth(8.0f);
            }
            textView.setTextSize(ScreenAdapter.scaleWidth(size));
        }
    }

    /**
     * True only after both sides have been measured or loaded as non-zero.
     */
    public static boolean isInitialized() {
        return screenWidth != 0 && screenHeight != 0;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            return 480;
        }
        return screenWidth;
    }

    /**
     * The result is truncated; for example 100 on a screen 1280 high gives 160.
     */
    public static int scaleHeight(float value) {
        return (int)((float)ScreenAdapter.getScreenHeight() * value / 800.0f);
    }

    /**
     * The layout params must be RelativeLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    public static synchronized void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            int scaledLeft = ScreenAdapter.scaleWidth(left);
            int scaledTop = ScreenAdapter.scaleHeight(top);
            int scaledRight = ScreenAdapter.scaleWidth(right);
            int scaledBottom = ScreenAdapter.scaleHeight(bottom);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.setMargins(scaledLeft, scaledTop, scaledRight, scaledBottom);
            view.setLayoutParams(layoutParams);
        }
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            return 800;
        }
        return screenHeight;
    }

    /**
     * 384000 is 480 x 800, so the value grows with the screen's area ratio; a 720x1280 screen
     * gives a factor of 2.4, turning 10 into 24.
     */
    public static int scaleArea(float value) {
        return (int)((float)ScreenAdapter.getScreenWidth() * value * (float)ScreenAdapter.getScreenHeight() / 384000.0f);
    }

    /**
     * The methods below only delegate to the synchronized versions above.
     */
    public static void init(Activity activity) {
        ScreenAdapter.measureScreenSize(activity);
    }

    public static void setSize(View view, int width, int height) {
        ScreenAdapter.setViewSize(view, width, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ScreenAdapter.setViewMargins(view, left, top, right, bottom);
    }

    public static void setInsets(View view, int left, int top, int right, int bottom) {
        ScreenAdapter.setViewPadding(view, left, top, right, bottom);
    }

    public static void scaleTextSize(TextView textView, int size) {
        ScreenAdapter.setTextSizeScaled(textView, size);
    }
}
