/*
 * Receives the Tencent token check result that ShareManager.requestTencentEditor asks for. When
 * authorized, it builds the editor dialog the same way ShareManager's own editors do and installs
 * it as the manager's shareDialog. Otherwise it logs an event tagged with ShareManager.shareType
 * and shows the no-token toast. The copy, cancel and publish listeners it creates hold this
 * listener and reach the manager through its owner field.
 */
package com.android.riches.creater.share;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

final class ShareTokenListener implements AuthCallback {
    final ShareManager owner;

    ShareTokenListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onComplete(boolean authorized) {
        if (authorized) {
            View view = LayoutInflater.from(owner.activity).inflate(R.layout.dialog_wblog_editor, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_wblog_default);
            textView.setOnClickListener(new CopyClickListener(this, textView));
            EditText editText = (EditText) view.findViewById(R.id.et_wblog_editor);
            // With a share title, the default text is the title, the download tip and the URL;
            // otherwise it is TEXT directly followed by URL.
            if (ShareManager.shareTitle != null && ShareManager.shareTitle.trim().length() > 0) {
                String url = (String) ShareManager.getShareParams().get("URL");
                textView.setText(DeviceUtils.convertChinese(String.valueOf(ShareManager.shareTitle) + " " + owner.activity.getString(R.string.downloadtip) + url));
            } else {
                textView.setText(DeviceUtils.convertChinese(ShareManager.getShareText()));
            }
            Button button = (Button) view.findViewById(R.id.btn_wblog_submit);
            ((Button) view.findViewById(R.id.btn_wblog_cancel)).setOnClickListener(new CancelClickListener(this));
            ScreenAdapter.setViewSize(editText, 0, 170);
            button.setOnClickListener(new PublishClickListener(this, textView, editText));
            // The picker is dismissed first, so shareDialog ends up holding only the new editor,
            // and later dismissals close it.
            owner.dismissShareDialog();
            owner.shareDialog = new Dialog(owner.activity, R.style.dialogThemeWithBg);
            owner.shareDialog.setContentView(view);
            owner.shareDialog.show();
            return;
        }
        EventReporter.logAction(ShareManager.homeActivity, 2, 0, ShareManager.shareType);
        ToastUtil.showToast(ShareManager.homeActivity, R.string.wblognotoken, Toast.LENGTH_LONG);
    }
}
