package com.android.riches.creater.chat.net;

/**
 * The chat connection under this package's name; the work is done by chat.core.SocketSender.
 */
public final class SocketSender extends com.android.riches.creater.chat.core.SocketSender {
    private SocketSender() {
    }
}
