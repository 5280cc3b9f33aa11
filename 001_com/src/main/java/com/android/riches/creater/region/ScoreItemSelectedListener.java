/*
 * Sets up the score-switch input and output fields when the spinner selection changes. Positions 0
 * to 3 are free conversions: both fields are cleared and the input becomes editable. Later
 * positions are fixed offers: the input is locked and shows a price from scorePrices followed by
 * the score label, and the output shows the text after "->" in the chosen option.
 */
package com.android.riches.creater.region;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * Listens to selection events for the switch spinner.
 */
final class ScoreItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private int[] scorePrices;
    private String[] scoreOptions;
    final UserInfoController page;

    /**
     * Construct the item selection listener.
     * @param page The information page.
     */
    ScoreItemSelectedListener(UserInfoController page) {
        this.page = page;
        this.scoreOptions = page.activity.getResources().getStringArray(R.array.score_switch);
        // Indexed by position minus 4, so the 14 prices cover positions 4 to 17; position 13 reads
        // index 9, giving 9800.
        this.scorePrices = new int[]{3800, 3800, 2800, 2800, 2800, 2800, 2800, 2800,
                3800, 9800, 19800, 29800, 38000, 60000};
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch(position) {
            default:
                page.activity.switchInputEdit.setEnabled(false);
                page.activity.switchInputEdit.setBackgroundResource(R.drawable.bg_edit_disabled);
                page.activity.switchInputEdit.setText((new StringBuilder(String.valueOf(scorePrices[position - 4])))
                        .append(page.activity.getString(R.string.learnscore)).toString());
                // The option text has to contain "->"; only the part after it is shown.
                page.activity.switchOutputEdit.setText(scoreOptions[position].split("->")[1]);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                page.activity.switchInputEdit.setText("");
                page.activity.switchOutputEdit.setText("");
                page.activity.switchInputEdit.setEnabled(true);
                page.activity.switchInputEdit.setBackgroundResource(R.drawable.selector_edit);
                DeviceUtils.hideSoftInput(page.activity, page.activity.switchInputEdit);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
