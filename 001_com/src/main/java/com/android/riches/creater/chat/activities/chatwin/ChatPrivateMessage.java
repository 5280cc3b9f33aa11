package com.android.riches.creater.chat.activities.chatwin;

import java.io.Serializable;

/**
 * A private-chat message. Type 0 separates it from group messages, which use type 1.
 */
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
     * time, kind, status, mode. A null image or thumb url is stored as "".
     */
    public ChatPrivateMessage(String s, String s1, String s2, String s3, String s4, 
            String s5, String s6, String s7, long l, int i, 
            int j, int k)
    {
        type = 0;
        id = s;
        content = s1;
        sender2 = s2;
        avatar = s3;
        nickname = s4;
        caption = s5;
        String s8;
        if (s6 == null)
            s8 = "";
        else
            s8 = s6;
        imageUrl = s8;
        String s9;
        if (s7 == null)
            s9 = "";
        else
            s9 = s7;
        thumbUrl = s9;
        time = l;
        kind = i;
        status = j;
        mode = k;
        // The base sender mirrors sender2, so code reading ChatMessageBase.sender gets the same
        // value as getSender().
        sender = s2;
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
        // Two messages are equal when their ids match, whatever their other fields hold.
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
        String s = "";
        // Kind 1 leads with the nickname and kind 2 with the sender. Any other kind gives "".
        // Example: kind 1, nickname "amy", time 5 and caption "hi" give "amy:5-hi".
        switch (kind)
        {
        case 1:
            s = (new StringBuilder(String.valueOf(nickname))).append(":").append(time).append("-").append(caption).toString();
            break;
        case 2:
            s = (new StringBuilder(String.valueOf(sender2))).append(":").append(time).append("-").append(caption).toString();
            break;
        default:
            break;
        }
        return s;
    }
}
