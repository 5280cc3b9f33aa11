package com.android.riches.creater.chat.activities.preview;

import android.app.Activity;
import android.widget.ImageView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ImageCache;

/**
 * Shows a chat partner's picture in a dialog.
 */
public final class ImagePreviewHelper {

    public static void showPreview(Activity activity, String uid) {
        ImageView image = new ImageView(activity);
        image.setMinimumWidth(240);
        image.setMinimumHeight(240);
        ImageCache.setBackgroundOptions(image, ApiUrls.getAvatarUrl(uid), DefaultImages.getDefaultChatIcon(), true, true);
        DialogBuilders.newDialogBuilder(activity).setView(image).setPositiveButton(R.string.sure, null).create().show();
    }
}
