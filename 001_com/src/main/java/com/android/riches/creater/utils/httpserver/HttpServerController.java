/*
 * Starts HttpServerService from the stored context. A repeat start leaves the existing server
 * thread in place, because the service creates a thread only when none exists.
 */
package com.android.riches.creater.utils.httpserver;

import android.content.Context;
import android.content.Intent;

public final class HttpServerController {
	public static String prefix = "";
	public static String rootPath = "/";

	private Context context;


	public HttpServerController(Context context) {
		this.context = context;
	}

	public final void start() {
        context.startService(new Intent(context, HttpServerService.class));
    }
}
