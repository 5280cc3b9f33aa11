/*
 * Adapts a LoadCallback completion into a DoneCallback, so a finished load calls the given onDone;
 * the CommentView is only stored.
 */
package com.android.riches.creater.comment;

import com.android.riches.creater.utils.LoadCallback;

final class WrappedCallback implements LoadCallback {

    final CommentView owner;

    private final DoneCallback callback;

    WrappedCallback(CommentView view, DoneCallback onDone) {
        owner = view;
        callback = onDone;
    }

    @Override
    public final void onComplete() {
        // A null DoneCallback is allowed, and completion is then ignored.
        if (callback != null) {
            callback.onDone();
        }
    }
}
