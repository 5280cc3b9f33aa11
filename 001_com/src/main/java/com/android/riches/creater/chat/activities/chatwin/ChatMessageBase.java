/*
 * Public fields shared by both message kinds. The subclasses set type to 0 for private messages
 * and 1 for group messages.
 */
package com.android.riches.creater.chat.activities.chatwin;

public class ChatMessageBase
{
    public String caption;
    public String id;
    public String imageUrl;
    public String sender;
    public int status;
    public String thumbUrl;
    public long time;
    public int type;

    public ChatMessageBase()
    {
    }
}
