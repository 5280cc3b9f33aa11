/*
 * Part of the backend replacement (see BackendServer): the start and home endpoints of the main
 * app. /RCService?type=index gives the newest intro images of an agent (type=back the newest home
 * background, type=home the home names) when the app's stored version is older; the images
 * themselves are drawn here. /RCService/push answers the newest enabled notice.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class HomeApi {

	/** The newest intro image set and background; a client with an older version gets them. */
	public static volatile int indexVersion = 1;
	public static volatile int indexImages = 3;
	public static volatile int backVersion = 1;

	/** Notices to push: title, content, enabled ("1"). */
	public static final List<String[]> notices = java.util.Collections.synchronizedList(new ArrayList<String[]>());
	static {
		notices.add(new String[] {"欢迎", "欢迎使用学习猫，每天进步一点点。", "1"});
	}

	private HomeApi() {
	}

	static void register(BackendServer s) {
		s.route("/RCService", r -> {
			String type = r.get("type");
			if ("index".equals(type)) {
				return index(r);
			} else if ("back".equals(type)) {
				return back(r);
			} else if ("home".equals(type)) {
				return Json.array(Json.obj("homeItems", "课堂,商城,游戏,我的", "tabTitles", "选择课程,商城,游戏,我的",
						"shopModelNames", "企业简介,企业新闻,图片展示,留言簿,产品中心,联系我们"));
			}
			return null;
		});
		s.route("/RCService/images/index/", r -> {
			// /images/index/<agent>_<xid>/<version>/i<n>.png or i<n>_.png
			String name = r.path.substring(r.path.lastIndexOf('/') + 1);
			int n = Integer.parseInt(name.replaceAll("\\D", ""));
			return picture(r, 360, 640, new Color(Color.HSBtoRGB(n / 7f + (name.contains("_") ? 0.5f : 0f), 0.5f, 0.85f)));
		});
		s.route("/RCService/images/back/", r -> picture(r, 360, 640, new Color(0xF5F0E6)));
		s.route("/RCService/push", r -> push());
	}

	/** [{verCode, paths, parentPaths}]: parent images only for an agent with an xid. */
	static String index(BackendServer.Request r) {
		if (parseInt(r.get("verCode")) >= indexVersion) {
			return "[]";
		}
		String folder = ClassesApi.base(r) + "/images/index/" + r.get("file") + "_" + r.get("xid") + "/" + indexVersion + "/";
		StringBuilder paths = new StringBuilder();
		StringBuilder parentPaths = new StringBuilder();
		for (int i = 1; i <= indexImages; i++) {
			paths.append(i > 1 ? "," : "").append(folder).append("i").append(i).append(".png");
			if (!r.get("xid").isEmpty()) {
				parentPaths.append(i > 1 ? "," : "").append(folder).append("i").append(i).append("_.png");
			}
		}
		return Json.array(Json.obj("verCode", indexVersion, "paths", paths.toString(), "parentPaths", parentPaths.toString()));
	}

	/** [{path, verCode}] */
	static String back(BackendServer.Request r) {
		if (parseInt(r.get("verCode")) >= backVersion) {
			return "[]";
		}
		return Json.array(Json.obj("path", ClassesApi.base(r) + "/images/back/" + backVersion + ".png", "verCode", backVersion));
	}

	/** [{title, content, enable}]: the newest enabled notice; [] when there is none. */
	static String push() {
		synchronized (notices) {
			for (int i = notices.size() - 1; i >= 0; i--) {
				String[] n = notices.get(i);
				if ("1".equals(n[2])) {
					return Json.array(Json.obj("title", n[0], "content", n[1], "enable", 1));
				}
			}
		}
		return "[]";
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static byte[] picture(BackendServer.Request r, int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.setColor(color.darker());
		g.fillRect(0, height - height / 8, width, height / 8);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		r.exchange.getResponseHeaders().set("Content-Type", "image/png");
		return out.toByteArray();
	}
}
