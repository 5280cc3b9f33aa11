package com.android.riches.creater.utils.httpserver;

import android.content.Context;

import com.android.riches.creater.utils.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The local HTTP server's accept loop: each connection is served by an HttpWorkerThread with the
 * UrlRequestHandler, until stopServer closes the socket.
 */
final class ServerThread extends Thread {

	/** The port web pages call to open the app (http://127.0.0.1:PORT/?id=...). */
	static final int PORT = 9266;

	private static ServerSocket serverSocket;
	private final Context context;

	ServerThread(Context context, String name) {
		super(name);
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			serverSocket = new ServerSocket(PORT, 8, InetAddress.getByName("127.0.0.1"));
			serverSocket.setReuseAddress(true);
			while (!serverSocket.isClosed()) {
				Socket socket = serverSocket.accept();
				new HttpWorkerThread(context, socket, "worker").start();
			}
		} catch (IOException e) {
			LogUtils.logObject("http server stopped: " + e.getMessage());
		}
	}

	static void stopServer() {
		FileHttpEntity.stopStreaming();
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			serverSocket = null;
		}
	}
}
