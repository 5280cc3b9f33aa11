/*
 * Shows the indexCached toast for a long duration when a message with what 0 arrives.
 * IndexResourceDownloader sends that message once every index image is stored; other codes are
 * ignored.
 */
package com.android.riches.creater;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.utils.ToastUtil;

final class CachedMessageHandler extends Handler
{
    final BackgroundLoader loader;

    CachedMessageHandler(BackgroundLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
            return;
        case 0:
        }
        ToastUtil.show(this.loader.context, R.string.indexCached, Toast.LENGTH_LONG);
    }
}
