/*
 * Hosts the push-notice polling. onCreate starts an HttpServerController and a worker thread that
 * runs NoticePollTask, which reads running and writes notice. showNotification posts a single
 * status-bar notification under id 88168 that opens NoticeActivity with the current notice.
 * onDestroy clears running, interrupts the worker and starts ClockService.
 */
package com.android.riches.creater.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.riches.creater.R;
import com.android.riches.creater.setup.clock.ClockService;
import com.android.riches.creater.utils.httpserver.HttpServerController;

public class NoticeService extends Service
{

    private final long intervalMillis = 1800000L;
    private NotificationManager notificationManager;
    NoticeBean notice;
    boolean running;
    private Thread worker;

    public NoticeService()
    {
    }

    /**
     * The manager is fetched lazily and cached. showNotification calls this from the worker
     * thread.
     */
    final NotificationManager getNotificationManager()
    {
        if(notificationManager == null)
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    static void showNotification(NoticeService service, String ticker, String title, String content)
    {
        // Any earlier notice under the same id is cancelled before the new one is posted, so one
        // notice shows at a time.
        service.getNotificationManager().cancel(88168);
        Notification notification = new Notification(R.drawable.notice, ticker, System.currentTimeMillis());
        // Every default: sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        Intent intent = new Intent(service, NoticeActivity.class);
        // The extra comes from service.notice, not from the strings passed in. FLAG_UPDATE_CURRENT
        // makes the pending intent (request code 0) carry this latest extra instead of an older
        // one.
        intent.putExtra("beanNotify", service.notice);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notification.setLatestEventInfo(service, title, content, PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        service.getNotificationManager().notify(88168, notification);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported. The service is only used through startService.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        HttpServerController server = new HttpServerController(this);
        server.start();
        // Any existing worker is interrupted and dropped before running is set again and a new
        // worker starts.
        running = false;
        if(worker != null)
        {
            try
            {
                worker.interrupt();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            worker = null;
        }
        running = true;
        worker = new Thread(new NoticePollTask(this));
        worker.start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        running = false;
        if(worker != null)
        {
            worker.interrupt();
            worker = null;
        }
        startService(new Intent(this, ClockService.class));
    }
}
