package com.android.riches.creater.views;

/**
 * Told when the subtitle view is switched on (true) or off (false) by a tap.
 */
public interface VolumeCallback {
    void onVolumeChanged(boolean on);
}
