/*
 * Serves one accepted socket on its own thread. The constructor builds an HttpCore service with
 * response interceptors and a handler registry. run binds the socket, handles a single request and
 * always closes the connection. Any failure also stops every file stream in progress through
 * FileHttpEntity's shared flag.
 */
package com.android.riches.creater.utils.httpserver;

import android.content.Context;

import com.android.riches.creater.utils.LogUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public final class HttpWorkerThread extends Thread {

	private Context context = null;

	private HttpService httpService = null;
	private BasicHttpProcessor httpproc = null;
    private BasicHttpContext httpContext = null;
    private HttpRequestHandlerRegistry handlerRegistry = null;
    private Socket socket = null;

	public HttpWorkerThread(Context context, Socket socket,
			String thread_name) {
		super();
		this.context = context;
		this.socket = socket;
		setName(thread_name);

		// setup HTTP protocol processor
		httpproc = new BasicHttpProcessor();
        httpContext = new BasicHttpContext();

        // These interceptors add the Date, Server, Content-Length or chunked Transfer-Encoding,
        // and Connection headers to each response before it is sent.
        httpproc.addInterceptor(new ResponseDate());
		httpproc.addInterceptor(new ResponseServer());
		httpproc.addInterceptor(new ResponseContent());
		httpproc.addInterceptor(new ResponseConnControl());

		httpService = new HttpService(httpproc,
				new DefaultConnectionReuseStrategy(),
				new DefaultHttpResponseFactory());

        // setup request handlers
        handlerRegistry = new HttpRequestHandlerRegistry();
        // Both patterns map to UrlRequestHandler, so every path, with or without the /dir prefix,
        // gets the same handling; each pattern has its own instance.
        handlerRegistry.register("*", new UrlRequestHandler(context));
        handlerRegistry.register("/dir*", new UrlRequestHandler(context));
		httpService.setHandlerResolver(handlerRegistry);

    }

	@Override
	public final void run() {
		DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
		try {
			serverConnection.bind(this.socket, new BasicHttpParams());
			// Only one request is handled per socket. The connection is closed afterwards even
			// when the reuse strategy would keep it alive.
			httpService.handleRequest(serverConnection, this.httpContext);
		} catch (SocketException e) {
			// A socket error stops streaming without printing a stack trace, unlike the general
			// case below.
			FileHttpEntity.stopStreaming();
		} catch (Exception e) {
            FileHttpEntity.stopStreaming();
			e.printStackTrace();
		} finally {
			try {
				serverConnection.close();
			} catch (IOException e) {
				LogUtils.logObject("Excetion in HttpThread.java:can't shutdown");
				e.printStackTrace();
			}
		}
	}

}
