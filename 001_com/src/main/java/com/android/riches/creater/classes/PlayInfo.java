package com.android.riches.creater.classes;

import com.android.riches.creater.HomeActivity;

/**
 * One item (a title) of a class, as classItemsUrl answers it. The title id is the item's key
 * (number, track); the list id is the class id, under which progress is kept.
 */
public final class PlayInfo {
    private String listId;
    private String titleId;
    private String title;
    private String summary;
    private String rate;
    private String type;
    private String source;

    public PlayInfo(String listId, String titleId, String title, String summary, String rate, String type, String source) {
        this.listId = listId;
        this.titleId = titleId;
        this.title = title;
        this.summary = summary;
        this.rate = rate;
        this.type = type;
        this.source = source;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getNumber() {
        return titleId;
    }

    public String getTrackId() {
        return titleId;
    }

    public String getId() {
        return titleId;
    }

    public String getClassId() {
        return listId;
    }

    public String getName() {
        return listId;
    }

    public String getCategory() {
        return listId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getRating() {
        return rate;
    }

    public void setValue(String value) {
        this.rate = value;
    }

    /** The kind id of the class. */
    public String getType() {
        return type;
    }

    /** The type id of the class. */
    public String getSource() {
        return source;
    }

    /** Items show the cover of their class. */
    public String getImageUrl() {
        return HomeActivity.currentCategory != null ? HomeActivity.currentCategory.getIconUrl() : null;
    }

    public String getIconUrl() {
        return getImageUrl();
    }

    /** The class's introducing picture. */
    public String getDirectionUrl() {
        return HomeActivity.currentCategory != null ? HomeActivity.currentCategory.getUrl() : null;
    }
}
