package com.android.riches.creater.chat.activities.chatwin;

import java.io.Serializable;

/**
 * A group-chat message. Type 1 separates it from private messages, which use type 0.
 */
public final class ChatGroupMessage extends ChatMessageBase
    implements Serializable
{

    private String avatar;
    private String groupId;
    private String groupName;
    private String nickname;
    private String sender3;

    /**
     * Argument order is id, sender, avatar, nickname, group id, group name, caption, image url,
     * thumb url, time, status. A null image or thumb url is stored as "".
     */
    public ChatGroupMessage(String s, String s1, String s2, String s3, String s4, 
            String s5, String s6, String s7, String s8, long l, int i)
    {
        type = 1;
        id = s;
        sender3 = s1;
        avatar = s2;
        nickname = s3;
        groupId = s4;
        groupName = s5;
        caption = s6;
        String s9;
        if (s7 == null)
            s9 = "";
        else
            s9 = s7;
        imageUrl = s9;
        String s10;
        if (s8 == null)
            s10 = "";
        else
            s10 = s8;
        thumbUrl = s10;
        time = l;
        status = i;
        // The base sender holds the group id here, while getSender() still returns the sending
        // user.
        sender = s4;
    }

    public final String getAvatar()
    {
        return avatar;
    }

    public final String getCaption()
    {
        return caption;
    }

    public final boolean equals(Object obj)
    {
        // Equal only to another group message with the same id.
        return obj != null && (obj instanceof ChatGroupMessage) && ((ChatGroupMessage)obj).id.equals(id);
    }

    public final String getGroupId()
    {
        return groupId;
    }

    public final String getGroupName()
    {
        return groupName;
    }

    public final long getTime()
    {
        return time;
    }

    public final int getStatus()
    {
        return status;
    }

    public final String getId()
    {
        return id;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }

    public final String getThumbUrl()
    {
        return thumbUrl;
    }

    public final String getNickname()
    {
        return nickname;
    }

    public final String getSender()
    {
        return sender3;
    }

    public final String toString()
    {
        return caption;
    }
}
