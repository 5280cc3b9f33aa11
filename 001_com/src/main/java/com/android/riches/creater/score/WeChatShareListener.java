/*
 * Dialog button handler that starts WXEntryActivity to share one ShareItem's title, content, image
 * URL and link with the extra toCircle set to false. It mirrors CircleShareListener except for
 * that flag, and ShareItemClickListener creates both on each click. Before the launch it clears
 * the shared static ShareManager.inGameActivity flag.
 */
package com.android.riches.creater.score;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.wxapi.WXEntryActivity;

final class WeChatShareListener implements DialogInterface.OnClickListener {
    final ShareAdapter adapter;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final int resBmpId;
    private final String url;

    WeChatShareListener(ShareAdapter shareAdapter,
                                    String shareTitle, String shareContent, String bmpUrl,
                                    String url) {
        adapter = shareAdapter;
        title = shareTitle;
        content = shareContent;
        imageUrl = bmpUrl;
        // This constructor takes no resource id, so the resBmpId extra is always -1 for shares
        // made through this listener.
        resBmpId = -1;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            ShareManager.inGameActivity = false;
            Intent intent = new Intent(adapter.activity, WXEntryActivity.class);
            // The receiving side looks extras up by these string keys, so a key renamed here would
            // no longer be found there.
            intent.putExtra("share", true);
            intent.putExtra("toCircle", false);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("url", url);
            intent.putExtra("bmpUrl", imageUrl);
            intent.putExtra("resBmpId", resBmpId);
            intent.putExtra("type", 3);
            adapter.activity.startActivity(intent);
            // Replaces the default transition with the slow fade animations; it is called right
            // after startActivity so that it applies to this launch.
            adapter.activity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
        } catch (Exception e) {
            // Any exception from building or starting the intent is printed and shown as a long
            // timeout toast instead of crashing the click.
            e.printStackTrace();
            ToastUtil.show(adapter.activity, R.string.timeout, Toast.LENGTH_LONG);
        }
    }
}
