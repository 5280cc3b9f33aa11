package host;

import com.android.riches.creater.idata.ServerConfig;

import org.junit.rules.ExternalResource;

import stubs.server.BackendServer;
import stubs.server.ChatServer;

/** A test rule that runs the backend and chat replacements on the ports of the one setting. */
public final class Servers extends ExternalResource {

	public BackendServer backend;
	public ChatServer chat;

	@Override
	protected void before() throws Throwable {
		backend = new BackendServer(ServerConfig.HTTP_PORT).start();
		chat = new ChatServer(ServerConfig.CHAT_PORT).start();
	}

	@Override
	protected void after() {
		chat.stop();
		backend.stop();
	}
}
