/*
 * Part of the backend replacement (see BackendServer): the contact app's endpoint. The bulk-send
 * check multimmsauth answers by its rule for an unpaid user: 3 when the uid is no account of the
 * server (not logged in), 2 (must pay) for an account; no account has paid for bulk sending, so 1
 * is never answered.
 */
package stubs.server;

import java.util.Map;

public final class ContactApi {

	private ContactApi() {
	}

	static void register(BackendServer s) {
		s.route("/RCService/multimmsauth", r -> multiMmsAuth(s.users, r.get("uid")));
	}

	static String multiMmsAuth(Map<String, Map<String, String>> users, String uid) {
		if (uid.isEmpty() || !users.containsKey(uid)) {
			return "3";
		}
		return "2";
	}
}
