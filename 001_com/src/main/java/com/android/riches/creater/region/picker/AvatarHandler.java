package com.android.riches.creater.region.picker;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Shows the result of an avatar upload; a sent photo becomes the avatar at once.
 */
final class AvatarHandler extends Handler {
    final ImagePicker picker;

    AvatarHandler(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ProgressDialogUtils.dismissDialog();
                break;
            case 1:
                ToastUtil.show(picker.activity, R.string.uploaded, Toast.LENGTH_LONG);
                picker.activity.userInfoController.avatar.setBackgroundDrawable(new BitmapDrawable(
                        picker.activity.getResources(), BitmapFactory.decodeFile(msg.getData().getString("path"))));
                break;
            case 2:
                ToastUtil.show(picker.activity, R.string.unuploaded, Toast.LENGTH_LONG);
                break;
        }
    }
}
