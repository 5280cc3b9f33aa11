/*
 * Creates the share and score page on first use. It inflates the page's layout into the home root
 * at full width and height, then finds its four button rows and gives them one shared
 * SharePanelClickListener. Margins are set from the orientation at creation. The package-visible
 * activity field is how that listener, the login listeners, CardFetchTask and the card dialogs
 * reach the activity, since each holds only this panel.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class SharePanel {
    /**
     * Read by the click listeners and card tasks in this package; it is the only link they have to
     * the activity.
     */
    HomeActivity activity;

    private RelativeLayout shareClassButton;
    private RelativeLayout shareIntroButton;
    private RelativeLayout shareInfoButton;
    private RelativeLayout shareCardButton;

    public SharePanel(HomeActivity activity) {
        this.activity = activity;
    }

    public final void initShare() {
        // Once shareScoreLayout exists, repeat calls do nothing, so the buttons are found and
        // wired only once.
        if (activity.shareScoreLayout == null) {

            activity.shareScoreLayout = (RelativeLayout) LayoutInflater
                    .from(activity).inflate(R.layout.include_model2_score, null);
            // Unlike the other panels, this layout is added with explicit MATCH_PARENT width and
            // height parameters.
            activity.homeRootLayout.addView(activity.shareScoreLayout,
                    new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));

            // init share,score,page
            shareClassButton = (RelativeLayout) activity
                    .findViewById(R.id.btn_share_class);
            shareIntroButton = (RelativeLayout) activity
                    .findViewById(R.id.btn_share_scoreintro);
            shareInfoButton = (RelativeLayout) activity
                    .findViewById(R.id.btn_share_scoreinfo);
            shareCardButton = (RelativeLayout) activity
                    .findViewById(R.id.btn_share_card);

            // A single listener serves all four rows and picks the action by view id.
            SharePanelClickListener scoreClickListener = new SharePanelClickListener(
                    this);
            shareClassButton.setOnClickListener(scoreClickListener);
            shareIntroButton.setOnClickListener(scoreClickListener);
            shareInfoButton.setOnClickListener(scoreClickListener);
            shareCardButton.setOnClickListener(scoreClickListener);

            // These margins match the readme panel's values in both orientations.
            if (DeviceUtils.isLandscape(activity)) {
                ScreenAdapter.setViewMargins(activity.shareScoreLayout, 80, 45,
                        85, 10);
            } else {
                ScreenAdapter.setViewMargins(activity.shareScoreLayout, 0, 105,
                        0, 85);
            }
        }
    }

}
