/*
 * Part of the backend replacement (see BackendServer): the games tab's endpoints. It keeps the
 * uploaded images (jsp_upload / jsp_download / fileProvider), the programes (publish, preview,
 * list, item, update, delete, and their pages), the prizes and their share boxes (catalogue shipped
 * in games/prizes.tsv), the wish tree (games/wishtree.tsv) and its wins, the friends' phone numbers,
 * the portal's greeting pages (/hk) and business card pages (/sjwap/...), and the horoscope pages
 * (/iframe/astro/view/<sign>/<day|weekly|monthly|year|year_love>/) in the shape the app's jsoup
 * parser reads, written from the sign and the date.
 */
package stubs.server;

import com.spreada.utils.chinese.ZHConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GamesApi {

	/** One programe: a page of title, content, images and signature, kept until deleted. */
	static final class Programe {
		String id, uid, title, content, topImg, bottomImg, shareImg, name, passwd, pubTime;
		boolean demo;
		int hits, joins;
	}

	static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
			"sagittarius", "capricorn", "aquarius", "pisces"};
	static final String[] SIGN_NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
			"摩羯座", "水瓶座", "双鱼座"};
	static final String[] GREETINGS = {"生日快乐|祝你生日快乐，天天开心，心想事成！", "新年快乐|新年新气象，祝你万事如意，阖家幸福！",
			"感谢有你|谢谢你一直以来的帮助与支持，愿好运常伴你左右。"};

	/** Uploaded files by type and uuid ("programeIcon/uuid"). */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	public final Map<String, Programe> programes = new ConcurrentHashMap<>();
	/** Wish tree wins: id, name, uid, time. */
	public final List<Map<String, String>> wins = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Prize share boxes handed out, by uid. */
	final Map<String, Integer> boxes = new ConcurrentHashMap<>();
	/** Business cards by user name: name, title, company, tel, email, addr, photo. */
	final Map<String, Map<String, String>> cards = new ConcurrentHashMap<>();
	final List<String[]> prizes = table("games/prizes.tsv");
	final List<String[]> wishes = table("games/wishtree.tsv");
	private final BackendServer server;

	private GamesApi(BackendServer server) {
		this.server = server;
	}

	static void register(BackendServer s) {
		GamesApi api = new GamesApi(s);
		s.route("/RCService/jsp_upload", api::upload);
		s.route("/RCService/jsp_download", r -> api.files.get(r.get("type") + "/" + stripExt(r.get("file"))));
		s.route("/RCService/fileProvider", r -> api.files.get(("programeImg".equals(r.get("type")) ? "programeIcon"
				: r.get("type")) + "/" + stripExt(r.get("file"))));
		s.route("/RCService/programepublish", api::publish);
		s.route("/RCService/programe", api::programe);
		s.route("/RCService/programedelete", r -> Json.array(Json.obj("success",
				api.programes.remove(r.get("id")) != null ? 1 : 0)));
		s.route("/RCService/programePage", api::programePage);
		s.route("/RCService/prizelist", api::prizeList);
		s.route("/RCService/prizedetail", api::prizeDetail);
		s.route("/RCService/prizeshareinfo", api::prizeShareInfo);
		s.route("/RCService/images/prize/", r -> resource("games/" + r.path.substring(r.path.lastIndexOf('/') + 1)));
		for (String image : new String[] {"card.png", "congratu.png", "share.png", "star.png"}) {
			s.route("/RCService/images/" + image, r -> resource("games/" + image));
		}
		s.route("/RCService/wishtree", api::wishTree);
		s.route("/RCService/wishtreeresult", api::wishTreeResult);
		s.route("/RCService/wishprizerecords", api::wishRecords);
		s.route("/RCService/friendslist", api::friends);
		s.route("/hk", api::greetings);
		s.route("/hk/", api::greetings);
		s.route("/sjwap/", api::card);
		s.route("/iframe/astro/view/", api::horoscope);
	}

	private String root() {
		return "http://127.0.0.1:" + server.port();
	}

	// ---- uploads

	/** type, uuid and Base64 data: stores the bytes and answers the uuid. */
	private Object upload(BackendServer.Request r) {
		String uuid = r.get("uuid").isEmpty() ? UUID.randomUUID().toString() : r.get("uuid");
		try {
			files.put(r.get("type") + "/" + uuid, Base64.getMimeDecoder().decode(r.get("data")));
		} catch (IllegalArgumentException e) {
			return "";
		}
		return uuid;
	}

	// ---- programes

	private Object publish(BackendServer.Request r) {
		Programe p = new Programe();
		p.id = UUID.randomUUID().toString();
		p.demo = "demo".equals(r.get("type"));
		p.uid = r.get("uid");
		p.title = r.get("title");
		p.content = r.get("content");
		p.topImg = r.get("uuid");
		p.bottomImg = r.get("uuidBottom");
		p.shareImg = r.get("shareuuid");
		p.name = r.get("name");
		p.passwd = r.get("passwd");
		p.pubTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		if (p.title.isEmpty() || p.content.isEmpty()) {
			return Json.array(Json.obj("url", "", "shareIconUrl", ""));
		}
		programes.put(p.id, p);
		return Json.array(Json.obj("url", pageUrl(p), "shareIconUrl", imageUrl(p.shareImg)));
	}

	private String pageUrl(Programe p) {
		return root() + "/RCService/programePage?id=" + p.id;
	}

	private String imageUrl(String uuid) {
		return uuid == null || uuid.isEmpty() ? "" : root() + "/RCService/fileProvider?type=programeImg&file=" + uuid + ".jpg";
	}

	private Object programe(BackendServer.Request r) throws UnsupportedEncodingException {
		String type = r.get("type");
		if ("list".equals(type)) {
			List<Object> list = new ArrayList<>();
			for (Programe p : programes.values()) {
				if (!p.demo && p.uid.equals(r.get("uid")) && !p.uid.isEmpty()) {
					list.add(Json.obj("id", p.id, "title", p.title, "content", p.content, "pubTime", p.pubTime,
							"img", imageUrl(p.shareImg.isEmpty() ? p.topImg : p.shareImg), "shareIconUrl", imageUrl(p.shareImg),
							"hitCount", String.valueOf(p.hits), "joinCount", String.valueOf(p.joins)));
				}
			}
			return Json.write(list);
		}
		Programe p = programes.get(r.get("id"));
		if ("item".equals(type)) {
			return p == null ? "[]" : Json.array(Json.obj("id", p.id, "title", p.title, "content",
					URLEncoder.encode(p.content, "UTF-8"), "topImg", p.topImg, "bottomImg", p.bottomImg, "shareImg", p.shareImg,
					"name", p.name));
		}
		if ("update".equals(type)) {
			// the programe's password guards its changes
			if (p == null || !p.passwd.equals(r.get("passwd"))) {
				return Json.array(Json.obj("result", 0));
			}
			p.title = r.get("title");
			p.content = r.get("content");
			p.topImg = r.get("topImg");
			p.bottomImg = r.get("bottomImg");
			p.shareImg = r.get("shareImg");
			p.name = r.get("name");
			return Json.array(Json.obj("result", 1));
		}
		return null;
	}

	/** The programe's page; its join button counts the people taking part. */
	private Object programePage(BackendServer.Request r) {
		Programe p = programes.get(r.get("id"));
		if (p == null) {
			return null;
		}
		if ("1".equals(r.get("join"))) {
			p.joins++;
		} else {
			p.hits++;
		}
		StringBuilder sb = page(p.title);
		if (!p.topImg.isEmpty()) {
			sb.append("<img style=\"width:100%\" src=\"").append(imageUrl(p.topImg)).append("\">");
		}
		sb.append("<h2>").append(html(p.title)).append("</h2><div>").append(p.content).append("</div>");
		if (!p.bottomImg.isEmpty()) {
			sb.append("<img style=\"width:100%\" src=\"").append(imageUrl(p.bottomImg)).append("\">");
		}
		sb.append("<p style=\"text-align:right\">").append(html(p.name)).append("</p>");
		sb.append("<p>参与 ").append(p.joins).append(" · 浏览 ").append(p.hits).append("</p>");
		if (!p.demo) {
			sb.append("<form action=\"/RCService/programePage\"><input type=\"hidden\" name=\"id\" value=\"").append(p.id)
					.append("\"><input type=\"hidden\" name=\"join\" value=\"1\"><button>我要参加</button></form>");
		}
		return sb.append("</body></html>").toString();
	}

	// ---- prizes

	private String[] prize(String id) {
		for (String[] p : prizes) {
			if (p[0].equals(id)) {
				return p;
			}
		}
		return null;
	}

	private String prizeImage(String[] p) {
		return root() + "/RCService/images/prize/prize" + prizes.indexOf(p) + ".png";
	}

	private Object prizeList(BackendServer.Request r) throws UnsupportedEncodingException {
		List<Object> list = new ArrayList<>();
		for (String[] p : prizes) {
			list.add(Json.obj("id", p[0], "title", URLEncoder.encode(p[1], "UTF-8"), "image", prizeImage(p)));
		}
		return Json.write(list);
	}

	private Object prizeDetail(BackendServer.Request r) throws UnsupportedEncodingException {
		String[] p = prize(r.get("id"));
		if (p == null) {
			return "[]";
		}
		return Json.array(Json.obj("id", p[0], "title", URLEncoder.encode(p[1], "UTF-8"), "image", prizeImage(p),
				"shareimage", prizeImage(p), "introduction", URLEncoder.encode(p[2], "UTF-8"), "rules",
				URLEncoder.encode(p[3], "UTF-8"), "endTime", p[4], "prizeComp", p[5], "prizeAddr", p[6], "prizePeople", p[7],
				"prizeTel", p[8]));
	}

	/** Each logged-in user's share opens a new box, numbered from 1. */
	private Object prizeShareInfo(BackendServer.Request r) {
		String uid = r.get("uid");
		if (uid.isEmpty()) {
			return "[]";
		}
		int box = boxes.merge(uid, 1, Integer::sum);
		String[] p = prizes.get(0);
		return Json.array(Json.obj("boxId", String.valueOf(box), "shareTitle", "我在瞎猫抽奖：" + p[1], "shareContent", p[2]));
	}

	// ---- wish tree

	private Object wishTree(BackendServer.Request r) {
		List<Object> list = new ArrayList<>();
		for (String[] w : wishes) {
			list.add(Json.obj("id", w[0], "name", w[1], "content", w[2], "type", w[3], "probability", Double.valueOf(w[4])));
		}
		return Json.write(list);
	}

	/** Records a won prize and credits the points it names; jokes are not prizes and are only acknowledged. */
	private Object wishTreeResult(BackendServer.Request r) {
		for (String[] w : wishes) {
			if (w[0].equals(r.get("id"))) {
				if (!"1".equals(w[3]) && !r.get("uid").isEmpty()) {
					Map<String, String> win = new LinkedHashMap<>();
					win.put("id", w[0]);
					win.put("name", w[1] + ("0".equals(w[3]) && w[2].matches("\\d+") ? w[2] : ""));
					win.put("uid", r.get("uid"));
					win.put("time", String.valueOf(System.currentTimeMillis()));
					wins.add(0, win);
					AccountApi.credit(server.users, r.get("uid"), w[1], w[2].matches("\\d+") ? Integer.parseInt(w[2]) : 0);
				}
				return Json.array(Json.obj("result", 1));
			}
		}
		return Json.array(Json.obj("result", 0));
	}

	/** The latest wins of everyone, or of the uid given. */
	private Object wishRecords(BackendServer.Request r) {
		List<Object> list = new ArrayList<>();
		synchronized (wins) {
			for (Map<String, String> win : wins) {
				if (!r.get("uid").isEmpty() && !r.get("uid").equals(win.get("uid"))) {
					continue;
				}
				Map<String, String> u = server.users.get(win.get("uid"));
				String account = u == null ? win.get("uid") : nonEmpty(u.get("email"), win.get("uid"));
				String nick = u == null ? "" : nonEmpty(u.get("uname"), "");
				list.add(Json.obj("userName", account, "uname", nick, "iconUrl", root() + "/RCService/jsp_download?type=icon&file="
						+ enc(account) + ".jpg", "type", win.get("name")));
				if (list.size() >= 50) {
					break;
				}
			}
		}
		return Json.write(list);
	}

	/** The phone numbers of the other accounts: the contacts who already use the app. */
	private Object friends(BackendServer.Request r) {
		List<Object> list = new ArrayList<>();
		for (Map.Entry<String, Map<String, String>> e : server.users.entrySet()) {
			String tel = e.getValue().get("tel");
			if (!e.getKey().equals(r.get("uid")) && tel != null && !tel.isEmpty()) {
				list.add(Json.obj("tel", tel));
			}
		}
		return Json.write(list);
	}

	// ---- portal: greetings

	private Object greetings(BackendServer.Request r) {
		boolean trad = "traditional".equals(r.get("lan"));
		StringBuilder sb;
		if (r.path.equals("/hk/card")) {
			String[] g = greeting(r.get("id"));
			if (g == null) {
				return null;
			}
			sb = page(g[0]);
			sb.append("<h1 style=\"color:#c9483b\">").append(html(g[0])).append("</h1><p>").append(html(r.get("to")))
					.append("：</p><p>").append(html(g[1])).append("</p><p style=\"text-align:right\">").append(html(r.get("from")))
					.append("</p>");
		} else if (r.path.equals("/hk/make")) {
			String[] g = greeting(r.get("id"));
			if (g == null) {
				return null;
			}
			String url = root() + "/hk/card?id=" + r.get("id") + "&to=" + enc(r.get("to")) + "&from=" + enc(r.get("from"));
			String data = b64(Json.array(Json.obj("url", url, "title", g[0], "content", r.get("to") + "：" + g[1])));
			sb = page(g[0]);
			sb.append("<p>").append(html(r.get("to"))).append("：").append(html(g[1])).append("</p><p>")
					.append(html(r.get("from"))).append("</p><p><a href=\"/hk/send?appdata=rcservice://sendCongratu?data=")
					.append(data).append("\">发送祝福</a></p><p><a href=\"/hk\">返回</a></p>");
		} else {
			sb = page("贺卡祝福");
			for (int i = 0; i < GREETINGS.length; i++) {
				String[] g = GREETINGS[i].split("\\|");
				sb.append("<form action=\"/hk/make\"><h3>").append(g[0]).append("</h3><p>").append(g[1])
						.append("</p><input type=\"hidden\" name=\"id\" value=\"").append(i)
						.append("\"><input name=\"to\" placeholder=\"收件人\"> <input name=\"from\" placeholder=\"署名\"> ")
						.append("<button>制作</button></form>");
			}
		}
		String text = sb.append("</body></html>").toString();
		return trad ? ZHConverter.convert(text, ZHConverter.TRADITIONAL) : text;
	}

	private static String[] greeting(String id) {
		try {
			return GREETINGS[Integer.parseInt(id)].split("\\|");
		} catch (RuntimeException e) {
			return null;
		}
	}

	// ---- portal: business cards (mp pages)

	private static final String[] CARD_FIELDS = {"name", "title", "company", "tel", "email", "addr"};
	private static final String[] CARD_LABELS = {"姓名", "职位", "公司", "电话", "邮箱", "地址"};

	/**
	 * /sjwap/?type=mp&U=me&P=tel&appUrl=.. is the user's own card with its edit form;
	 * /sjwap/mp.php?job=mp_infos&O=owner&U=viewer shows someone's card; job=save stores the form
	 * (multipart, with an optional photo).
	 */
	private Object card(BackendServer.Request r) throws IOException {
		boolean trad = "traditional".equals(r.get("lan"));
		String owner = "mp_infos".equals(r.get("job")) ? r.get("O") : r.get("U");
		if ("save".equals(r.get("job"))) {
			Map<String, String> form = new LinkedHashMap<>(r.form);
			String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(r.body, type.substring(type.indexOf("boundary=") + 9), form);
			}
			owner = form.getOrDefault("U", "");
			Map<String, String> c = cards.computeIfAbsent(owner, k -> new ConcurrentHashMap<>());
			for (String f : CARD_FIELDS) {
				if (form.containsKey(f)) {
					c.put(f, form.get(f));
				}
			}
			if (form.containsKey("photo")) {
				c.put("photo", form.get("photo"));
			}
		}
		boolean mine = !"mp_infos".equals(r.get("job"));
		Map<String, String> c = cards.computeIfAbsent(owner, k -> new ConcurrentHashMap<>());
		if (mine && !r.get("P").isEmpty()) {
			c.putIfAbsent("tel", r.get("P"));
		}
		c.putIfAbsent("name", owner);
		String cardUrl = root() + "/sjwap/mp.php?job=mp_infos&O=" + enc(owner);
		String photo = c.containsKey("photo") ? root() + "/RCService/jsp_download?type=card&file=" + c.get("photo") : "";
		String title = c.get("name") + "的微名片";
		StringBuilder sb = page(title);
		sb.append("<h2>").append(html(title)).append("</h2>");
		if (!photo.isEmpty()) {
			sb.append("<img style=\"width:96px\" src=\"").append(photo).append("\">");
		}
		for (int i = 0; i < CARD_FIELDS.length; i++) {
			String v = c.getOrDefault(CARD_FIELDS[i], "");
			sb.append("<p>").append(CARD_LABELS[i]).append("：");
			sb.append("tel".equals(CARD_FIELDS[i]) && !v.isEmpty() ? "<a href=\"tel:" + html(v) + "\">" + html(v) + "</a>" : html(v));
			sb.append("</p>");
		}
		String content = c.getOrDefault("company", "") + " " + c.getOrDefault("title", "") + " " + c.getOrDefault("tel", "");
		sb.append("<p><a href=\"/sjwap/send?appdata=rcservice://sendCard?data=")
				.append(b64(Json.array(Json.obj("url", cardUrl, "title", title, "content", content, "image", photo))))
				.append("\">发名片</a> <a href=\"rcservice://shareToWeChat?data=")
				.append(b64(Json.array(Json.obj("url", cardUrl, "title", title, "content", content, "circle", 1))))
				.append("\">分享到朋友圈</a> <a href=\"rcservice://createShortcut?data=")
				.append(b64(Json.array(Json.obj("url", cardUrl, "title", title, "image", photo.isEmpty()
						? root() + "/RCService/images/card.png" : photo)))).append("\">添加到桌面</a></p>");
		if (mine) {
			sb.append("<form method=\"post\" enctype=\"multipart/form-data\" action=\"/sjwap/mp.php?job=save\">")
					.append("<input type=\"hidden\" name=\"U\" value=\"").append(html(owner)).append("\">");
			for (int i = 0; i < CARD_FIELDS.length; i++) {
				sb.append("<p>").append(CARD_LABELS[i]).append(" <input name=\"").append(CARD_FIELDS[i]).append("\" value=\"")
						.append(html(c.getOrDefault(CARD_FIELDS[i], ""))).append("\"></p>");
			}
			sb.append("<p>照片 <input type=\"file\" name=\"photo\" accept=\"image/*\"></p><button>保存</button></form>");
		}
		String text = sb.append("</body></html>").toString();
		return trad ? ZHConverter.convert(text, ZHConverter.TRADITIONAL) : text;
	}

	/** Reads the text fields of a multipart form into form; a file part is stored as a card photo. */
	private void multipart(byte[] body, String boundary, Map<String, String> form) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (head < 0 || nameAt < 0 || nameAt > head) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, head).contains("filename=\"")) {
				if (bytes.length > 0) {
					String id = UUID.randomUUID().toString();
					files.put("card/" + id, bytes);
					form.put(name, id);
				}
			} else {
				form.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	// ---- horoscope pages

	/** /iframe/astro/view/<sign>/<kind>/ : texts drawn from the sign and the period's date. */
	private Object horoscope(BackendServer.Request r) {
		String[] parts = r.path.substring("/iframe/astro/view/".length()).split("/");
		int sign = parts.length > 1 ? java.util.Arrays.asList(SIGNS).indexOf(parts[0]) : -1;
		if (sign < 0) {
			return null;
		}
		String kind = parts[1];
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String period;
		long seed;
		switch (kind) {
		case "day":
			period = day.format(cal.getTime());
			seed = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
			break;
		case "weekly":
			cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
			period = day.format(cal.getTime()) + " ~ " + day.format(new Date(cal.getTimeInMillis() + 6 * 86400000L));
			seed = cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.WEEK_OF_YEAR);
			break;
		case "monthly":
			period = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
			seed = cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH);
			break;
		case "year":
		case "year_love":
			period = String.valueOf(cal.get(Calendar.YEAR));
			seed = cal.get(Calendar.YEAR) * 7L + kind.length();
			break;
		default:
			return null;
		}
		Random rnd = new Random(seed * 31 + sign);
		String name = SIGN_NAMES[sign];
		StringBuilder sb = page(name);
		sb.append("<span>").append(name).append("</span>");
		if ("day".equals(kind)) {
			sb.append("<div class=\"datea\">有效日期：").append(period).append("</div>");
			String[] starTabs = {"综合运势", "爱情运势", "工作状况", "理财投资"};
			for (String t : starTabs) {
				sb.append("<div class=\"tab\"><h4>").append(t).append("</h4>").append(stars(1 + rnd.nextInt(5)))
						.append("<p>").append(t).append("</p></div>");
			}
			String[][] lucky = {{"健康指数"}, {"商谈指数"}, {"幸运颜色"}, {"幸运数字"}, {"速配星座"}};
			String[] values = {(60 + rnd.nextInt(40)) + "%", (50 + rnd.nextInt(50)) + "%",
					new String[] {"红色", "蓝色", "金色", "绿色", "紫色", "白色"}[rnd.nextInt(6)], String.valueOf(1 + rnd.nextInt(9)),
					SIGN_NAMES[rnd.nextInt(12)]};
			for (int i = 0; i < lucky.length; i++) {
				sb.append("<div class=\"tab\"><h4>").append(lucky[i][0]).append("</h4><p>").append(values[i]).append("</p></div>");
			}
			sb.append("<div class=\"lotconts\">").append(sentence(rnd, name, "今天")).append("</div>");
		} else if ("year_love".equals(kind)) {
			sb.append("<div class=\"date\">").append(period).append("年</div>");
			sb.append("<div class=\"lotconts\">").append(sentence(rnd, name, "今年的感情")).append("</div>");
			sb.append("<div class=\"m_left\">").append(sentence(rnd, name + "男生", "今年")).append("</div>");
			sb.append("<div class=\"m_right\">").append(sentence(rnd, name + "女生", "今年")).append("</div>");
		} else {
			sb.append("<div class=\"date\">").append(period).append("</div>");
			String when = "weekly".equals(kind) ? "本周" : "monthly".equals(kind) ? "本月" : "今年";
			for (String t : new String[] {"整体运势", "爱情运势", "事业学业", "财富运势", "健康运势"}) {
				sb.append("<div class=\"right\"><h4>").append(t).append("</h4><em>").append(stars(1 + rnd.nextInt(5)))
						.append("</em><p>").append(sentence(rnd, name, when + "的" + t.substring(0, 2))).append("</p></div>");
			}
		}
		return sb.append("</body></html>").toString();
	}

	private static final String[] MOODS = {"顺利", "平稳", "起伏", "向好", "忙碌而充实"};
	private static final String[] ADVICE = {"多与朋友交流会有收获。", "适合学习新东西，投入会有回报。", "凡事量力而行，注意休息。",
			"把握机会，主动一点会更好。", "理财宜稳，不宜冲动消费。"};

	private static String sentence(Random rnd, String who, String what) {
		return who + what + MOODS[rnd.nextInt(MOODS.length)] + "，" + ADVICE[rnd.nextInt(ADVICE.length)];
	}

	private static String stars(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append("<img src=\"/RCService/images/star.png\">");
		}
		return sb.toString();
	}

	// ---- helpers

	private static StringBuilder page(String title) {
		return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" ")
				.append("content=\"width=device-width, initial-scale=1\"><title>").append(html(title))
				.append("</title></head><body style=\"font-family:sans-serif;padding:8px\">");
	}

	private static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String nonEmpty(String s, String otherwise) {
		return s == null || s.isEmpty() ? otherwise : s;
	}

	private static String stripExt(String file) {
		int dot = file.lastIndexOf('.');
		return dot < 0 ? file : file.substring(0, dot);
	}

	static byte[] resource(String name) throws IOException {
		try (InputStream in = GamesApi.class.getClassLoader().getResourceAsStream(name)) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** The rows of a shipped tab-separated table; lines starting with # are comments. */
	static List<String[]> table(String name) {
		List<String[]> rows = new ArrayList<>();
		try {
			byte[] data = resource(name);
			for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					rows.add(line.split("\t"));
				}
			}
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("missing server data " + name, e);
		}
		return rows;
	}
}
