/*
 * Closes the overlay notice when its button is pressed. It cancels toasts, stops the cat-head
 * frame loop, removes the overlay view and finishes the activity. Because the view is removed
 * here, NoticeActivity.onDestroy later gets an IllegalArgumentException from its own removeView
 * and ignores it.
 */
package com.android.riches.creater.notify;

import android.view.View;
import android.view.WindowManager;

import com.android.riches.creater.utils.ToastUtil;

final class NoticeClickListener
    implements View.OnClickListener
{

    final NoticeActivity activity;
    private final WindowManager windowManager;
    private final View noticeView;

    NoticeClickListener(NoticeActivity activity, WindowManager windowManager, View view)
    {
        this.activity = activity;
        this.windowManager = windowManager;
        noticeView = view;
    }

    @Override
    public final void onClick(View view)
    {
        ToastUtil.cancel(activity);
        // Removing message 0 before the view goes away keeps a pending frame update from running
        // against a detached view.
        activity.handler.removeMessages(0);
        windowManager.removeView(noticeView);
        activity.finish();
    }
}
