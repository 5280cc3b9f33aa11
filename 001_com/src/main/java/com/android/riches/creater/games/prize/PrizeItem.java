package com.android.riches.creater.games.prize;

/**
 * One cell of the prize grid, as the simple prize list returns it.
 */
public final class PrizeItem {
    private final String id;
    private final String title;
    private final String imageUrl;

    public PrizeItem(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
