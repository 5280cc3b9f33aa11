/*
 * Callback with one no-argument method, called when some work finishes.
 */
package com.android.riches.creater.comment;

public interface DoneCallback {

    void onDone();
}
