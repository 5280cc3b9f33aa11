/*
 * Replacement for the app's chat server, which is not to be had: a socket server on this machine
 * that speaks the protocol of the app's chat client (chat.core.PacketCodes): one JSON array a
 * line, each object naming its kind under "dataType". It keeps who is online, friends and groups,
 * relays private and group messages (keeping them for users who are offline) and acknowledges
 * each private message. The groups it starts with come from chat/groups.json.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ChatServer {

	/** One group: its members by uid with their names. */
	static final class Group {
		final String id;
		String name;
		String info;
		final String ownerId;
		final Map<String, String> members = new LinkedHashMap<>();

		Group(String id, String name, String info, String ownerId) {
			this.id = id;
			this.name = name;
			this.info = info;
			this.ownerId = ownerId;
		}
	}

	/** One connection; uid is set by its login. */
	final class Client implements Runnable {
		final Socket socket;
		final OutputStream out;
		String uid = "";

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		synchronized void write(String line) {
			try {
				out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		@Override
		public void run() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				for (String line; (line = in.readLine()) != null;) {
					if (!line.trim().isEmpty()) {
						handle(this, line);
					}
				}
			} catch (IOException | RuntimeException e) {
				if (!socket.isClosed()) {
					e.printStackTrace();
				}
			} finally {
				synchronized (ChatServer.this) {
					if (!uid.isEmpty() && online.get(uid) == this) {
						online.remove(uid);
					}
				}
				connections.remove(this);
				close();
			}
		}
	}

	private final ServerSocket serverSocket;
	final Map<String, Client> online = new LinkedHashMap<>();
	private final Set<Client> connections = java.util.concurrent.ConcurrentHashMap.newKeySet();
	final Map<String, String> names = new LinkedHashMap<>();
	/** Friends of each uid: friend uid to the remark given. */
	final Map<String, Map<String, String>> friends = new LinkedHashMap<>();
	final Map<String, Group> groups = new LinkedHashMap<>();
	/** Packets kept for users who were offline. */
	final Map<String, List<String>> waiting = new LinkedHashMap<>();

	public ChatServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		loadGroups();
	}

	public int port() {
		return serverSocket.getLocalPort();
	}

	public ChatServer start() {
		Thread t = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Client c = new Client(serverSocket.accept());
					connections.add(c);
					Thread ct = new Thread(c, "chat-client");
					ct.setDaemon(true);
					ct.start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "chat-server");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public synchronized void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (Client c : new ArrayList<>(connections)) {
			c.close();
		}
		online.clear();
	}

	/** Adds a group with its creator as first member. */
	public synchronized void addGroup(String id, String name, String info, String ownerId, String ownerName) {
		Group g = new Group(id, name, info, ownerId);
		g.members.put(ownerId, ownerName);
		groups.put(id, g);
		names.putIfAbsent(ownerId, ownerName);
	}

	@SuppressWarnings("unchecked")
	private void loadGroups() throws IOException {
		try (InputStream in = ChatServer.class.getResourceAsStream("/chat/groups.json")) {
			if (in == null) {
				return;
			}
			for (Object o : (List<Object>) MiniJson.parse(new String(BackendServer.readAll(in), StandardCharsets.UTF_8))) {
				Map<String, Object> g = (Map<String, Object>) o;
				addGroup(str(g, "id"), str(g, "name"), str(g, "info"), str(g, "ownerId"), str(g, "ownerName"));
				for (Object m : (List<Object>) g.get("members")) {
					groups.get(str(g, "id")).members.put(str((Map<String, Object>) m, "uid"), str((Map<String, Object>) m, "uname"));
				}
			}
		}
	}

	static String str(Map<String, Object> o, String name) {
		Object v = o.get(name);
		return v == null ? "" : String.valueOf(v);
	}

	@SuppressWarnings("unchecked")
	synchronized void handle(Client client, String line) {
		Object parsed;
		try {
			parsed = MiniJson.parse(line);
		} catch (IllegalArgumentException e) {
			System.err.println("chat: bad packet " + line);
			return;
		}
		for (Object item : (List<Object>) parsed) {
			Map<String, Object> p = (Map<String, Object>) item;
			String uid = str(p, "uid");
			if (!str(p, "uname").isEmpty()) {
				names.put(uid, str(p, "uname"));
			}
			switch (str(p, "dataType")) {
			case "1001": // login
				client.uid = uid;
				online.put(uid, client);
				client.write(packet("1002", "uid", uid, "ok", true));
				List<String> kept = waiting.remove(uid);
				if (kept != null) {
					kept.forEach(client::write);
				}
				break;
			case "1003": { // private message
				String to = str(p, "toUid");
				client.write(packet("1004", "id", str(p, "id"), "ok", !to.isEmpty()));
				if (!to.isEmpty()) {
					deliver(to, Json.write(List.of(p)));
				}
				break;
			}
			case "1005": { // group message
				Group g = groups.get(str(p, "groupId"));
				if (g != null && g.members.containsKey(uid)) {
					for (String member : g.members.keySet()) {
						if (!member.equals(uid)) {
							deliver(member, Json.write(List.of(p)));
						}
					}
				}
				break;
			}
			case "1006": // online list
				client.write(onlineList(uid));
				break;
			case "1008": { // add friend
				String to = str(p, "toUid");
				if (!to.isEmpty() && !to.equals(uid)) {
					friendsOf(uid).putIfAbsent(to, "");
					friendsOf(to).putIfAbsent(uid, "");
					deliver(to, packet("1003", "id", UUID.randomUUID().toString(), "uid", uid, "uname", names.getOrDefault(uid, uid),
							"toUid", to, "content", str(p, "content"), "imageUrl", "", "audioUrl", "", "time", System.currentTimeMillis()));
					push(uid, friendGroups(uid));
					push(to, friendGroups(to));
				}
				break;
			}
			case "1010":
				client.write(friendGroups(uid));
				break;
			case "1012":
				client.write(myGroups(uid));
				break;
			case "1014": // remark
				if (friendsOf(uid).containsKey(str(p, "friendUid"))) {
					friendsOf(uid).put(str(p, "friendUid"), str(p, "remark"));
				}
				client.write(friendGroups(uid));
				break;
			case "1015": { // delete friend
				String other = str(p, "friendUid");
				friendsOf(uid).remove(other);
				friendsOf(other).remove(uid);
				client.write(friendGroups(uid));
				push(other, friendGroups(other));
				break;
			}
			case "1017": { // the creator removes a member
				Group g = groups.get(str(p, "groupId"));
				String member = str(p, "memberUid");
				if (g != null && g.ownerId.equals(uid) && !member.equals(uid) && g.members.remove(member) != null) {
					pushGroups(g, member);
				}
				client.write(myGroups(uid));
				break;
			}
			case "1018": { // the creator deletes the group
				Group g = groups.get(str(p, "groupId"));
				if (g != null && g.ownerId.equals(uid)) {
					groups.remove(g.id);
					pushGroups(g, null);
				}
				client.write(myGroups(uid));
				break;
			}
			case "1019": { // the creator edits the group
				Group g = groups.get(str(p, "groupId"));
				if (g != null && g.ownerId.equals(uid)) {
					g.name = str(p, "groupName");
					g.info = str(p, "groupInfo");
					pushGroups(g, null);
				}
				client.write(myGroups(uid));
				break;
			}
			case "1020": { // the groups the user may join
				List<Object> found = new ArrayList<>();
				for (Group g : groups.values()) {
					if (!g.members.containsKey(uid)) {
						found.add(Json.obj("id", g.id, "name", g.name, "info", g.info));
					}
				}
				client.write(packet("1021", "groups", found));
				break;
			}
			case "1022": { // join
				Group g = groups.get(str(p, "groupId"));
				if (g != null && !uid.isEmpty()) {
					g.members.put(uid, names.getOrDefault(uid, uid));
					pushGroups(g, null);
				}
				break;
			}
			case "1024": { // temporary chat
				String des = str(p, "desUid");
				boolean ok = !des.isEmpty() && !des.equals(uid);
				client.write(packet("1025", "ok", ok, "msg", ok ? names.getOrDefault(des, des) : "", "jid", des));
				break;
			}
			case "1026": { // chat with a company's service account
				String service = str(p, "serviceId");
				client.write(packet("1025", "ok", !service.isEmpty(), "msg", names.getOrDefault(service, service), "jid", service));
				break;
			}
			default:
				System.err.println("chat: unknown packet " + line);
			}
		}
	}

	static String packet(String dataType, Object... pairs) {
		Map<String, Object> o = Json.obj(pairs);
		Map<String, Object> withType = new LinkedHashMap<>();
		withType.put("dataType", dataType);
		withType.putAll(o);
		return Json.write(List.of(withType));
	}

	Map<String, String> friendsOf(String uid) {
		return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
	}

	/** Writes to the user now, or keeps the packet until he logs in. */
	void deliver(String uid, String line) {
		Client c = online.get(uid);
		if (c != null) {
			c.write(line);
		} else {
			waiting.computeIfAbsent(uid, k -> new ArrayList<>()).add(line);
		}
	}

	/** Writes to the user if he is online; lists are asked for again on login. */
	void push(String uid, String line) {
		Client c = online.get(uid);
		if (c != null) {
			c.write(line);
		}
	}

	private void pushGroups(Group g, String removed) {
		Set<String> told = new LinkedHashSet<>(g.members.keySet());
		if (removed != null) {
			told.add(removed);
		}
		for (String member : told) {
			push(member, myGroups(member));
		}
	}

	String onlineList(String uid) {
		List<Object> users = new ArrayList<>();
		for (Client c : online.values()) {
			if (!c.uid.equals(uid)) {
				users.add(Json.obj("uid", c.uid, "uname", names.getOrDefault(c.uid, c.uid),
						"friends", new ArrayList<>(friendsOf(c.uid).keySet())));
			}
		}
		return packet("1007", "users", users);
	}

	String friendGroups(String uid) {
		List<Object> members = new ArrayList<>();
		for (Map.Entry<String, String> f : friendsOf(uid).entrySet()) {
			members.add(Json.obj("uid", f.getKey(), "uname", names.getOrDefault(f.getKey(), f.getKey()), "remark", f.getValue()));
		}
		return packet("1011", "groups", List.of(Json.obj("id", "friends", "name", "我的好友", "members", members)));
	}

	String myGroups(String uid) {
		List<Object> mine = new ArrayList<>();
		for (Group g : groups.values()) {
			if (g.members.containsKey(uid)) {
				List<Object> members = new ArrayList<>();
				g.members.forEach((id, name) -> members.add(Json.obj("uid", id, "uname", name)));
				mine.add(Json.obj("id", g.id, "name", g.name, "info", g.info, "ownerId", g.ownerId, "members", members));
			}
		}
		return packet("1013", "groups", mine);
	}

	/** Starts the chat server on the port given (default 18081) until the process ends. */
	public static void main(String[] args) throws IOException, InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
		new ChatServer(port).start();
		System.out.println("chat on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
