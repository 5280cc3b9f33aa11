/*
 * Handles the send button of the WeChat editor opened by ShareManager.showWxEditor. It composes
 * the message from the editor and getShareParams and hands it to sendToWxEntry, passing toCircle
 * unchanged.
 */
package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;

import java.util.HashMap;

final class WblogSubmitListener implements View.OnClickListener {
    final ShareManager owner;
    private final TextView shareTextView;
    private final EditText contentEditText;
    private final boolean toCircle;

    WblogSubmitListener(ShareManager shareManager, TextView textView, EditText editText, boolean toCircle) {
        owner = shareManager;
        shareTextView = textView;
        contentEditText = editText;
        this.toCircle = toCircle;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
        String defaultText = shareTextView.getText().toString().trim();
        String input = contentEditText.getText().toString().trim();
        // The default text and the input are joined by two spaces. With a shareTitle this is
        // replaced by title, input, download tip and URL, for example T hi, then the tip and the
        // URL.
        String content = String.valueOf(defaultText) + "  " + input;
        HashMap shareParams = ShareManager.getShareParams();
        String url = (String) shareParams.get("URL");
        String title = (String) shareParams.get("CLSSSSHARETITLE");
        String icon = (String) shareParams.get("CLSSSSHAREICON");
        if (ShareManager.shareTitle != null && ShareManager.shareTitle.trim().length() > 0) {
            content = String.valueOf(ShareManager.shareTitle) + " " + input + " " + owner.activity.getString(R.string.downloadtip) + url;
        }
        // Without a share image, the configured CLSSSSHARETITLE (or empty) is the title and
        // CLSSSSHAREICON or the default icon is the picture. With an image, the composed content
        // serves as both title and content.
        if (ShareManager.shareImageUrl == null) {
            if (icon == null || icon.length() <= 0) {
                icon = ApiUrls.defaultIcon;
            }
            // resBmpId -1 makes sendToWxEntry check the icon URL scheme once more.
            owner.sendToWxEntry(toCircle, title == null ? "" : title, content, icon, -1, url);
            return;
        }
        owner.sendToWxEntry(toCircle, content, content, ShareManager.shareImageUrl, -1, url);
    }
}
