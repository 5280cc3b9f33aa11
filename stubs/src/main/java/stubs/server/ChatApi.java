/*
 * Part of the backend replacement (see BackendServer): the HTTP side of chat, the floating cat's
 * timed bubbles (CAT_CHAT). Chat images and voice go through the shared upload store of
 * jsp_upload/jsp_download (GamesApi): uploaded as types chatImg and chatAudio under their uuid,
 * fetched as <uuid>.jpg and <uuid>.amr.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ChatApi {

	private ChatApi() {
	}

	static void register(BackendServer s) {
		s.route("/RCService/catchat", r -> catChat(s, r));
	}

	/**
	 * The cat's bubbles for today (chat/catchat.json), addressed to the user by name, and one
	 * that greets him a minute from now.
	 */
	@SuppressWarnings("unchecked")
	static Object catChat(BackendServer s, BackendServer.Request r) throws IOException {
		Map<String, String> user = s.users.get(r.get("uid"));
		String name = user == null ? null : user.get("uname");
		if (name == null || name.isEmpty()) {
			name = "主人";
		}
		List<Object> items = new ArrayList<>();
		try (InputStream in = ChatApi.class.getResourceAsStream("/chat/catchat.json")) {
			if (in != null) {
				for (Object o : (List<Object>) MiniJson.parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8))) {
					Map<String, Object> item = (Map<String, Object>) o;
					items.add(Json.obj("startTime", item.get("startTime"), "endTime", item.get("endTime"),
							"content", String.format(String.valueOf(item.get("content")), name)));
				}
			}
		}
		SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
		long now = System.currentTimeMillis();
		items.add(Json.obj("startTime", clock.format(new Date(now + 60000L)), "endTime", clock.format(new Date(now + 90000L)),
				"content", name + "，我是瞎猫，现在是 " + new SimpleDateFormat("HH:mm").format(new Date(now + 60000L))));
		return Json.write(items);
	}
}
