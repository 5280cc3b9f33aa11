package com.android.riches.creater.notify;

import java.io.Serializable;

/**
 * A pushed notice: title, content and the enable flag of the server's reply (1 shows it).
 */
public class NoticeBean
    implements Serializable
{

    private final String title;
    private final String content;
    private final int enable;

    public NoticeBean(String title, String content, int enable)
    {
        this.title = title;
        this.content = content;
        this.enable = enable;
    }

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public boolean isEnabled()
    {
        return enable == 1;
    }
}
