/*
 * Holds one group chat message. The constructor fills the inherited ChatMessageBase fields with
 * type 1, along with the group fields kept here, and the getters read them back. Equality depends
 * only on the id, and toString returns the caption alone.
 */
package com.android.riches.creater.chat.activities.chatwin;

import java.io.Serializable;

public final class ChatGroupMessage extends ChatMessageBase
    implements Serializable
{

    private String avatar;
    private String groupId;
    private String groupName;
    private String nickname;
    /**
     * Holds the person who sent the message and is returned by getSender. The inherited sender
     * field holds the group id instead.
     */
    private String sender3;

    /**
     * Argument order is id, sender, avatar, nickname, group id, group name, caption, image url,
     * thumb url, time, status. A null image or thumb url is stored as "".
     */
    public ChatGroupMessage(String messageId, String messageSender, String senderAvatar, String senderNickname, String messageGroupId, 
            String messageGroupName, String messageCaption, String imageUrlOrNull, String thumbUrlOrNull, long sentTime, int messageStatus)
    {
        type = 1;
        id = messageId;
        sender3 = messageSender;
        avatar = senderAvatar;
        nickname = senderNickname;
        groupId = messageGroupId;
        groupName = messageGroupName;
        caption = messageCaption;
        String image;
        if (imageUrlOrNull == null)
            image = "";
        else
            image = imageUrlOrNull;
        imageUrl = image;
        String thumb;
        if (thumbUrlOrNull == null)
            thumb = "";
        else
            thumb = thumbUrlOrNull;
        thumbUrl = thumb;
        time = sentTime;
        status = messageStatus;
        // The base sender field gets the group id rather than messageSender. Code that reads
        // ChatMessageBase.sender therefore sees the group, while getSender still returns sender3.
        sender = messageGroupId;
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
        // Only ids are compared, so two copies with different captions or status still match. The
        // other message's id must be non-null, or the equals call on it throws
        // NullPointerException.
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

    /**
     * Unlike ChatPrivateMessage, no name or time prefix is added.
     */
    public final String toString()
    {
        return caption;
    }
}
