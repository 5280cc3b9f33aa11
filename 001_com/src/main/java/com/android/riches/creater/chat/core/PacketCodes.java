package com.android.riches.creater.chat.core;

/**
 * The dataType codes of the chat packets. A packet is a JSON array of objects, one array a line;
 * each object names its kind under "dataType". 1018, 1019 and 1022 are written out where they are
 * sent; the others are chosen here, and the chat server in stubs/ speaks the same.
 */
public final class PacketCodes {
    /** {uid, uname}: the first packet of a connection. */
    public static final String LOGIN = "1001";
    /** {uid, ok}: the server's answer to LOGIN. */
    public static final String LOGIN_ACK = "1002";
    /** {id, uid, uname, toUid, toUname, content, imageUrl, audioUrl, time}: sent and pushed alike. */
    public static final String PRIVATE_MESSAGE = "1003";
    /** {id, ok}: the server's answer to each PRIVATE_MESSAGE. */
    public static final String PRIVATE_ACK = "1004";
    /** {id, uid, uname, groupId, groupName, content, imageUrl, audioUrl, time}: relayed to members. */
    public static final String GROUP_MESSAGE = "1005";
    /** {uid, uname}: asks for the online users. */
    public static final String ONLINE_REQUEST = "1006";
    /** {users: [{uid, uname, friends[]}]}: the other users online. */
    public static final String ONLINE_LIST = "1007";
    /** {uid, uname, toUid, content}: adds a friend; the content reaches toUid as a message. */
    public static final String ADD_FRIEND = "1008";
    /** {uid}: asks for the friend groups. */
    public static final String FRIEND_GROUPS_REQUEST = "1010";
    /** {groups: [{id, name, members: [{uid, uname, remark}]}]} */
    public static final String FRIEND_GROUPS = "1011";
    /** {uid}: asks for the groups the user belongs to. */
    public static final String MY_GROUPS_REQUEST = "1012";
    /** {groups: [{id, name, info, ownerId, members: [{uid, uname}]}]} */
    public static final String MY_GROUPS = "1013";
    /** {uid, friendUid, remark} */
    public static final String REMARK = "1014";
    /** {uid, friendUid} */
    public static final String DELETE_FRIEND = "1015";
    /** {uid, groupId, memberUid}: the creator removes a member. */
    public static final String DELETE_MEMBER = "1017";
    /** {uid, groupId} */
    public static final String DELETE_GROUP = "1018";
    /** {uid, groupId, groupName, groupInfo} */
    public static final String EDIT_GROUP = "1019";
    /** {uid}: asks for the groups the user may join. */
    public static final String GROUP_SEARCH = "1020";
    /** {groups: [{id, name, info}]} */
    public static final String GROUP_SEARCH_RESULT = "1021";
    /** {uid, uname, groupId} */
    public static final String JOIN_GROUP = "1022";
    /** {uid, desUid}: opens a temporary chat with desUid. */
    public static final String TMP_CHAT = "1024";
    /** {ok, msg, jid}: the answer to TMP_CHAT and SERVICE_CHAT. */
    public static final String CHAT_RESULT = "1025";
    /** {uid, serviceId}: opens a chat with a company's service account. */
    public static final String SERVICE_CHAT = "1026";

    private PacketCodes() {
    }
}
