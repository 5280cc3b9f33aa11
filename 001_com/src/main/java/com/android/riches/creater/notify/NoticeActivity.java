/*
 * Shows a pushed notice as an overlay view added directly to the application window manager, not
 * as the activity's own content. onCreate reads the NoticeBean that NoticeService.showNotification
 * put under "beanNotify", clears that notification, scales the views through ScreenAdapter and
 * fills in the text. It then starts a message-0 loop in NoticeHandler that animates the cat head.
 * NoticeClickListener or onDestroy removes the overlay and stops the loop. catHeadIds, catHead,
 * frameIndex and handler are package-visible because NoticeHandler reads and writes them.
 */
package com.android.riches.creater.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.io.Serializable;

public class NoticeActivity extends Activitys
{

    /**
     * The frames NoticeHandler cycles through. frameIndex indexes into this array and starts at 0.
     */
    int[] catHeadIds;
    ImageView catHead;
    int frameIndex;
    Handler handler;
    private View noticeView;
    private WindowManager noticeWindowManager;

    public NoticeActivity()
    {
        catHeadIds = (new int[] {
            R.drawable.cat_head1, R.drawable.cat_head2
        });
        // The handler is created in the constructor, so onDestroy can call removeMessages on it
        // even when onCreate finished early.
        handler = new NoticeHandler(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ScreenAdapter.measureScreenSize(this);
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(88168);
        Serializable serializable = getIntent().getSerializableExtra("beanNotify");
        // Without a notice there is nothing to show. Finishing here leaves noticeView null, so
        // onDestroy skips the removal.
        if(serializable == null)
        {
            finish();
            return;
        }
        NoticeBean notice = (NoticeBean)serializable;
        View view = LayoutInflater.from(this).inflate(R.layout.view_notice, null);
        RelativeLayout noticeLayout = (RelativeLayout)view.findViewById(R.id.layout_notice);
        TextView titleText = (TextView)view.findViewById(R.id.tv_notice_title);
        TextView contentText = (TextView)view.findViewById(R.id.tv_notice_content);
        // Web, email, phone and map text in the content all become links.
        contentText.setAutoLinkMask(Linkify.ALL);
        Button button = (Button)view.findViewById(R.id.btn_notice);
        catHead = (ImageView)view.findViewById(R.id.iv_notice_cathead);
        LinearLayout handsLayout = (LinearLayout)view.findViewById(R.id.layout_notice_cathands);
        ImageView leftHand = (ImageView)view.findViewById(R.id.iv_notice_catlefthand);
        ImageView rightHand = (ImageView)view.findViewById(R.id.iv_notice_catrighthand);
        ScreenAdapter.setViewSize(noticeLayout, 400, 400);
        ScreenAdapter.setViewSize(button, 150, 50);
        ScreenAdapter.setTextSizeScaled(titleText, 28);
        ScreenAdapter.setTextSizeScaled(button, 26);
        ScreenAdapter.setTextSizeScaled(contentText, 25);
        ScreenAdapter.setViewSize(catHead, 400, 159);
        ScreenAdapter.setViewMargins(handsLayout, 0, -22, 0, 0);
        ScreenAdapter.setViewSize(leftHand, 85, 44);
        ScreenAdapter.setViewSize(rightHand, 85, 44);
        WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The noticeContent format string gets the title and the content as its two arguments. The
        // result is passed through DeviceUtils.convertChinese before it is shown.
        contentText.setText(DeviceUtils.convertChinese(getString(R.string.noticeContent, new Object[] {
            notice.getTitle(), notice.getContent()
        })));
        // The listener gets the window manager and view directly because the overlay is not part
        // of the activity's window.
        button.setOnClickListener(new NoticeClickListener(this, windowManager, view));
        // show the notice as a system alert window on top of other apps
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = 2002;
        params.format = 1;
        // Keys go to what is underneath, and touches outside the view pass through.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // A view added to the application window manager stays until it is removed explicitly.
        // That is why it and the manager are kept in fields for onDestroy.
        windowManager.addView(view, params);
        noticeView = view;
        noticeWindowManager = windowManager;
        ToastUtil.cancel(this);
        // The first frame message fires at once, and NoticeHandler then reschedules itself.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy()
    {
        // Stopping the loop first keeps NoticeHandler from touching catHead after the activity is
        // gone.
        handler.removeMessages(0);
        if(noticeView != null && noticeWindowManager != null)
        {
            try
            {
                noticeWindowManager.removeView(noticeView);
            }
            catch(IllegalArgumentException e)
            {
                // The overlay was already removed by the notice button.
            }
            noticeView = null;
        }
        super.onDestroy();
    }
}
