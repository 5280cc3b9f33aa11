/*
 * Runs as NoticeService's background loop. Every 2.5 seconds while service.running is true, it
 * either advances the request throttle or fetches a notice from the push URL. The throttle state
 * lives in two SharedPreferences files, canRequestPush and pushSepTime. They are written through
 * PreferenceStore and read directly here, so setting canRequestPush elsewhere (as BootReceiver
 * does) forces a request on the next pass. A fetched notice with isEnabled() true is stored in
 * service.notice and posted through NoticeService.showNotification.
 */
package com.android.riches.creater.notify;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import app.launcher.AppConfig;

import java.util.HashMap;

final class NoticePollTask
    implements Runnable
{

    final NoticeService service;

    NoticePollTask(NoticeService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
    {
        do
        {
            // running is checked once per pass, so after onDestroy clears it the loop ends within
            // about one sleep. An interrupt only cuts the sleep short and is swallowed.
            if(!service.running)
                return;
            try
            {
                Thread.sleep(2500L);
            }
            catch(InterruptedException interruptedexception)
            {
            }
            if(!Boolean.valueOf(service.getSharedPreferences("canRequestPush", 0).getBoolean("canRequestPush", true)).booleanValue())
            {
                // push requests are throttled: count the waited time and allow a new request after the interval
                long elapsed = 2500L + Long.valueOf(service.getSharedPreferences("pushSepTime", 0).getLong("pushSepTime", 0L)).longValue();
                long interval = 1800000L;
                PreferenceStore.setPushSepTime(service, elapsed);
                if(elapsed > interval)
                    PreferenceStore.setCanRequestPush(service, true);
            } else
            {
                LogUtils.logObject("get push msg");
                // The throttle is reset before the request is made, so a failed or empty reply
                // still waits a full interval before the next try.
                PreferenceStore.setCanRequestPush(service, false);
                PreferenceStore.setPushSepTime(service, 0L);
                String phoneId = DeviceUtils.getPhoneId(service);
                HashMap params = new HashMap();
                params.put("phoneId", phoneId);
                params.put("userId", AppConfig.getRawAgentId());
                String reply = HttpUtils.postFormWithRetry(ApiUrls.pushUrl, params);
                new NoticeParser();
                // service.notice is overwritten even with null. showNotification reads
                // service.notice for its intent extra, so it must be assigned before that call.
                service.notice = NoticeParser.parse(reply);
                if(service.notice != null && service.notice.isEnabled())
                {
                    String title = service.notice.getTitle();
                    String content = service.notice.getContent();
                    // The ticker is the title and the content joined by two spaces.
                    String ticker = (new StringBuilder()).append(title).append("  ").append(content).toString();
                    NoticeService.showNotification(service, ticker, title, content);
                }
            }
        } while(true);
    }
}
