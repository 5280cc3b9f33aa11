package com.android.riches.creater.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP calls to the app's server. Every url goes through DeviceUtils.replaceServiceHost. A failed
 * call (no connection, an error status) gives null.
 */
public final class HttpUtils {

	private static final int TRIES = 3;

	public static boolean isNetworkAvailable(Context context) {
		return DeviceUtils.isNetworkAvailable(context);
	}

	/**
	 * One POST of the fields, form-encoded in UTF-8; the reply as text.
	 */
	public static String postForm(String url, Map params) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				Iterator it = params.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			byte[] reply = read(conn);
			return reply == null ? null : new String(reply, "UTF-8");
		} catch (Exception e) {
			LogUtils.logException(e);
			return null;
		}
	}

	public static String postFormWithRetry(String url, Map params) {
		String result = null;
		for (int i = 0; i < TRIES && result == null; i++) {
			result = postForm(url, params);
		}
		return result;
	}

	/**
	 * null without a network, else the reply of postFormWithRetry.
	 */
	public static String postFormIfOnline(Context context, String url, Map params) {
		return isNetworkAvailable(context) ? postFormWithRetry(url, params) : null;
	}

	public static String postForm(Context context, String url, Map params) {
		return postFormIfOnline(context, url, params);
	}

	public static String get(String url) {
		try {
			byte[] reply = downloadBytes(url);
			return reply == null ? null : new String(reply, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static String fetchUrlText(String url) {
		return get(url);
	}

	public static byte[] downloadBytes(String url) {
		try {
			return read(open(url));
		} catch (Exception e) {
			LogUtils.logException(e);
			return null;
		}
	}

	/**
	 * The body of a GET as a stream, null when there is no network or every try fails.
	 */
	public static InputStream openStreamWithRetry(Context context, String url) {
		if (!isNetworkAvailable(context)) {
			return null;
		}
		for (int i = 0; i < TRIES; i++) {
			try {
				HttpURLConnection conn = open(url);
				if (conn.getResponseCode() < 400) {
					return conn.getInputStream();
				}
				conn.disconnect();
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		return null;
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(DeviceUtils.replaceServiceHost(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private static byte[] read(HttpURLConnection conn) throws Exception {
		try {
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
