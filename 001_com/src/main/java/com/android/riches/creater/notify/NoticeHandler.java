/*
 * Drives the cat-head animation of NoticeActivity. Each message 0 advances frameIndex, sets that
 * frame as catHead's background and posts the next message 0, so the loop runs until someone
 * removes message 0. Other message codes are ignored.
 */
package com.android.riches.creater.notify;

import android.os.Handler;
import android.os.Message;

final class NoticeHandler extends Handler
{

    final NoticeActivity activity;

    NoticeHandler(NoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // cycle through the cat head frames, holding the second one longer
            activity.frameIndex = 1 + activity.frameIndex;
            // With two frames the index goes 1, 0, 1, 0 and so on. The first message moves it from
            // 0 to 1, so cat_head2 shows first. Frame 1 stays 2500 ms and frame 0 stays 500 ms.
            if(activity.frameIndex == activity.catHeadIds.length)
                activity.frameIndex = 0;
            activity.catHead.setBackgroundResource(activity.catHeadIds[activity.frameIndex]);
            Handler handler = activity.handler;
            boolean longFrame = false;
            if(activity.frameIndex == 1)
                longFrame = true;
            long delay;
            if(longFrame)
                delay = 2500L;
            else
                delay = 500L;
            handler.sendEmptyMessageDelayed(0, delay);
            break;
        }
    }
}
