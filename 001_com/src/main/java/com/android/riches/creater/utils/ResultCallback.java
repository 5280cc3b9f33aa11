/*
 * Receives the recognition string that `ResultDelivery` passes on the UI thread. The string is
 * null when recognition threw.
 */
package com.android.riches.creater.utils;

public interface ResultCallback {
    void onResult(String result);
}
