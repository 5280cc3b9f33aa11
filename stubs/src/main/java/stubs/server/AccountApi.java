/*
 * Part of the backend replacement (see BackendServer): the account, settings and order endpoints.
 * It keeps the accounts (BackendServer.users, by uid), their three kinds of points and the VIP
 * modules bought with points, the bookings of the order classes (catalogue shipped in
 * orderclasses.json), feedback and the mails the server would send (outbox). Billing answers
 * unpaid: pay queries never report success and a booking is never marked paid.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountApi {

	/** Point ratio cf:xx:yx (wealth, learning, game points). */
	static final int CF = 10, XX = 10, YX = 100;

	/** Learning points each VIP module costs, by vipType 1..14. */
	static final int[] VIP_PRICES = {3800, 3800, 2800, 2800, 2800, 2800, 2800, 2800, 3800, 9800, 19800, 29800, 38000, 60000};

	/** The account field that marks each VIP module bought, by vipType 1..14. */
	static final String[] VIP_KEYS = {"charged", "charged_zfsecret", "charged_jdcj", "charged_rhdzdypp", "charged_wdtp",
			"charged_zqjq", "charged_rhyyydgk", "charged_zdqkxx", "charged_v1", "charged_v2", "charged_v3", "charged_v4",
			"charged_v5", "charged_v6"};

	static final String[] INFO_KEYS = {"charged", "charged_zfsecret", "charged_jdcj", "charged_rhdzdypp", "charged_wdtp",
			"charged_zqjq", "charged_rhyyydgk", "charged_zdqkxx", "charged_v1", "charged_v2", "charged_v3", "charged_v4",
			"charged_v5", "charged_v6", "charged_v7", "learn_xmytz", "learn_zfsecret", "learn_jdcj", "learn_rhdzdypp",
			"learn_wdtp", "learn_zqjq", "learn_rhyyydgk", "learn_zdqkxx", "learn_v1", "learn_v2", "learn_v3", "learn_v4",
			"learn_v5", "learn_v6", "learn_v7"};

	/** The newest version of the app the update check offers. */
	public static int latestVerCode = 1;
	public static String latestVerName = "1.0";
	/** Whether the newest version must be installed before the app may go on. */
	public static boolean forceUpdate = false;

	/** Mails the server sends (password resets, mail service): to, title, content. */
	public static final List<String[]> outbox = Collections.synchronizedList(new ArrayList<String[]>());
	/** Feedback and uploaded material, each a map of the fields sent. */
	public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public static final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Bookings of the order classes. */
	public static final List<Map<String, String>> bookings = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static final AtomicInteger nextUid = new AtomicInteger(10001);
	private static final AtomicInteger nextOrder = new AtomicInteger(1);
	private static final Random random = new Random();

	private AccountApi() {
	}

	static void register(BackendServer s) {
		Map<String, Map<String, String>> users = s.users;
		s.route("/RCService/login", r -> login(users, r));
		s.route("/RCService/register", r -> register(users, r));
		s.route("/RCService/userinfo", r -> userInfo(users, r));
		s.route("/RCService/uidinfo", r -> uidInfo(users, r));
		s.route("/RCService/buymoney", r -> {
			Map<String, String> u = byEmail(users, r.get("username"));
			return Json.array(Json.obj("buymoney", u == null ? 0 : num(u.get("buymoney"))));
		});
		s.route("/RCService/jifen", r -> {
			Map<String, String> u = byEmail(users, r.get("username"));
			return Json.array(Json.obj("money", u == null ? 0 : num(u.get("money"))));
		});
		s.route("/RCService/update", AccountApi::update);
		s.route("/RCService/support", r -> Json.array(Json.obj("netaddr", "www.company.example", "tel", "400-0000-000",
				"phone", "13800000000", "people", "客服小猫", "imgurl", base(r) + "/images/icon.png", "imgVer", "1",
				"contentfix", "我们提供学习、阅读和购物服务。", "wblog", "", "tecentwblog", "", "wchatNum", "", "email",
				"support@mail.example")));
		s.route("/RCService/feedback", r -> {
			if (r.get("content").trim().isEmpty()) {
				return "0";
			}
			feedback.add(r.form);
			return "1";
		});
		s.route("/RCService/uploadmine", r -> {
			for (String k : new String[] {"name", "tel", "email", "title", "content"}) {
				if (r.get(k).trim().isEmpty()) {
					return "0";
				}
			}
			uploads.add(r.form);
			return "1";
		});
		s.route("/RCService/mailservice", r -> {
			outbox.add(new String[] {r.get("toMail"), decode(r.get("title")), decode(r.get("content"))});
			return "1";
		});
		// billing answers unpaid
		s.route("/RCService/payquery", r -> Json.array(Json.obj("success", 0)));
		s.route("/RCService/paycheck", r -> Json.array(Json.obj("success", 0)));
		s.route("/RCService/order", r -> order(r));
		s.route("/RCService/apk/update.apk", r -> apk());
		s.route("/RCService/addpk", r -> addPk(users, r));
		s.route("/do/alterUser.php", r -> {
			synchronized (users) {
				Map<String, String> u = byEmail(users, r.get("uname"));
				if (u == null || !u.get("passwd").equals(r.get("oldpwd")) || r.get("passwd").length() < 6) {
					return "0";
				}
				u.put("passwd", r.get("passwd"));
				return "1";
			}
		});
	}

	static String login(Map<String, Map<String, String>> users, BackendServer.Request r) {
		Map<String, String> u = null;
		int state;
		if ("-1".equals(r.get("type"))) {
			u = byEmail(users, r.get("uname"));
			state = u != null && u.get("passwd").equals(r.get("passwd")) ? 1 : 2;
		} else {
			for (Map<String, String> each : users.values()) {
				if (!r.get("openId").isEmpty() && r.get("openId").equals(each.get("openid"))
						&& r.get("type").equals(each.get("openLoginType"))) {
					u = each;
				}
			}
			state = u == null ? 5 : 1;
		}
		if (state != 1) {
			return Json.array(Json.obj("state", state, "uid", "", "uname", "", "tel", "", "xid", "", "userId", "",
					"shortUrl", "", "isTg", 0, "isInnerEmp", 0));
		}
		return Json.array(Json.obj("state", 1, "uid", u.get("uid"), "uname", u.get("email"), "tel", u.get("tel"),
				"xid", u.get("xid"), "userId", u.get("uid"), "shortUrl", base(r) + "/fp?u=" + u.get("uid"), "isTg", 0,
				"isInnerEmp", 0));
	}

	/** A new account ("1,uid"), or with a uid the profile of that account ("1"). */
	static String register(Map<String, Map<String, String>> users, BackendServer.Request r) {
		synchronized (users) {
			if (!r.get("uid").isEmpty()) {
				Map<String, String> u = users.get(r.get("uid"));
				if (u == null) {
					return "0";
				}
				u.put("uname", r.get("uname"));
				u.put("name", r.get("name"));
				u.put("tel", r.get("mobilephone"));
				u.put("city", r.get("city"));
				u.put("web", r.get("personalWeb"));
				u.put("wchat", r.get("wchatNum"));
				u.put("birthday", r.get("birthday"));
				return "1";
			}
			String email = r.get("email").trim().toLowerCase();
			if (email.isEmpty() || r.get("pwd").length() < 6) {
				return "3,invalid";
			}
			if (byEmail(users, email) != null) {
				return "2,email";
			}
			for (Map<String, String> each : users.values()) {
				if (!r.get("tel").isEmpty() && r.get("tel").equals(each.get("tel"))) {
					return "4,tel";
				}
			}
			String uid = String.valueOf(nextUid.getAndIncrement());
			Map<String, String> u = new ConcurrentHashMap<>();
			for (String k : INFO_KEYS) {
				u.put(k, "0");
			}
			u.put("uid", uid);
			u.put("email", email);
			u.put("passwd", r.get("pwd"));
			u.put("uname", r.get("name"));
			u.put("name", "");
			u.put("tel", r.get("tel"));
			u.put("city", r.get("city"));
			u.put("agent", r.get("userId"));
			u.put("xid", r.get("xid"));
			u.put("channel", r.get("channel"));
			u.put("openid", r.get("openid"));
			u.put("openLoginType", r.get("openLoginType"));
			u.put("birthday", "");
			u.put("wchat", "");
			u.put("web", "");
			u.put("buymoney", "0");
			u.put("money", "0");
			u.put("gamescore", "0");
			users.put(uid, u);
			return "1," + uid;
		}
	}

	/** Point ratio, point switches, VIP purchase with points, password reset by mail. */
	static String userInfo(Map<String, Map<String, String>> users, BackendServer.Request r) {
		String type = r.get("type");
		if ("getInfo".equals(type)) {
			return Json.array(Json.obj("cfjf", CF, "xxjf", XX, "yxjf", YX));
		}
		synchronized (users) {
			if ("getpwd".equals(type)) {
				Map<String, String> u = byEmail(users, r.get("uname"));
				if (u == null) {
					return "2";
				}
				String pwd = String.valueOf(100000 + random.nextInt(900000));
				u.put("passwd", pwd);
				outbox.add(new String[] {u.get("email"), "密码重置", "您的新密码是 " + pwd});
				return "1";
			}
			Map<String, String> u = users.get(r.get("uid"));
			if (u == null) {
				return "0";
			}
			if ("score".equals(type)) {
				String from = pointKey(r.get("fromType")), to = pointKey(r.get("toType"));
				int by = num(r.get("byScore"));
				if (from == null || to == null || by <= 0) {
					return "0";
				}
				if (from.equals(to)) {
					return "3";
				}
				if ("buymoney".equals(to)) {
					return "4";
				}
				if (by > num(u.get(from))) {
					return "2";
				}
				u.put(from, String.valueOf(num(u.get(from)) - by));
				u.put(to, String.valueOf(num(u.get(to)) + by * ratio(to) / ratio(from)));
				return "1";
			}
			if ("vip".equals(type)) {
				int vip = num(r.get("vipType"));
				if (vip < 1 || vip > VIP_PRICES.length) {
					return "4";
				}
				if ("1".equals(u.get(VIP_KEYS[vip - 1]))) {
					return "3";
				}
				if (VIP_PRICES[vip - 1] > num(u.get("money"))) {
					return "2";
				}
				u.put("money", String.valueOf(num(u.get("money")) - VIP_PRICES[vip - 1]));
				u.put(VIP_KEYS[vip - 1], "1");
				return "1";
			}
		}
		return "0";
	}

	static String uidInfo(Map<String, Map<String, String>> users, BackendServer.Request r) {
		Map<String, String> u = users.get(r.get("uid"));
		if (u == null) {
			return Json.array(Json.obj("state", "0"));
		}
		Map<String, Object> o = Json.obj("state", "1", "email", u.get("email"), "birthday", u.get("birthday"),
				"tel", u.get("tel"), "name", u.get("name"), "uname", u.get("uname"), "city", u.get("city"),
				"gamescore", u.get("gamescore"), "wchat", u.get("wchat"), "web", u.get("web"), "iconUrl",
				base(r) + "/jsp_download?type=icon&file=" + encode(u.get("email")) + ".jpg");
		for (String k : INFO_KEYS) {
			o.put(k, u.get(k));
		}
		return Json.array(o);
	}

	static String update(BackendServer.Request r) {
		int verCode;
		try {
			verCode = Integer.parseInt(r.get("verCode"));
		} catch (NumberFormatException e) {
			return Json.array(Json.obj("statu", -1, "verCode", latestVerCode, "verName", latestVerName, "content", "",
					"forceUpdate", forceUpdate, "url", ""));
		}
		boolean newer = latestVerCode > verCode;
		return Json.array(Json.obj("statu", newer ? 1 : 0, "verCode", latestVerCode, "verName", latestVerName,
				"content", newer ? "新版本[line]修正了一些问题" : "", "forceUpdate", newer && forceUpdate, "url",
				newer ? base(r) + "/apk/update.apk?verCode=" + latestVerCode : ""));
	}

	/** The newest version's package: a zip whose manifest names the version. */
	static byte[] apk() throws IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
			zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
			zip.write(("<manifest versionCode=\"" + latestVerCode + "\" versionName=\"" + latestVerName + "\"/>")
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	/** op=sel the classes, op=selpk the user's bookings, op=zf a payment (never taken as paid). */
	static String order(BackendServer.Request r) throws IOException {
		switch (r.get("op")) {
		case "sel":
			return catalogue();
		case "selpk":
			List<Object> mine = new ArrayList<>();
			synchronized (bookings) {
				for (Map<String, String> b : bookings) {
					if (b.get("username").equals(r.get("username"))) {
						mine.add(b);
					}
				}
			}
			return Json.write(mine);
		case "zf":
			return "unpaid";
		default:
			return null;
		}
	}

	static String addPk(Map<String, Map<String, String>> users, BackendServer.Request r) throws IOException {
		Map<String, String> u = byEmail(users, r.get("username"));
		if (u == null) {
			return Json.array(Json.obj("error", "请先登录"));
		}
		Matcher m = Pattern.compile("\\{[^}]*\"id\":\"" + Pattern.quote(r.get("pid")) + "\"[^}]*\\}").matcher(catalogue());
		if (!m.find()) {
			return Json.array(Json.obj("error", "没有这门课程"));
		}
		String item = m.group();
		if (!"1".equals(field(item, "strurtid"))) {
			return Json.array(Json.obj("error", "该课程已停止预约"));
		}
		synchronized (bookings) {
			for (Map<String, String> b : bookings) {
				if (b.get("username").equals(u.get("email")) && b.get("pid").equals(r.get("pid"))) {
					return Json.array(Json.obj("error", "您已预约过该课程"));
				}
			}
			Map<String, String> b = new java.util.LinkedHashMap<>();
			b.put("pname", field(item, "name"));
			b.put("ordernum", "PK" + System.currentTimeMillis() + nextOrder.getAndIncrement());
			b.put("datetimes", String.valueOf(System.currentTimeMillis() / 1000));
			b.put("username", u.get("email"));
			b.put("truename", u.get("name").isEmpty() ? u.get("uname") : u.get("name"));
			b.put("monty", field(item, "monty"));
			b.put("zfname", "");
			b.put("zfstruts", "0");
			b.put("begindate", field(item, "begindate"));
			b.put("enddate", field(item, "enddate"));
			b.put("picurl", field(item, "picurl"));
			b.put("pid", r.get("pid"));
			bookings.add(b);
		}
		return "ok";
	}

	private static String catalogue() throws IOException {
		try (InputStream in = AccountApi.class.getResourceAsStream("/orderclasses.json")) {
			return in == null ? "[]" : new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
		}
	}

	private static String field(String jsonObject, String name) {
		Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(jsonObject);
		return m.find() ? m.group(1) : "";
	}

	/** Point type 3 wealth (cf), 2 learning (xx), 1 game (yx), as the account field holding it. */
	private static String pointKey(String type) {
		switch (type) {
		case "3":
			return "buymoney";
		case "2":
			return "money";
		case "1":
			return "gamescore";
		default:
			return null;
		}
	}

	/** Adds points to the account, of the kind its text names (财富积分, 学习积分 or 游戏积分). */
	static void credit(Map<String, Map<String, String>> users, String uid, String kind, int points) {
		String key = kind.contains("财富积分") ? "buymoney" : kind.contains("学习积分") ? "money" : kind.contains("游戏积分") ? "gamescore" : null;
		synchronized (users) {
			Map<String, String> u = users.get(uid);
			if (u != null && key != null) {
				u.put(key, String.valueOf(num(u.get(key)) + points));
			}
		}
	}

	private static int ratio(String key) {
		return "buymoney".equals(key) ? CF : "money".equals(key) ? XX : YX;
	}

	static Map<String, String> byEmail(Map<String, Map<String, String>> users, String email) {
		String e = email == null ? "" : email.trim().toLowerCase();
		for (Map<String, String> u : users.values()) {
			if (!e.isEmpty() && e.equals(u.get("email"))) {
				return u;
			}
		}
		return null;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The service root as the client reached it. */
	private static String base(BackendServer.Request r) {
		String host = r.exchange.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null ? "127.0.0.1:18080" : host) + "/RCService";
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			return s;
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IOException | IllegalArgumentException e) {
			return s;
		}
	}
}
