package com.android.riches.creater.share;

/**
 * A share setting as ShareManager.getShareParams reads it from ShareManager.shareConfigs; the
 * elements of that list are ShareConfig objects, which ShareClassActivity reads under its own
 * names.
 */
public interface ShareItem {
    String getCategoryId();

    String getTypeId();

    String getPrimaryUrl();

    String getAltUrl();

    String getTextValue();

    String getShareTitle();

    String getIconUrl();
}
