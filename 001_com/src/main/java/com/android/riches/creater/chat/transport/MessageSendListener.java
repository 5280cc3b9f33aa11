package com.android.riches.creater.chat.transport;

/**
 * The send listener under its other method name: the result is handed on to onSent.
 */
public interface MessageSendListener extends com.android.riches.creater.chat.sender.MessageSendListener {
    void onSent(String msgId, boolean ok);

    @Override
    default void onSendResult(String msgId, boolean ok) {
        onSent(msgId, ok);
    }
}
