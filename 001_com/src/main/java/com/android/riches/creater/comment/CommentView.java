package com.android.riches.creater.comment;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.android.riches.creater.utils.ImageCache;

/**
 * Shows a comment's text in a TextView; pictures in it load in the background, and the done
 * callback hears when each one has arrived.
 */
public final class CommentView {
    private final TextView textView;

    public CommentView(TextView textView) {
        this.textView = textView;
    }

    public void show(Comment comment, final DoneCallback done) {
        textView.setText(Html.fromHtml(comment.getContent(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = ImageCache.loadDrawable(source, new WrappedCallback(CommentView.this, done));
                if (drawable != null && drawable.getBounds().isEmpty()) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        }, null));
    }
}
