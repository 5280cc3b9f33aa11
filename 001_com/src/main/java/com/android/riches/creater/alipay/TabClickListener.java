/*
 * Maps a tab view's id to its tab number and asks AlipayActivity to select that tab.
 */
package com.android.riches.creater.alipay;

import android.view.View;

import com.android.riches.creater.R;

final class TabClickListener implements android.view.View.OnClickListener {
    final AlipayActivity activity;

    TabClickListener(AlipayActivity alipayactivity) {
        activity = alipayactivity;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than the three listed, including the first tab's, selects tab 1.
        int i = 1;
        switch (view.getId()) {
            case R.id.tv_alipay2:
                i = 2;
                break;

            case R.id.tv_alipay3:
                i = 3;
                break;

            case R.id.tv_alipay4:
                i = 4;
                break;
        }
        activity.selectTab(i);
    }
}
