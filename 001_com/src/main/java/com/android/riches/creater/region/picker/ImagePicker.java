package com.android.riches.creater.region.picker;

import android.os.Handler;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Takes a photo with the camera (request 1002, which HomeActivity hands back to handleResult) and
 * uploads the newest photo as the user's avatar.
 */
public final class ImagePicker {
    final HomeActivity activity;
    private final com.android.riches.creater.chat.activities.chatwin.ImagePicker camera;
    Handler handler = new AvatarHandler(this);

    public ImagePicker(HomeActivity activity) {
        this.activity = activity;
        this.camera = new com.android.riches.creater.chat.activities.chatwin.ImagePicker(activity);
    }

    /**
     * Opens the camera; the photo comes back through handleResult.
     */
    public final void open() {
        if (PreferenceStore.getUuid(activity).length() == 0) {
            ToastUtil.show(activity, R.string.needlogon, Toast.LENGTH_LONG);
        } else {
            camera.takePhoto();
        }
    }

    /**
     * Uploads the photo just taken as the avatar of the logged-in user.
     */
    public final void handleResult(HomeActivity home) {
        String path = camera.onActivityResult(home, 1002, android.app.Activity.RESULT_OK, null);
        if (path != null) {
            ProgressDialogUtils.showWithResId(home, R.string.uploading, true);
            new Thread(new AvatarUploadTask(this, path, PreferenceStore.getUnameFile(home))).start();
        }
    }
}
