package com.android.riches.reader.model;

/**
 * The book being read: the class it belongs to, the chapter shown, and the text under the page
 * (fullPath: the chapter's title).
 */
public final class BookInfo {
    private String bookName;
    private String chapterName;
    private String fullPath;

    public BookInfo(String bookName, String chapterName, String fullPath) {
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.fullPath = fullPath;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getFullPath() {
        return fullPath;
    }
}
