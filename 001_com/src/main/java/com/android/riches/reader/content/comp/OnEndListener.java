/*
 * Callback fired when a forward turn is tried past the book's end.
 */
package com.android.riches.reader.content.comp;

public interface OnEndListener {
    /** 当用户试图将Book置于最后一页时响应 */
    void onEnd();
}
