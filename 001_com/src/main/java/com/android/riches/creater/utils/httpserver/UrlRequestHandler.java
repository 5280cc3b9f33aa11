/*
 * Handles every request to the local server by reading id and zmr from the decoded query string.
 * When an id is present, it stores both values in AppState's static fields and notifies
 * IniterActivity. It then brings the app forward based on which activities ActivityStack holds,
 * and replies with a page that sends the browser back. Without an id, it replies with a short
 * script body.
 */
package com.android.riches.creater.utils.httpserver;

import android.content.Context;
import android.content.Intent;

import com.android.riches.creater.AppState;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.IndexActivity;
import com.android.riches.creater.IniterActivity;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.LogUtils;

import java.net.URLDecoder;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public final class UrlRequestHandler implements HttpRequestHandler {
    private Context context;

    private String host = "localhost";

    public UrlRequestHandler(Context context) {
        this.context = context;
    }

    public final void handle(HttpRequest request, HttpResponse response,
            HttpContext httpContext) {

        String id = null, zmr = null;
        boolean fromWeb = false;
        Header headerHost = request.getFirstHeader("Host");
        if (headerHost != null) {
            host = headerHost.getValue();
        }
        LogUtils.logLabeled("Host", host);
        try {
            // Decoding happens before splitting, so an encoded & or = inside a value acts as a
            // separator. The one-argument decode uses the platform default charset.
            String uri = URLDecoder.decode(request.getRequestLine().getUri());
            if(uri.contains("?")) {
                String params = uri.substring(uri.indexOf("?")+1);
                // A lone pair is used only if it splits into exactly two parts and its key is id,
                // so zmr is read only when several pairs are present. For example, ?id=7 gives id
                // 7, but ?zmr=5 gives nothing.
                if(!params.contains("&")) {
                    if (params.contains("=")) {
                        String[] keyValue = params.split("=");
                        if(keyValue.length == 2) {
                            if(keyValue[0].equals("id")) {
                                id = keyValue[1];
                            }
                        }
                    }
                } else {//有&
                    String[] segs = params.split("&");
                    for(int i=0;i<segs.length;i++) {
                        String key = segs[i].split("=")[0];
                        // Pairs without a value, such as id= or flag, are skipped. A repeated key
                        // keeps its last value, so ?id=1&id=2 gives id 2.
                        if(segs[i].split("=").length < 2) {
                            continue;
                        }
                        if(key.equals("id")) {
                            id = segs[i].split("=")[1];
                        } else if(key.equals("zmr")) {
                            zmr = segs[i].split("=")[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(id != null) {
            fromWeb = true;
            new AppState();
            AppState.fromWeb = true;
            AppState.webId = id;
            AppState.webZmr = zmr;
            IniterActivity.takeWebRequest();

            // Branch order matters. With no home, index or loading activity, the app is launched
            // fresh. An index activity takes precedence over a home one. If only a loading
            // activity exists, nothing is started.
            if(!ActivityStack.hasHomeActivity() && !ActivityStack.hasIndexActivity() && !ActivityStack.hasLoadingActivity()) {
                Intent intent = new Intent(context, IniterActivity.class);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if(ActivityStack.hasIndexActivity()){
                IndexActivity indexActivity = ActivityStack.findIndexActivity();
                // The instance is found before the index activities are finished, so it can still
                // be sent to loading afterwards.
                ActivityStack.finishIndexActivities();
                if(null != indexActivity) {
                    indexActivity.goToLoading();
                }
            } else if(ActivityStack.hasHomeActivity()) {
                Intent intent = new Intent(context, HomeActivity.class);
                //正常stack，跳currentAc
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }

        if(fromWeb) {//返回到网页，js控制
            EntityTemplate template = new EntityTemplate(new BackContentProducer(this));
            response.setHeader("Content-Type", "text/html");
            response.setEntity(template);
        } else {
            EntityTemplate template = new EntityTemplate(new ScriptContentProducer(this));
            response.setHeader("Content-Type", "text/html");
            response.setEntity(template);
        }
	}

}
