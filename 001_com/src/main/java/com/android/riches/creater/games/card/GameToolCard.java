/*
 * An activity that shows a web page in a WebView with JavaScript, DOM storage, geolocation, zoom
 * and wide-viewport layout turned on. In onCreate it picks which page to load. If the "zmrCard"
 * intent extra is true, it loads with a name and short URL read from the "zmrinfo" preferences. If
 * a stored uuid exists and a home activity is found, it loads with the stored name, phone and
 * short URL. Otherwise the activity finishes at once. It also takes the result of an image pick,
 * turns the content Uri into a file Uri and hands it to the pending fileCallback.
 */
package com.android.riches.creater.games.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.WebViewController;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.keep.MyWebChromClient;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class GameToolCard extends Activitys {
    private com.android.riches.creater.games.WebViewController webController;
    private WebView webView;
    /**
     * This is the pending file-chooser callback. It is public and is not assigned in this class.
     * onActivityResult answers it once, with a Uri or null, and then clears it. A 1003 result that
     * arrives while it is null is dropped.
     */
    public ValueCallback fileCallback;

    protected void onResume()
    {
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_game_tool_sendcongratu);
        this.webController = new WebViewController();
        this.webView = ((WebView)findViewById(R.id.wv_cat));
        // The user agent is set before the controller attaches to the view. The settings below are
        // then applied to the same WebView the controller works with.
        DeviceUtils.setWebViewUserAgent(webView);
        this.webController.attachWebView(this, this.webView);
        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Enable DOM storage API for HTML5 applications
        webSettings.setDomStorageEnabled(true);
        // On finger-down, the listener gives the WebView focus, so fields inside the page can take
        // input. It returns false, so the WebView still handles the touch.
        this.webView.setOnTouchListener(new GameTouchListener(this));
        this.webView.setWebChromeClient(new MyWebChromClient(this, this, null));

        // This lookup can return null. Only the second branch uses it, and that branch checks for
        // null first.
        HomeActivity activity0512= ActivityStack.findHomeActivity();
        // The extra defaults to false, so callers that don't set it fall through to the
        // stored-account branch.
        if (this.getIntent().getBooleanExtra("zmrCard", false)) {
            HashMap<String, String> zmrinfo = new HashMap<String, String>();

            // Mode 0 is a private preferences file. Any key that was never written reads as null,
            // and that null is passed on unchanged.
            SharedPreferences settings = getSharedPreferences("zmrinfo", 0);
            String uname =          settings.getString("uname", null);
            String zmrUid =         settings.getString("zmrUid", null);
            String zmrName =        settings.getString("zmrName", null);
            String zmrXid =         settings.getString("zmrXid", null);
            String zmrUserId =      settings.getString("zmrUserId", null);
            String zmrShortUrl =    settings.getString("zmrShorUrl", null);

            // Writing into the map and reading back only renames uname to "zmrUname". Of the six
            // values read, only the name and the short URL reach ApiUrls and loadMpPage.
            zmrinfo.put("zmrUname",uname); zmrinfo.put("zmrName",zmrName);
            zmrinfo.put("zmrXid",zmrXid);  zmrinfo.put("zmrUid",zmrUid);
            zmrinfo.put("zmrUserId",zmrUserId);  zmrinfo.put("zmrShorUrl",zmrShortUrl);

            String runame = zmrinfo.get("zmrUname");
            String rzmrShortUrl = zmrinfo.get("zmrShorUrl");
            ApiUrls.setUserName(runame);

            this.webController.loadMpPage(false, runame, "", rzmrShortUrl);
        } else if (PreferenceStore.getUuid(this).length() > 0 && activity0512 != null) {
            // The home activity's controller is paused and reset before this page loads, so the
            // two screens don't run their controllers at the same time.
            activity0512.homeController.pause();
            activity0512.homeController.reset();

            PreferenceStore.getUuid(this);
            String uname = PreferenceStore.getUnameFile(this);
            String tel = PreferenceStore.getTel(this);
            PreferenceStore.getUserId(this);
            PreferenceStore.getXid(this);
            // The true flag selects the stored-account load. That load also passes the phone
            // number, which the "zmrCard" branch leaves as an empty string.
            this.webController.loadMpPage(true, uname, tel, PreferenceStore.getShortUrl(this));
        } else {
        	this.finish();
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }
   
    protected void onPause() {
        super.onPause();
    }

  
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Request code 1003 is the image pick. Any other request code is ignored here.
            case 1003:
               
                if(fileCallback != null) {
                    Uri result = null;
                   
                    // A cancelled pick gives no data. The result then stays null, but it is still
                    // delivered below.
                    if(data != null && data.getData() != null) {
                        result = data.getData();
                        
                        String[] proj = {MediaStore.Images.Media.DATA}; 
                        // managedQuery ties the cursor to the activity's lifecycle, which is why
                        // this method never closes it. Only the DATA column, the file path, is
                        // requested.
                        Cursor actualimagecursor = managedQuery(result,proj,null,null,null); 
                         
                        // If no row describes the picked item, the user sees a toast and the
                        // callback receives null instead of the raw content Uri.
                        if (actualimagecursor == null || actualimagecursor.getCount() == 0) 
                        { 
                        
                            ToastUtil.show(this, R.string.nullimg, Toast.LENGTH_LONG);
                            result = null; 
                        }else{
                            int actual_image_column_index = actualimagecursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
                            // Only the first row is read. One picked Uri is expected to match one
                            // media row.
                            actualimagecursor.moveToFirst();

                            String img_path = actualimagecursor 
                                           .getString(actual_image_column_index); 
                                     File image_file=null;
                                     if(img_path!=null){
                                         image_file = new File(img_path);
                                         result = Uri.fromFile(image_file);
                                         
                                     }else{
                                         
                                         ToastUtil.show(this, R.string.nullimg, Toast.LENGTH_LONG);
                                         result = null;
                                     }
                       
                        }
                    }
                    // A result is delivered in every case once a callback is pending. Null means
                    // no file was chosen.
                    fileCallback.onReceiveValue(result);
                    // The callback is cleared so that a later result cannot answer the same
                    // request a second time.
                    fileCallback = null;
                    
                    
                }
                
                break;
        }
    }


}
