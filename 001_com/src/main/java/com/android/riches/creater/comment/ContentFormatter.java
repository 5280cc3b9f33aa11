package com.android.riches.creater.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.BaseAdapter;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LoadCallback;

/**
 * Turns user text into the HTML that the chat and comment rows show, and supplies the faces of
 * the face grid. Pictures named in the HTML are loaded through ImageCache; the list is redrawn
 * when one arrives.
 */
public final class ContentFormatter {
    private static String[] faces;

    private ContentFormatter() {
    }

    /** The text with its HTML characters escaped and its line breaks kept. */
    public static String format(Context context, String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
    }

    public static String formatText(Context context, String text) {
        return format(context, text);
    }

    static String[] getFaces(Context context) {
        if (faces == null) {
            faces = context.getResources().getStringArray(R.array.chat_faces);
        }
        return faces;
    }

    /** The face at a position of the face grid, as the text it puts in a message. */
    public static String getFaceText(Context context, int position) {
        return getFaces(context)[position];
    }

    public static String getEmoji(Context context, int position) {
        return getFaceText(context, position);
    }

    /** Loads the pictures of a row's HTML; the adapter redraws when a download finishes. */
    public static Html.ImageGetter getImageGetter(Activity activity, final BaseAdapter adapter) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = ImageCache.loadDrawable(source, new LoadCallback() {
                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                    }
                });
                if (drawable != null && drawable.getBounds().isEmpty()) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        };
    }

    /** Drops the faces read, so they are read again in the language then set. */
    public static void reset() {
        faces = null;
    }
}
