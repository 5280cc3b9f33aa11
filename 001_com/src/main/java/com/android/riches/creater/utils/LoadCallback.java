/*
 * Listener with one method, called when some loading completes.
 */
package com.android.riches.creater.utils;

public interface LoadCallback {
    void onComplete();
}
