package com.android.riches.creater.chat.sender;

/**
 * Hears whether the server acknowledged a private message; called off the UI thread.
 */
public interface MessageSendListener {
    void onSendResult(String msgId, boolean ok);
}
