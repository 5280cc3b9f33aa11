/*
 * Runs card text recognition on a background thread and passes the result to the UI thread. It
 * picks a language code from the device language, then calls `cardLanguage` with the image path.
 * If the activity is still alive, it posts a `ResultDelivery` to the activity. When recognition
 * throws, the exception is printed and `null` is delivered instead.
 */
package com.android.riches.creater.utils;

import android.app.Activity;

import com.gardanex.HWCloudManager;

final class CardRecognizeTask implements Runnable {
    private final HWCloudManager manager;
    private final String imagePath;
    private final Activity activity;
    private final ResultCallback callback;

    CardRecognizeTask(HWCloudManager manager, String imagePath, Activity activity, ResultCallback callback) {
        this.manager = manager;
        this.imagePath = imagePath;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result = null;
        try {
            String language;
            // Language type 1 maps to "chns" and 2 maps to "chnt". Any other value falls back to
            // "en".
            switch(DeviceUtils.getLanguageType()) {
                case 1: {
                    language = "chns";
                    break;
                }
                case 2: {
                    language = "chnt";
                    break;
                }
                default: {
                    language = "en";
                    break;
                }
            }

            result = this.manager.cardLanguage(language, this.imagePath);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // When the activity is null or finishing, nothing is posted, so neither the dialog
        // dismissal nor the callback in `ResultDelivery` runs for this scan.
        if(this.activity != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ResultDelivery(this, this.callback, result));
        }
    }
}
