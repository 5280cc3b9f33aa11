/*
 * Part of the backend replacement (see BackendServer): the shop, product, share and product-pay
 * endpoints. It answers the product lists (by shop, parent type, type or label, and a zmr's own
 * products), the companies with their customer services, news, images, links, zmrs and product
 * types (shop/shop.json, shipped with the server), keeps the message-book entries, serves the
 * company pages and the product pictures (generated), the share settings and the share reports.
 * Billing answers unpaid: a product, service or shop paid by Alipay is recorded as an unpaid order
 * and never reported paid. Points pay an order when the account's wealth points cover them.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopApi {

	/** The default shop the app falls back to. */
	static final String DEFAULT_SHOP = "cfscb1";

	/** Message-book entries: shop id, uid, content. */
	public static final List<Map<String, String>> notebook = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Orders reported to the pay endpoint, each the fields sent plus its state (paid only by points). */
	public static final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Share reports: uid, classId or productId, type, channel. */
	public static final List<Map<String, String>> shares = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private static final Set<String> scored = ConcurrentHashMap.newKeySet();

	private static Map<String, Object> data;

	private ShopApi() {
	}

	static void register(BackendServer s) {
		s.route("/RCService/productlist/", r -> products(r, "shop", r.path.substring(r.path.lastIndexOf('/') + 1)));
		s.route("/RCService/productbyfid", r -> products(r, "fid", r.get("fid")));
		s.route("/RCService/productbytype", r -> products(r, "type", r.get("protypeid")));
		s.route("/RCService/agentproducts", r -> r.get("username").isEmpty() ? "[]" : products(r, "shop", r.get("username")));
		s.route("/RCService/companyinfo", r -> companyInfo(r));
		s.route("/RCService/company", r -> companyPage(r));
		s.route("/RCService/shopnews", r -> shopList(r, "news", false));
		s.route("/RCService/shopimages", r -> shopList(r, "images", true));
		s.route("/RCService/shoplinks", r -> shopList(r, "links", false));
		s.route("/RCService/zmrs", r -> zmrs(r));
		s.route("/RCService/producttypes", r -> Json.write(list(data(), "types")));
		s.route("/RCService/notebook", r -> notebook(r));
		s.route("/RCService/productpay", r -> pay(s.users, r));
		s.route("/RCService/shareconfig", r -> Json.write(list(data(), "shareconfigs")));
		s.route("/RCService/sharereport", r -> shareReport(s.users, r));
		s.route("/RCService/images/shop/", r -> ClassesApi.picture(r, 240, 260,
				r.path.substring(r.path.lastIndexOf('/') + 1).hashCode()));
	}

	@SuppressWarnings("unchecked")
	static synchronized Map<String, Object> data() throws IOException {
		if (data == null) {
			try (InputStream in = ShopApi.class.getResourceAsStream("/shop/shop.json")) {
				data = (Map<String, Object>) MiniJson.parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
			}
		}
		return data;
	}

	static List<Map<String, Object>> list(Map<String, Object> m, String key) {
		return ClassesApi.list(m, key);
	}

	static String str(Map<String, Object> m, String key) {
		return ClassesApi.str(m, key);
	}

	/** The shop a request names: its id, else its username, else the default shop. */
	static String shopOf(BackendServer.Request r) {
		String id = r.get("id").isEmpty() ? r.get("username") : r.get("id");
		return id.isEmpty() ? DEFAULT_SHOP : id;
	}

	static String image(BackendServer.Request r, String name) {
		return ClassesApi.base(r) + "/images/shop/" + name + ".png";
	}

	/**
	 * The products whose field matches: "shop", "fid", or "type" (a sub-type id, a parent id or a
	 * label such as 热卖).
	 */
	static String products(BackendServer.Request r, String field, String value) throws IOException {
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> p : list(data(), "products")) {
			boolean match;
			if ("type".equals(field)) {
				Object labels = p.get("labels");
				match = value.equals(str(p, "sid")) || value.equals(str(p, "fid"))
						|| (labels instanceof List && ((List<?>) labels).contains(value));
			} else {
				match = value.equals(str(p, field));
			}
			if (match) {
				found.add(product(r, p));
			}
		}
		return Json.write(found);
	}

	static Map<String, Object> product(BackendServer.Request r, Map<String, Object> p) {
		String id = str(p, "id");
		int count = p.get("images") instanceof Number ? ((Number) p.get("images")).intValue() : 1;
		List<String> images = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			images.add(image(r, id + "_" + i));
		}
		return Json.obj("id", id, "number", p.get("number"), "name", p.get("name"), "price", p.get("price"),
				"tranprice", p.get("tranprice"), "cfb", p.get("cfb"), "supportcfb", p.get("supportcfb"),
				"count", p.get("count"), "icon", image(r, id + "_0"), "details", p.get("details"), "images", images,
				"properties", p.get("properties"), "compid", p.get("compid"), "is_server", p.get("is_server"));
	}

	static Map<String, Object> findCompany(String id) throws IOException {
		for (Map<String, Object> c : list(data(), "companies")) {
			if (str(c, "id").equals(id)) {
				return c;
			}
		}
		return null;
	}

	/** The company by id, with its logo and customer services; {} when there is none. */
	static String companyInfo(BackendServer.Request r) throws IOException {
		Map<String, Object> c = findCompany(shopOf(r));
		if (c == null) {
			return "{}";
		}
		Map<String, Object> o = Json.obj();
		o.putAll(c);
		o.put("icon", image(r, str(c, "id") + "_logo"));
		o.put("logo", image(r, str(c, "id") + "_logo"));
		return Json.write(o);
	}

	/** The company's web page (the app opens it in its web view), with one product when named. */
	static String companyPage(BackendServer.Request r) throws IOException {
		Map<String, Object> c = findCompany(r.get("id"));
		if (c == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
				.append(str(c, "name")).append("</title></head><body><h2>").append(str(c, "name")).append("</h2>");
		for (Map<String, Object> p : list(data(), "products")) {
			if (str(p, "id").equals(r.get("product"))) {
				sb.append("<h3>").append(str(p, "name")).append("</h3><img src=\"").append(image(r, str(p, "id") + "_0"))
						.append("\"><p>￥").append(str(p, "price")).append("</p>").append(str(p, "details"));
			}
		}
		sb.append(str(c, "intro")).append("<p>").append(str(c, "contact")).append(" ").append(str(c, "phone"))
				.append(" ").append(str(c, "email")).append("</p><p>").append(str(c, "address")).append("</p>");
		if (!r.get("username").isEmpty()) {
			sb.append("<p>欢迎您，").append(r.get("username")).append("</p>");
		}
		return sb.append("</body></html>").toString();
	}

	/** The shop's news, images or links: [{id, title, content, url, image, time}]. */
	static String shopList(BackendServer.Request r, String key, boolean withImage) throws IOException {
		String shop = shopOf(r);
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> item : list(data(), key)) {
			if (shop.equals(str(item, "shop"))) {
				found.add(Json.obj("id", str(item, "id"), "title", str(item, "title"), "content", str(item, "content"),
						"url", str(item, "url"), "image", withImage ? image(r, str(item, "id")) : "", "time", str(item, "time")));
			}
		}
		return Json.write(found);
	}

	static String zmrs(BackendServer.Request r) throws IOException {
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> z : list(data(), "zmrs")) {
			found.add(Json.obj("id", str(z, "id"), "title", str(z, "title"), "content", str(z, "content"),
					"image", image(r, str(z, "id") + "_logo")));
		}
		return Json.write(found);
	}

	static String notebook(BackendServer.Request r) {
		String content = r.get("content").trim();
		if (content.isEmpty()) {
			return Json.array(Json.obj("success", 0));
		}
		notebook.add(Map.of("shop", shopOf(r), "uid", r.get("uid"), "content", content));
		return Json.array(Json.obj("success", 1));
	}

	/**
	 * Keeps the order. Points (cfjf) pay it when the account's wealth points cover the product's
	 * points price times the count, which are taken off, as AccountApi does for VIP modules; no
	 * money payment is ever confirmed.
	 */
	static String pay(Map<String, Map<String, String>> users, BackendServer.Request r) throws IOException {
		Map<String, String> order = new ConcurrentHashMap<>(r.form);
		order.put("state", "unpaid");
		orders.add(order);
		if (!"cfjf".equals(r.get("paytype"))) {
			return Json.array(Json.obj("success", 0, "msg", "没有查到这笔订单的付款"));
		}
		synchronized (users) {
			Map<String, String> u = users.get(r.get("uid"));
			long price = 0;
			for (Map<String, Object> p : list(data(), "products")) {
				if (str(p, "id").equals(r.get("proId"))) {
					price = (long) AccountApi.num(str(p, "cfb")) * AccountApi.num(r.get("count"));
				}
			}
			if (u == null || price <= 0 || price > AccountApi.num(u.get("buymoney"))) {
				return Json.array(Json.obj("success", 0, "msg", "积分不足，无法兑换"));
			}
			u.put("buymoney", String.valueOf(AccountApi.num(u.get("buymoney")) - price));
		}
		order.put("state", "paid");
		return Json.array(Json.obj("success", 1));
	}

	/** Keeps the report; the first share of a class or product by a user earns one learning point. */
	static String shareReport(Map<String, Map<String, String>> users, BackendServer.Request r) {
		if (r.get("uid").isEmpty()) {
			return Json.array(Json.obj("success", 0));
		}
		shares.add(Map.of("uid", r.get("uid"), "classId", r.get("classId"), "productId", r.get("productId"), "type",
				r.get("type"), "channel", r.get("channel")));
		boolean first = scored.add(r.get("uid") + "/" + r.get("classId") + "/" + r.get("productId"));
		AccountApi.credit(users, r.get("uid"), "学习积分", first ? 1 : 0);
		return Json.array(Json.obj("success", 1, "score", first ? 1 : 0));
	}
}
