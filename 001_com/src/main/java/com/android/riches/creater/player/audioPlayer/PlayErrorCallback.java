/*
 * Single no-argument callback method, invoke, for implementers to run.
 */
package com.android.riches.creater.player.audioPlayer;

public abstract interface PlayErrorCallback {
    void invoke();
}
