/*
 * Builds the audio discussion panel inside the home activity on first use. It inflates the layout,
 * attaches it to the home root layout, then creates and initializes its AudioDiscussHelper. It
 * then sets padding and title/bottom bar sizes from the orientation at that moment. Every object
 * it creates is stored on HomeActivity, which holds this shared state for the rest of the app.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.discuss.AudioDiscussHelper;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class AudioPanel2 {
    private HomeActivity activity;

    public AudioPanel2(HomeActivity activity) {
        this.activity = activity;
    }

    public final void initAudioDiscuss() {
        // The null check makes later calls do nothing, so the layout and helper are created only
        // once per activity and orientation is read only on that first call.
        if (activity.audioDiscussLayout == null) {
            activity.audioDiscussLayout = (RelativeLayout) LayoutInflater
                    .from(activity).inflate(R.layout.include_audio_discuss,
                            null);
            activity.homeRootLayout.addView(activity.audioDiscussLayout);
            // The helper is created only after the layout is in the root, so any activity-wide
            // view lookups during init can find its views.
            activity.audioDiscussHelper = new AudioDiscussHelper(activity);
            activity.audioDiscussHelper.init();

            if (DeviceUtils.isLandscape(activity)) {
                ScreenAdapter.setViewPadding(activity.audioDiscussLayout, 80,
                        45, 85, 0);

                // The title and bottom views get 100 in landscape and 150 in portrait; their other
                // size argument is 0 in both cases.
                ScreenAdapter.setViewSize(activity.audioTitleView, 0, 100);
                ScreenAdapter.setViewSize(activity.audioBottomView, 0, 100);
            } else {
                ScreenAdapter.setViewPadding(activity.audioDiscussLayout, 10,
                        105, 10, 85);

                ScreenAdapter.setViewSize(activity.audioTitleView, 0, 150);
                ScreenAdapter.setViewSize(activity.audioBottomView, 0, 150);
            }
        }
    }

}
