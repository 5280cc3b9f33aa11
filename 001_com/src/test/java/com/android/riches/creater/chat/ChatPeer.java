package com.android.riches.creater.chat;

import com.android.riches.creater.idata.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/** A second chat user for the tests: a plain socket client speaking the app's packets. */
final class ChatPeer implements AutoCloseable {

	final String uid;
	final String uname;
	private final Socket socket;
	private final OutputStream out;
	private final BufferedReader in;

	ChatPeer(String uid, String uname) throws Exception {
		this.uid = uid;
		this.uname = uname;
		socket = new Socket("127.0.0.1", ServerConfig.CHAT_PORT);
		socket.setSoTimeout(100);
		out = socket.getOutputStream();
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		send("1001");
		await("1002", 3000);
	}

	/** Sends one packet of the type with this user's uid and uname and the pairs given. */
	void send(String dataType, Object... pairs) throws Exception {
		JSONObject o = new JSONObject().put("dataType", dataType).put("uid", uid).put("uname", uname);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		out.write((new JSONArray().put(o) + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** The next packet of the type that arrives within the time, or null. */
	JSONObject await(String dataType, long millis) throws IOException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			String line;
			try {
				line = in.readLine();
			} catch (SocketTimeoutException e) {
				continue;
			}
			if (line == null) {
				return null;
			}
			try {
				JSONObject o = new JSONArray(line).getJSONObject(0);
				if (dataType.equals(o.getString("dataType"))) {
					return o;
				}
			} catch (org.json.JSONException e) {
				throw new IOException(line, e);
			}
		}
		return null;
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
