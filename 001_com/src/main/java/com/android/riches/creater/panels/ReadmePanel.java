package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class ReadmePanel {

    HomeActivity activity;

    public ReadmePanel(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the readme panel on the first call and relabels its try button on every call. The
     * first call inflates the layout into the home root and finds the panel's views through the
     * activity, storing them on HomeActivity. It also wires one shared ReadmeClickListener to the
     * four buttons and sets margins by orientation. Later calls skip all of that and only update
     * the try button's label from the current class type, so calling again after the type changes
     * keeps the label in step.
     */
    public final void initReadme() {
        if (activity.readmeLayout == null) {
            activity.readmeLayout = (RelativeLayout) LayoutInflater.from(
                    activity).inflate(R.layout.include_readme, null);
            // The findViewById lookups below search the activity's view tree, so they can only
            // find the readme views after this addView.
            activity.homeRootLayout.addView(activity.readmeLayout);

            // readmeLayout is reassigned to the view with id layout_readme found in the attached
            // tree, and the margins below are applied to that view.
            activity.readmeLayout = (RelativeLayout) activity
                    .findViewById(R.id.layout_readme);
            activity.readmeBottomLayout = (LinearLayout) activity
                    .findViewById(R.id.layout_readme_bottom);

            activity.readmeTitleText = (TextView) activity
                    .findViewById(R.id.tv_readme_title);
            activity.readmeContentText = (TextView) activity
                    .findViewById(R.id.tv_readme_content);
            activity.readmeEndText = (TextView) activity
                    .findViewById(R.id.tv_readme_end);
            activity.readmeEndTimeText = (TextView) activity
                    .findViewById(R.id.tv_readme_endtime);

            activity.readmeTryButton = (TextView) activity
                    .findViewById(R.id.btn_readme_try);
            activity.readmeRegButton = (TextView) activity
                    .findViewById(R.id.btn_readme_reg);
            activity.readmeCareButton = (TextView) activity
                    .findViewById(R.id.btn_readme_care);
            activity.readButtonText = (TextView) activity
                    .findViewById(R.id.btn_readme_read);

            activity.readmeScrollView = (ScrollView) activity
                    .findViewById(R.id.sv_readme);

            // One listener instance serves all four buttons and tells them apart by view id.
            ReadmeClickListener clickListener = new ReadmeClickListener(this);
            activity.readmeTryButton.setOnClickListener(clickListener);
            activity.readmeRegButton.setOnClickListener(clickListener);
            activity.readmeCareButton.setOnClickListener(clickListener);
            activity.readButtonText.setOnClickListener(clickListener);

            if (DeviceUtils.isLandscape(activity)) {
                ScreenAdapter.setViewMargins(activity.readmeLayout, 80, 45,
                        85, 10);
            } else {
                ScreenAdapter.setViewMargins(activity.readmeLayout, 0, 105,
                        0, 85);
            }
        }
        // the try button offers the other form of the class opened now
        if (activity.isTypeReading()) {
            // If neither type is set, the label keeps its previous text; these views already exist
            // here because the block above creates them on the first call.
            activity.readmeTryButton.setText(R.string.rd_listen);
        } else if (activity.isTypeListening()) {
            activity.readmeTryButton.setText(R.string.rd_read);
        }
    }

}
