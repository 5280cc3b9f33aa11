/*
 * Callback fired when a backward turn is tried on the first page.
 */
package com.android.riches.reader.content.comp;

public interface OnBeginListener {
    /** 当用户试图将Book置于第一页时响应 */
    void onBegin();
}
