/*
 * Opens the image preview for the first entry in the activity's uids list. The list must hold at
 * least one element, or get(0) throws IndexOutOfBoundsException.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.view.View;

import com.android.riches.creater.chat.activities.preview.ImagePreviewHelper;

final class OpenFirstImageClickListener
    implements android.view.View.OnClickListener
{

    final ChatActivity activity;

    OpenFirstImageClickListener(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    public final void onClick(View view)
    {
        ImagePreviewHelper.showPreview(activity, (String)activity.uids.get(0));
    }
}
