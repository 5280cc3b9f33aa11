package com.android.riches.creater.idata;

/**
 * The one setting that names the servers: the HTTP backend and the chat socket. It points at this
 * machine unless the system properties riches.host, riches.http.port and riches.chat.port say
 * otherwise.
 */
public final class ServerConfig {

	public static final String HOST = System.getProperty("riches.host", "127.0.0.1");

	public static final int HTTP_PORT = Integer.getInteger("riches.http.port", 18080);

	public static final int CHAT_PORT = Integer.getInteger("riches.chat.port", 18081);

	/** Scheme, host and port of the HTTP backend. */
	public static final String HTTP_ROOT = "http://" + HOST + ":" + HTTP_PORT;

	/** The backend's service root; uploads are fetched from its jsp_download. */
	public static final String SERVER_URL = HTTP_ROOT + "/RCService";

	public static final String CHAT_HOST = HOST;
}
