/*
 * Broadcast receiver that, when the home activity is found on the activity stack and has an audio
 * presenter, resets that presenter's player; without either it does nothing.
 */
package com.android.riches.creater.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.utils.ActivityStack;

public class PhoneListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //在程序运行的时候，如果有电话打进来，则停止播放
        HomeActivity activity = ActivityStack.findHomeActivity();
        if (activity != null) {
            if (activity.audioDetailPresenter != null) {
                activity.audioDetailPresenter.resetPlayer();
            }
        }
    }

}
