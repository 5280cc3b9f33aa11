package com.android.riches.creater.share;

/**
 * The share setting of one class and type: the share page (shareImg, with pmt as the alternative
 * given to ShareManager.buildShareUrl), its text, title and icon.
 */
public final class ShareConfig implements ShareItem {
    private String id;
    private String classId;
    private String typeId;
    private String shareImg;
    private String pmt;
    private String content;
    private String title;
    private String icon;

    public ShareConfig(String id, String classId, String typeId, String shareImg, String pmt,
            String content, String title, String icon) {
        this.id = id;
        this.classId = classId;
        this.typeId = typeId;
        this.shareImg = shareImg;
        this.pmt = pmt;
        this.content = content;
        this.title = title;
        this.icon = icon;
    }

    public final String getId() {
        return id;
    }

    public final String getClassId() {
        return classId;
    }

    public final String getShareImg() {
        return shareImg;
    }

    public final String getPmt() {
        return pmt;
    }

    public final String getContent() {
        return content;
    }

    public final String getTitle() {
        return title;
    }

    public final String getIcon() {
        return icon;
    }

    @Override
    public final String getCategoryId() {
        return classId;
    }

    @Override
    public final String getTypeId() {
        return typeId;
    }

    @Override
    public final String getPrimaryUrl() {
        return shareImg;
    }

    @Override
    public final String getAltUrl() {
        return pmt;
    }

    @Override
    public final String getTextValue() {
        return content;
    }

    @Override
    public final String getShareTitle() {
        return title;
    }

    @Override
    public final String getIconUrl() {
        return icon;
    }
}
