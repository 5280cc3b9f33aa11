package com.android.riches.creater.chat.core;

import com.android.riches.creater.chat.activities.chatwin.ChatGroupMessage;
import com.android.riches.creater.chat.activities.chatwin.ChatPrivateMessage;
import com.android.riches.creater.chat.sender.MessageSendListener;
import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Sends the chat packets. Every send runs in order on one background thread, so callers on the UI
 * thread never wait on the socket. A private message is reported to its listener once the
 * server acknowledges it, or as failed when it cannot be written or no answer comes in 15 s.
 */
public final class MessageSender {
    private static final ScheduledExecutorService queue = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "chat-sender");
            t.setDaemon(true);
            return t;
        }
    });

    /** Listeners of the private messages not yet acknowledged, by message id. */
    private static final HashMap<String, MessageSendListener> pending = new HashMap<String, MessageSendListener>();

    private MessageSender() {
    }

    static void post(Runnable task) {
        queue.execute(task);
    }

    /** Builds a one-object packet from dataType and name/value pairs. */
    static String packet(String dataType, Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            o.put("dataType", dataType);
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return new JSONArray().put(o).toString();
    }

    private static void sendLater(final String json) {
        post(new Runnable() {
            @Override
            public void run() {
                SocketSender.send(json);
            }
        });
    }

    public static void send(final ChatPrivateMessage message, final MessageSendListener listener) {
        // content holds the partner's uid, sender his name, avatar my uid and nickname my name
        final String json = packet(PacketCodes.PRIVATE_MESSAGE, "id", message.getId(), "uid", message.getAvatar(),
                "uname", message.getNickname(), "toUid", message.getContent(), "toUname", message.getSender(),
                "content", message.getCaption(), "imageUrl", message.getImageUrl(), "audioUrl", message.getThumbUrl(),
                "time", message.getTime());
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.put(message.getId(), listener);
                }
                if (!SocketSender.send(json)) {
                    onAck(message.getId(), false);
                    return;
                }
                queue.schedule(new Runnable() {
                    @Override
                    public void run() {
                        onAck(message.getId(), false);
                    }
                }, 15, TimeUnit.SECONDS);
            }
        });
    }

    /** Hands the server's answer to the listener of the message, once. */
    static void onAck(String id, boolean ok) {
        MessageSendListener listener;
        synchronized (pending) {
            listener = pending.remove(id);
        }
        if (listener != null) {
            listener.onSendResult(id, ok);
        }
    }

    public static void send(ChatGroupMessage message) {
        sendLater(packet(PacketCodes.GROUP_MESSAGE, "id", message.getId(), "uid", message.getSender(),
                "uname", message.getNickname(), "groupId", message.getGroupId(), "groupName", message.getGroupName(),
                "content", message.getCaption(), "imageUrl", message.getImageUrl(), "audioUrl", message.getThumbUrl(),
                "time", message.getTime()));
    }

    public static void sendAddFriend(String myUid, String myName, String toUid, String text) {
        sendLater(packet(PacketCodes.ADD_FRIEND, "uid", myUid, "uname", myName, "toUid", toUid, "content", text));
    }

    public static void sendRemark(String myUid, String friendUid, String remark) {
        sendLater(packet(PacketCodes.REMARK, "uid", myUid, "friendUid", friendUid, "remark", remark));
    }

    public static void deleteFriend(String myUid, String friendUid) {
        sendLater(packet(PacketCodes.DELETE_FRIEND, "uid", myUid, "friendUid", friendUid));
    }

    public static void deleteMember(String myUid, String groupId, String memberUid) {
        sendLater(packet(PacketCodes.DELETE_MEMBER, "uid", myUid, "groupId", groupId, "memberUid", memberUid));
    }

    public static void requestFriendGroups(String myUid) {
        sendLater(packet(PacketCodes.FRIEND_GROUPS_REQUEST, "uid", myUid));
    }

    public static void requestMyGroups(String myUid) {
        sendLater(packet(PacketCodes.MY_GROUPS_REQUEST, "uid", myUid));
    }

    public static void searchGroups(String myUid) {
        sendLater(packet(PacketCodes.GROUP_SEARCH, "uid", myUid));
    }

    /** The answer comes as CHAT_RESULT and goes to ProductDetailsHelper.postResult. */
    public static void createServiceChat(String uuid, String serviceId) {
        sendLater(packet(PacketCodes.SERVICE_CHAT, "uid", uuid, "serviceId", serviceId));
    }

    public static void createTmpChat(String uid, String desUid) {
        sendLater(packet(PacketCodes.TMP_CHAT, "uid", uid, "desUid", desUid));
    }
}
