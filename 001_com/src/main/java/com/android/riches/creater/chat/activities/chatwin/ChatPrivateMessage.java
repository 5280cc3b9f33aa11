/*
 * Holds one private chat message. The constructor copies its arguments into the inherited
 * ChatMessageBase fields, with type 0, and into the private fields here. Null image or thumb urls
 * become empty strings. Equality uses the id alone, and toString builds a line whose name part
 * depends on kind.
 */
package com.android.riches.creater.chat.activities.chatwin;

import java.io.Serializable;

public final class ChatPrivateMessage extends ChatMessageBase
    implements Serializable
{

    private String avatar;
    private String content;
    private int kind;
    private int mode;
    private String nickname;
    private String sender2;

    /**
     * Argument order is id, content, sender, avatar, nickname, caption, image url, thumb url,
     * time, kind, status, mode.
     */
    public ChatPrivateMessage(String messageId, String messageContent, String messageSender, String senderAvatar, String senderNickname, 
            String messageCaption, String imageUrlOrNull, String thumbUrlOrNull, long sentTime, int messageKind, 
            int messageStatus, int messageMode)
    {
        type = 0;
        id = messageId;
        content = messageContent;
        sender2 = messageSender;
        avatar = senderAvatar;
        nickname = senderNickname;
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
        kind = messageKind;
        status = messageStatus;
        mode = messageMode;
        // Both the base sender field and sender2 get messageSender, so getSender and
        // ChatMessageBase.sender agree.
        sender = messageSender;
    }

    public final String getAvatar()
    {
        return avatar;
    }

    public final String getCaption()
    {
        return caption;
    }

    public final String getContent()
    {
        return content;
    }

    public final boolean equals(Object obj)
    {
        // Only ids are compared. The other message's id must be non-null, or this throws
        // NullPointerException.
        return obj != null && (obj instanceof ChatPrivateMessage) && ((ChatPrivateMessage)obj).id.equals(id);
    }

    public final long getTime()
    {
        return time;
    }

    public final int getKind()
    {
        return kind;
    }

    public final int getStatus()
    {
        return status;
    }

    public final int getMode()
    {
        return mode;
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
        return sender2;
    }

    public final String toString()
    {
        String text = "";
        // Kind 1 prefixes the nickname and kind 2 prefixes sender2. For example, kind 1 with
        // nickname "nick", time 1000 and caption "hi" gives "nick:1000-hi". A null name prints as
        // "null", and any other kind returns the empty text.
        switch (kind)
        {
        case 1:
            text = (new StringBuilder(String.valueOf(nickname))).append(":").append(time).append("-").append(caption).toString();
            break;
        case 2:
            text = (new StringBuilder(String.valueOf(sender2))).append(":").append(time).append("-").append(caption).toString();
            break;
        default:
            break;
        }
        return text;
    }
}
