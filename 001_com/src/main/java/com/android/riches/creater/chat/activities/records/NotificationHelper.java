package com.android.riches.creater.chat.activities.records;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.R;

/**
 * The one notification of new chat messages. Tapping it starts the app, and the home screen then
 * opens the chat hub because pendingOpenChat is set.
 */
public final class NotificationHelper {
    private static final int NOTIFICATION_ID = 1003;
    private static final String CHANNEL_ID = "chat";

    /** Set while a message notification is unread; the home screen opens the chat hub for it. */
    public static boolean pendingOpenChat;

    public static void notifyMessage(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.chatnotify), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, IniterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        pendingOpenChat = true;
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** A chat screen is open: the notification and its pending opening are done with. */
    public static void cancelNotification(Context context) {
        pendingOpenChat = false;
        cancel(context);
    }

    public static void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
