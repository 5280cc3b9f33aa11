/*
 * An activity that reuses the card layout's WebView, sets the user agent, attaches a
 * WebViewController and loads the controller's home page. It closes itself whenever it is paused,
 * so leaving the screen always ends it.
 */
package com.android.riches.creater.games.congratu;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.riches.creater.R;
import com.android.riches.creater.games.WebViewController;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;

public class GameToolCongratu extends Activitys {
    private com.android.riches.creater.games.WebViewController webController;
    private WebView webView;

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.view_game_tool_sendcongratu);
        this.webController = new WebViewController();
        this.webView = ((WebView)findViewById(R.id.wv_cat));
        DeviceUtils.setWebViewUserAgent(webView);
        this.webController.attachWebView(this, this.webView);
        this.webController.loadHomePage();
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onPause()
    {
        // finish() is called on every pause, so the screen is never kept in the back stack. Each
        // visit builds and loads it again from scratch.
        finish();
        super.onPause();
    }
}
