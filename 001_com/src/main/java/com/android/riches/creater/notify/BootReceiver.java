/*
 * Starts the app's background work in response to three broadcasts. On boot completed it
 * re-enables push polling and starts the notice, clock and floating-window services. On a
 * connectivity change that leaves mobile data or Wi-Fi connected, it re-enables push polling,
 * starts the notice service and connects chat. On the app's own startup action it launches
 * IniterActivity and passes on the "startup" extra.
 */
package com.android.riches.creater.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.connect.ChatConnector;
import com.android.riches.creater.floating.FloatingWindowService;
import com.android.riches.creater.setup.clock.ClockService;
import com.android.riches.creater.utils.LogUtils;

public class BootReceiver extends BroadcastReceiver
{

    /**
     * Setting canRequestPush before starting the service lets NoticePollTask fetch a notice on its
     * next pass instead of waiting out the 30-minute throttle.
     */
    private static void startNoticeService(Context context)
    {
        PreferenceStore.setCanRequestPush(context, true);
        context.startService(new Intent(context, NoticeService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
            startNoticeService(context);
            context.startService(new Intent(context, ClockService.class));
            context.startService(new Intent(context, FloatingWindowService.class));
            return;
        }
        // The startup action is only checked when the action is not a connectivity change, because
        // the two tests form an else-if chain. A connectivity change that ends with nothing
        // connected does nothing.
        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
        {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // && binds tighter than ||, so this reads (mobile connected) or (Wi-Fi connected). A
            // null NetworkInfo for a network type counts as not connected.
            if(mobileInfo != null && mobileInfo.isConnected() || wifiInfo != null && wifiInfo.isConnected())
            {
                LogUtils.logObject("net connected");
                startNoticeService(context);
                ChatConnector.connect(context);
                return;
            }
        } else
        if(intent.getAction().equals("com.android.riches.creater.startup"))
        {
            String startup = intent.getStringExtra("startup");
            Intent launchIntent = new Intent();
            launchIntent.setClass(context, IniterActivity.class);
            launchIntent.putExtra("startup", startup);
            // Needed to start an activity from a receiver's context.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is always built, but a startup broadcast without the extra is ignored.
            if(startup != null)
                context.startActivity(launchIntent);
        }
    }
}
