package com.android.riches.creater.chat.client;

/**
 * The chat client's sender under this package's name; the work is done by chat.core.MessageSender.
 */
public final class MessageSender extends com.android.riches.creater.chat.core.MessageSender {
    private MessageSender() {
    }
}
