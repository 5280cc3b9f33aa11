/*
 * Replacement for the app's backend, which is not to be had: a small HTTP server on this machine
 * (JDK com.sun.net.httpserver) that answers the endpoints the app calls through ApiUrls and the
 * few addresses written out in its code. Each area of the app registers its endpoints in
 * routes(); the answers are worked out from the request and what earlier requests stored.
 * Billing answers unpaid: no endpoint reports a purchase, a charge or an order as paid.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

	/** One endpoint: answers with a String (UTF-8 text), a byte[] (as is) or null (404). */
	public interface Route {
		Object handle(Request request) throws IOException;
	}

	/** A request's path, its form and query fields, its headers and raw body. */
	public static final class Request {
		public final String path;
		public final Map<String, String> form;
		public final HttpExchange exchange;
		public final byte[] body;

		Request(String path, Map<String, String> form, HttpExchange exchange, byte[] body) {
			this.path = path;
			this.form = form;
			this.exchange = exchange;
			this.body = body;
		}

		public String get(String name) {
			String v = form.get(name);
			return v == null ? "" : v;
		}
	}

	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<>();

	/** Accounts by uid: field name to value, kept for the server's life. */
	public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

	public BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::dispatch);
		routes();
	}

	/** Registers every area's endpoints. */
	private void routes() {
		ShopApi.register(this);
		ChatApi.register(this);
		AccountApi.register(this);
		GamesApi.register(this);
		ContactApi.register(this);
		ClassesApi.register(this);
		HomeApi.register(this);
	}

	/** Serves path (exact, or a prefix when it ends with '/'). */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public BackendServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void dispatch(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			Map<String, String> form = new LinkedHashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), form);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8), form);
			}
			Route route = routes.get(path);
			if (route == null) {
				for (Map.Entry<String, Route> e : routes.entrySet()) {
					if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
						route = e.getValue();
					}
				}
			}
			Object answer = route == null ? null : route.handle(new Request(path, form, ex, body));
			if (answer == null) {
				send(ex, 404, new byte[0], "text/plain");
			} else if (answer instanceof byte[]) {
				send(ex, 200, (byte[]) answer, "application/octet-stream");
			} else {
				send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
			}
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			send(ex, 500, new byte[0], "text/plain");
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
		if (ex.getResponseHeaders().getFirst("Content-Type") == null) {
			ex.getResponseHeaders().set("Content-Type", type);
		}
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				into.put(k, v);
			}
		}
	}

	/** Starts the server on the port given (default 18080) until the process ends. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		new BackendServer(port).start();
		System.out.println("backend on http://127.0.0.1:" + port + "/RCService");
	}
}
