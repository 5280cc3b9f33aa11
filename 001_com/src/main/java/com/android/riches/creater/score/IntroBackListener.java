/*
 * Click handler that closes ScoreIntroActivity by finishing it when its back view is tapped.
 */
package com.android.riches.creater.score;

import android.view.View;

final class IntroBackListener implements View.OnClickListener {
    final ScoreIntroActivity activity;

    IntroBackListener(ScoreIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
