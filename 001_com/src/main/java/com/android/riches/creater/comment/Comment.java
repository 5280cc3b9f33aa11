package com.android.riches.creater.comment;

/**
 * One comment: who wrote it, its text as HTML, when, and the floor it stands on.
 */
public final class Comment {
    private final String userName;
    private final String content;
    private final String time;
    private final String floor;

    public Comment(String userName, String content, String time, String floor) {
        this.userName = userName;
        this.content = content;
        this.time = time;
        this.floor = floor;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getFloor() {
        return floor;
    }
}
