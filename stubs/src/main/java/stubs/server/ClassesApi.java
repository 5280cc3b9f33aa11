/*
 * Part of the backend replacement (see BackendServer): the class catalogue and its media. It
 * answers the kinds, types and classes (classes/catalogue.json, shipped with the server), the
 * items of a class, the audio and video play checks, the comments of an item, and serves the
 * media: class covers (generated pictures), the text of each item of a reading or listening class
 * (GBK; a listening item's text is its script), the audio of each item (a generated tone standing
 * in for the recordings, served by byte range), the videos and the subtitles (.ast, by language).
 * Paid checks answer by their rules for a user who has paid for nothing: no user is ever charged
 * through.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ClassesApi {

	/** Kind ids of the catalogue: read, audio, video. */
	static final String READ = "1", AUDIO = "2", VIDEO = "3";

	/** Seconds of generated tone per audio item. */
	static final int AUDIO_SECONDS = 8;

	/** The comments of each item, by classId/titleId: userName, content (URL-encoded), comTime. */
	public static final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();

	private static Map<String, Object> catalogue;

	private ClassesApi() {
	}

	static void register(BackendServer s) {
		s.route("/RCService/classoptions", r -> options());
		s.route("/RCService/classlist", r -> classList(r));
		s.route("/RCService/classitems", r -> items(r));
		s.route("/RCService/audioauth", r -> audioAuth(s.users, r));
		s.route("/RCService/videolist", r -> videoList(r));
		s.route("/RCService/playcheck", r -> playCheck(s.users, r));
		s.route("/RCService/comment", r -> comment(s.users, r));
		s.route("/RCService/subtitle", r -> subtitle(r));
		s.route("/RCService/media/", r -> media(r));
	}

	@SuppressWarnings("unchecked")
	static synchronized Map<String, Object> catalogue() throws IOException {
		if (catalogue == null) {
			try (InputStream in = ClassesApi.class.getResourceAsStream("/classes/catalogue.json")) {
				catalogue = (Map<String, Object>) MiniJson.parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
			}
		}
		return catalogue;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v instanceof List ? (List<Map<String, Object>>) v : Collections.<Map<String, Object>>emptyList();
	}

	static String str(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	static Map<String, Object> findClass(String classId) throws IOException {
		for (Map<String, Object> c : list(catalogue(), "classes")) {
			if (str(c, "classId").equals(classId)) {
				return c;
			}
		}
		return null;
	}

	static Map<String, Object> findItem(Map<String, Object> cls, String titleId) {
		if (cls != null) {
			for (Map<String, Object> item : list(cls, "items")) {
				if (str(item, "titleId").equals(titleId)) {
					return item;
				}
			}
		}
		return null;
	}

	static String kindOf(Map<String, Object> cls) {
		return str(cls, "types").split(",")[0];
	}

	static boolean isFree(Map<String, Object> cls) {
		return "0".equals(str(cls, "price"));
	}

	/** A registered user: the uid names an account of the server. */
	static boolean isMember(Map<String, Map<String, String>> users, String uid) {
		return uid != null && !uid.isEmpty() && users.containsKey(uid);
	}

	static String base(BackendServer.Request r) {
		String host = r.exchange.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null ? "127.0.0.1:18080" : host) + "/RCService";
	}

	/** [{kinds, types}]: both JSON text inside the object, the properties of each type as well. */
	static String options() throws IOException {
		List<Object> types = new ArrayList<>();
		for (Map<String, Object> t : list(catalogue(), "types")) {
			types.add(Json.obj("typeId", str(t, "typeId"), "typeName", str(t, "typeName"),
					"properties", Json.write(t.get("properties"))));
		}
		return Json.array(Json.obj("kinds", Json.write(catalogue().get("kinds")), "types", Json.write(types)));
	}

	/** The classes; a video class has no introducing picture, so the app opens its videos at once. */
	static String classList(BackendServer.Request r) throws IOException {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : list(catalogue(), "classes")) {
			String folder = base(r) + "/media/" + str(c, "classId") + "/";
			out.add(Json.obj("classId", str(c, "classId"), "classType", str(c, "classType"), "className", str(c, "className"),
					"price", str(c, "price"), "display", str(c, "display"), "types", str(c, "types"),
					"classImage", folder + "icon.png", "learningImage", VIDEO.equals(kindOf(c)) ? "" : folder + "intro.png",
					"content", str(c, "content")));
		}
		return Json.write(out);
	}

	static String items(BackendServer.Request r) throws IOException {
		List<Object> out = new ArrayList<>();
		Map<String, Object> cls = findClass(r.get("classId"));
		if (cls != null) {
			for (Map<String, Object> item : list(cls, "items")) {
				out.add(Json.obj("titleId", str(item, "titleId"), "title", str(item, "title"), "summary", str(item, "summary"),
						"rate", str(item, "rate")));
			}
		}
		return Json.write(out);
	}

	/**
	 * [{auth, url, suburl, hasLearn}]. auth 1 plays (the item's recording; a class of either kind
	 * is read from the text beside it and listened to from the recording). A free class plays for everyone; in a paid class the first item is the trial that
	 * anyone may start, every other item asks a guest to register or log in (5) and a member to
	 * pay (2, the share-or-charge dialog): nobody has paid. An unknown item answers 0.
	 */
	static String audioAuth(Map<String, Map<String, String>> users, BackendServer.Request r) throws IOException {
		Map<String, Object> cls = findClass(r.get("classId"));
		Map<String, Object> item = findItem(cls, r.get("titleId"));
		if (item == null) {
			return Json.array(Json.obj("auth", 0, "url", "", "suburl", "", "hasLearn", 0));
		}
		int auth;
		if (isFree(cls) || "1".equals(str(item, "titleId"))) {
			auth = 1;
		} else {
			auth = isMember(users, r.get("uid")) ? 2 : 5;
		}
		String classId = str(cls, "classId");
		String titleId = str(item, "titleId");
		String url = "";
		String suburl = "";
		if (auth == 1) {
			// The item's recording; the reader reads the text beside it (<titleId>.txt).
			url = base(r) + "/media/" + classId + "/" + titleId + ".mp3";
			suburl = base(r) + "/subtitle?classId=" + classId + "&titleId=" + titleId;
		}
		return Json.array(Json.obj("auth", auth, "url", url, "suburl", suburl, "hasLearn", 0));
	}

	/** [{titleId, title, summary, rate, videoUrl}]; rate and videoUrl are names in the class folder. */
	static String videoList(BackendServer.Request r) throws IOException {
		List<Object> out = new ArrayList<>();
		Map<String, Object> cls = findClass(r.get("classId"));
		if (cls != null && VIDEO.equals(kindOf(cls))) {
			for (Map<String, Object> item : list(cls, "items")) {
				String titleId = str(item, "titleId");
				out.add(Json.obj("titleId", titleId, "title", str(item, "title"), "summary", str(item, "summary"),
						"rate", "v" + titleId + ".png", "videoUrl", "v" + titleId + ".mp4"));
			}
		}
		return Json.write(out);
	}

	/**
	 * [{auth, hasLearn}] for a member (the app checks guests itself): a free class or the first
	 * video plays (1); any other video of a paid class asks to pay (3): nobody has paid. A guest
	 * is asked to register (2); an unknown class answers 0.
	 */
	static String playCheck(Map<String, Map<String, String>> users, BackendServer.Request r) throws IOException {
		Map<String, Object> cls = findClass(r.get("classId"));
		int auth;
		if (cls == null) {
			auth = 0;
		} else if (!isMember(users, r.get("uid"))) {
			auth = 2;
		} else if (isFree(cls) || "0".equals(r.get("position"))) {
			auth = 1;
		} else {
			auth = 3;
		}
		return Json.array(Json.obj("auth", auth, "hasLearn", 0));
	}

	/**
	 * The comments of an item, oldest first. With content (already URL-encoded by the app) and a
	 * member's uid, the comment is added first.
	 */
	static String comment(Map<String, Map<String, String>> users, BackendServer.Request r) {
		String key = r.get("classId") + "/" + r.get("titleId");
		List<Map<String, Object>> list = comments.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
		if (!r.get("content").isEmpty() && isMember(users, r.get("uid"))) {
			String name = r.get("userName").isEmpty() ? r.get("uid") : r.get("userName");
			list.add(Json.obj("userName", name, "content", r.get("content"),
					"comTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		}
		synchronized (list) {
			return Json.write(new ArrayList<>(list));
		}
	}

	/**
	 * The subtitles of an audio item as .ast lines ("HH:MM:SS:FF text", 25 frames a second), one
	 * line every two seconds (a reading item's paragraphs); lan=EN gives the English lines where the
	 * item has them.
	 */
	static Object subtitle(BackendServer.Request r) throws IOException {
		Map<String, Object> item = findItem(findClass(r.get("classId")), r.get("titleId"));
		if (item == null) {
			return null;
		}
		Object lines = "EN".equals(r.get("lan")) && item.get("linesEn") != null ? item.get("linesEn") : item.get("lines");
		if (lines == null) {
			// a reading item is spoken as its text, one paragraph a line
			lines = java.util.Arrays.asList(str(item, "text").replace("\u3000", "").split("\n"));
		}
		StringBuilder sb = new StringBuilder();
		if (lines instanceof List) {
			int second = 1;
			for (Object line : (List<?>) lines) {
				sb.append(String.format("%02d:%02d:%02d:00 %s\n", second / 3600, second / 60 % 60, second % 60, line));
				second += 2;
			}
		}
		return sb.toString();
	}

	/** /media/<classId>/<name>: icon.png, intro.png, <titleId>.txt, <titleId>.mp3, v<titleId>.png, v<titleId>.mp4. */
	static Object media(BackendServer.Request r) throws IOException {
		String[] parts = r.path.substring("/RCService/media/".length()).split("/");
		if (parts.length != 2) {
			return null;
		}
		Map<String, Object> cls = findClass(parts[0]);
		if (cls == null) {
			return null;
		}
		String name = parts[1];
		int dot = name.lastIndexOf('.');
		String base = dot < 0 ? name : name.substring(0, dot);
		String ext = dot < 0 ? "" : name.substring(dot + 1);
		if ("icon.png".equals(name) || "intro.png".equals(name)) {
			return picture(r, "icon.png".equals(name) ? 108 : 256, 162, str(cls, "className").hashCode());
		}
		if (base.startsWith("v") && VIDEO.equals(kindOf(cls))) {
			Map<String, Object> item = findItem(cls, base.substring(1));
			if (item == null) {
				return null;
			}
			if ("png".equals(ext)) {
				return picture(r, 160, 120, str(item, "title").hashCode());
			}
			if ("mp4".equals(ext)) {
				r.exchange.getResponseHeaders().set("Content-Type", "video/mp4");
				return ranged(r, tone(AUDIO_SECONDS, 330 + 40 * Integer.parseInt(base.substring(1))));
			}
			return null;
		}
		Map<String, Object> item = findItem(cls, base);
		if (item == null) {
			return null;
		}
		if ("txt".equals(ext) && (READ.equals(kindOf(cls)) || AUDIO.equals(kindOf(cls)))) {
			// The reader pages GBK text; a listening item's text is its script (its subtitle lines).
			r.exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
			Object lines = item.get("lines");
			String body = lines instanceof List ? String.join("\n", ((List<?>) lines).toArray(new String[0])) : str(item, "text");
			String text = str(item, "title") + "\n" + body + "\n";
			return text.replace("\n", "\r\n").getBytes(Charset.forName("GBK"));
		}
		if ("mp3".equals(ext) && (READ.equals(kindOf(cls)) || AUDIO.equals(kindOf(cls)))) {
			r.exchange.getResponseHeaders().set("Content-Type", "audio/wav");
			return ranged(r, tone(AUDIO_SECONDS, 440 + 40 * Integer.parseInt(base)));
		}
		return null;
	}

	/** The bytes from the Range header's start ("bytes=N-") on, with Content-Range; all without it. */
	static byte[] ranged(BackendServer.Request r, byte[] data) {
		String range = r.exchange.getRequestHeaders().getFirst("Range");
		r.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range == null || !range.trim().startsWith("bytes=")) {
			return data;
		}
		String spec = range.trim().substring("bytes=".length());
		int dash = spec.indexOf('-');
		int start;
		try {
			start = Integer.parseInt(spec.substring(0, dash < 0 ? spec.length() : dash).trim());
		} catch (NumberFormatException e) {
			return data;
		}
		int end = data.length - 1;
		if (dash >= 0 && dash + 1 < spec.length()) {
			try {
				end = Math.min(end, Integer.parseInt(spec.substring(dash + 1).trim()));
			} catch (NumberFormatException e) {
				// open-ended
			}
		}
		if (start >= data.length || start > end) {
			r.exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
			return new byte[0];
		}
		r.exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
		byte[] part = new byte[end - start + 1];
		System.arraycopy(data, start, part, 0, part.length);
		return part;
	}

	/** A mono 8 kHz 16-bit WAV of a sine tone that fades in and out. */
	static byte[] tone(int seconds, int hertz) {
		int rate = 8000;
		int samples = rate * seconds;
		ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
		b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
		b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
		for (int i = 0; i < samples; i++) {
			double fade = Math.min(1.0, Math.min(i, samples - i) / (rate / 4.0));
			b.putShort((short) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000 * fade));
		}
		return b.array();
	}

	/** A PNG of one colour picked from the seed, with a lighter band: a cover stand-in. */
	static byte[] picture(BackendServer.Request r, int width, int height, int seed) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		Color color = Color.getHSBColor((seed & 0xff) / 255f, 0.55f, 0.8f);
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.setColor(color.brighter());
		g.fillRect(0, height * 2 / 3, width, height / 6);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		r.exchange.getResponseHeaders().set("Content-Type", "image/png");
		return out.toByteArray();
	}
}
