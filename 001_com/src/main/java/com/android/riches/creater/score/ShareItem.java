/*
 * Plain holder for one share row. loadShareItems sets every field. ShareAdapter reads id and name
 * to draw the row, and ShareItemClickListener reads url, title, content and image URL for the
 * share dialog.
 */
package com.android.riches.creater.score;

public final class ShareItem {

    /**
     * Holds the class icon URL, which ShareAdapter uses as the image cache key.
     */
    private String id;
    private String name;
    private String content;
    private String url;
    private String imageUrl;
    private String title;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
