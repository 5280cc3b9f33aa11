/*
 * Single no-argument callback, invoke, that implementers run when notified.
 */
package com.android.riches.creater.player.audioPlayer;

public abstract interface PlayCompletionCallback {
    void invoke();
}
