/*
 * Recomputes the switch output each time the score input changes, for the free conversions at
 * spinner positions 0 to 3. The typed value is capped at the user's available amount for that
 * kind, multiplied by a ratio of two pointsConfig values, truncated to int, and followed by the
 * text after "->" in the chosen option. Other positions show only that text. Any exception, such
 * as empty or non-numeric input, clears the output.
 */
package com.android.riches.creater.region;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.riches.creater.R;

/**
 * The listener for the input change events in the score edit.
 */
final class ScoreTextWatcher implements TextWatcher {
    private String[] scoreOptions;
    final UserInfoController page;

    /**
     * Construct the input change listener.
     * @param page The information page.
     */
    ScoreTextWatcher(UserInfoController page) {
        this.page = page;
        this.scoreOptions = page.activity.getResources().getStringArray(R.array.score_switch);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            // Integer.valueOf throws NumberFormatException for "" or "12a"; the catch below then
            // clears the output.
            int value = Integer.valueOf(s.toString());
            int position = page.activity.typeSpinner.getSelectedItemPosition();
            String result;
            switch (position) {
                case 0:
                    // The cap is written back into the input so the shown and converted values
                    // match; with a balance of 50, a typed 80 becomes 50.
                    if (value > UserInfo.getBalance()) {
                        value = UserInfo.getBalance();
                        page.activity.switchInputEdit.setText(String.valueOf(value));
                    }
                    // The float cast keeps the ratio's fraction: with XxPoints 3 and CfPoints 2, a
                    // value of 7 gives (int)(7 × 1.5) = 10, where integer division would give 7.
                    result = new StringBuilder(String.valueOf((int) (value * ((float) page.activity.pointsConfig.getXxPoints() / page.activity.pointsConfig
                            .getCfPoints())))).append(scoreOptions[position].split("->")[1]).toString();
                    break;
                case 1:
                    if (value > UserInfo.getBalance()) {
                        value = UserInfo.getBalance();
                        page.activity.switchInputEdit.setText(String.valueOf(value));
                    }
                    result = new StringBuilder(String.valueOf((int) (value * ((float) page.activity.pointsConfig.getYxPoints() / page.activity.pointsConfig
                            .getCfPoints())))).append(scoreOptions[position].split("->")[1]).toString();
                    break;
                case 2:
                    if (value > page.activity.userInfo.getVideoMoney()) {
                        value = page.activity.userInfo.getVideoMoney();
                        page.activity.switchInputEdit.setText(String.valueOf(value));
                    }
                    result = new StringBuilder(String.valueOf((int) (value * ((float) page.activity.pointsConfig.getYxPoints() / page.activity.pointsConfig
                            .getXxPoints())))).append(scoreOptions[position].split("->")[1]).toString();
                    break;
                case 3:
                    // The game score is held as a string and parsed here; a non-numeric score is
                    // caught like bad input.
                    int score = Integer.valueOf(page.activity.userInfo.getGameScore());
                    // Unlike cases 0 to 2, value is not overwritten; score keeps the full score
                    // when the typed value exceeds it and takes the typed value otherwise, so the
                    // smaller of the two is converted.
                    if (value > score) {
                        page.activity.switchInputEdit.setText(String.valueOf(score));
                    } else {
                        score = value;
                    }
                    result = new StringBuilder(String.valueOf((int) (score * ((float) page.activity.pointsConfig.getXxPoints() / page.activity.pointsConfig
                            .getYxPoints())))).append(scoreOptions[position].split("->")[1]).toString();
                    break;
                default:
                    // Positions past 3 are fixed offers priced by ScoreItemSelectedListener, so
                    // only the option text after "->" is shown.
                    result = scoreOptions[position].split("->")[1];
                    break;
            }
            page.activity.switchOutputEdit.setText(result);
        } catch (Exception e) {
            e.printStackTrace();
            page.activity.switchOutputEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
