/*
 * Screen that shows the score intro layout. It wires the layout's v_help_back view to an
 * IntroBackListener, so tapping that view finishes this activity.
 */
package com.android.riches.creater.score;

import android.os.Bundle;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;

public class ScoreIntroActivity extends Activitys {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_score_intro);
        
        findViewById(R.id.v_help_back).setOnClickListener(
                new IntroBackListener(this));
    }
    
}
