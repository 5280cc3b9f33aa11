/*
 * Builds share content from the state of the home screen and sends it out through a picker dialog,
 * per-network editor dialogs, Android send intents or the WeChat entry activity. Most state is
 * static: homeActivity, set by the constructor, is read by the static helpers, while shareTitle,
 * shareImageUrl, overrideUrl and shareProductId are reset by showShareDialog and read later when a
 * target is chosen. getShareParams is the hub: it matches the current category and type against
 * shareConfigs and builds the link through buildShareUrl, and the texts, intents and editors take
 * their TEXT and URL from it. Only one dialog is held in shareDialog, and each new one dismisses
 * the last first.
 */
package com.android.riches.creater.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.AppConfig;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.WebViewActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.games.congratu.GameToolCongratu;
import com.android.riches.creater.games.constellation.OneConsActivity;
import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.games.programe.ProgrameRecordActivity;
import com.android.riches.creater.games.wishtree.GameWishTree;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.video.VideoListAdapter;
import com.android.riches.creater.wxapi.WXEntryActivity;
import com.android.riches.reader.config.ReaderConfig;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ShareManager {
    /**
     * The screen that sharing started from. Each public entry point sets it before
     * checkSpecialPage reads it, and dialogs and package queries use it as their context.
     */
    Activity activity;
    /**
     * Set by the constructor and read by the static helpers and the other share classes. A
     * ShareManager must therefore exist before any static method here runs.
     */
    static HomeActivity homeActivity;
    /**
     * The one dialog on show, either the picker or an editor; null after dismissShareDialog.
     */
    Dialog shareDialog;
    public static boolean inGameActivity;
    Handler handler = new ShareHandler(this);
    TencentShareHelper tokenChecker;
    QQAuth qqAuth;
    QQShare qqShare;
    SinaShareHelper editorGate;
    /**
     * Passed to the event log when the Tencent token check fails.
     */
    public static String shareType = "1";
    /**
     * ShareItem entries scanned in order by getShareParams; the first one matching both the class
     * id and the type id is used.
     */
    public static ArrayList shareConfigs = new ArrayList();
    public static String shareTitle;
    /**
     * The last composed share string, written by buildShareIntent and submitEditor.
     */
    public static String shareText = "";
    public static String shareImageUrl;
    /** The product on share, whose share is reported under it; null for a class. */
    public static String shareProductId;
    /**
     * When set, it replaces the URL from getShareParams outright, including any classId and pos
     * suffix. showShareDialog clears it.
     */
    private static String overrideUrl;

    /**
     * Builds the Tencent and Sina helpers and starts the background thread right away.
     */
    public ShareManager(HomeActivity homeActivity) {
        ShareManager.homeActivity = homeActivity;
        tokenChecker = new TencentShareHelper(homeActivity);
        editorGate = new SinaShareHelper(homeActivity);
        startBackgroundTask();
    }

    // Picks the stored short URL, one of the item's URLs or a link built from the agent and user ids.
    public static String buildShareUrl(String primaryUrl, String altUrl) {
        String url;
        String uuid = PreferenceStore.getUuid(homeActivity);
        String userId = PreferenceStore.getUserId(homeActivity);
        String rawAgentId = AppConfig.getRawAgentId();
        // A blank user id falls back to the raw agent id. The user id is used only in the uuid
        // branch without an xid.
        if (userId == null || userId.trim().length() == 0) {
            userId = rawAgentId;
        }
        String agentXid = AppConfig.getAgentXid();
        String shortUrl = PreferenceStore.getShortUrl(homeActivity);
        // A 36-character UUID in the standard 8-4-4-4-12 form is cut to its last 12 characters,
        // the final group.
        if (uuid.length() == 36) {
            uuid = uuid.substring(24);
        }
        // Order of choice: with no uuid, an xid leads to altUrl or else an xid link, and without
        // an xid primaryUrl or else a plain agent link is used. With a uuid, the stored short URL
        // wins, then altUrl when an xid exists. For example, uuid abc, no xid, no short URL and
        // user u1 give baseUrl + /fp?i=u1&u=abc.
        if (uuid.trim().length() <= 0) {
            if (agentXid == null || agentXid.trim().length() <= 0) {
                if (primaryUrl == null || primaryUrl.trim().length() <= 0) {
                    url = ApiUrls.baseUrl + "/fp?i=" + rawAgentId;
                } else {
                    url = primaryUrl;
                }
            } else if (altUrl != null && altUrl.length() > 0) {
                url = altUrl;
            } else {
                url = ApiUrls.baseUrl + "/fp?i=" + rawAgentId + '&' + "xid=" + agentXid;
            }
        } else if (agentXid == null || agentXid.trim().length() <= 0) {
            if (shortUrl != null && shortUrl.length() > 0) {
                url = shortUrl;
            } else {
                url = ApiUrls.baseUrl + "/fp?i=" + userId + "&u=" + uuid;
            }
        } else if (shortUrl != null && shortUrl.length() > 0) {
            url = shortUrl;
        } else if (altUrl != null && altUrl.length() > 0) {
            url = altUrl;
        } else {
            url = ApiUrls.baseUrl + "/fp?i=" + rawAgentId + '&' + "xid=" + agentXid;
        }
        return url;
    }

    // Sends the share text straight to the first installed app whose package name contains the keyword; true when it took it.
    boolean shareToApp(String packageKeyword) {
        // buildShareIntent also stores the composed title and URL text in shareText as a side
        // effect.
        Intent intent = buildShareIntent();
        boolean started = false;
        // Only the first matching package is tried; a failed start is not retried on later matches
        // because of the break.
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
            if (packageName != null && packageName.contains(packageKeyword)) {
                intent.setPackage(activityInfo.packageName);
                intent.setClassName(activityInfo.packageName, activityInfo.name);
                try {
                    activity.startActivity(intent);
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    started = false;
                }
                break;
            }
        }
        // No match and a failed start both end in the same toast and a false result.
        if (!started) {
            ToastUtil.showToast(homeActivity, R.string.usesharemore, Toast.LENGTH_LONG);
        }
        return started;
    }

    // The editors' send (QQ, QZone, Tencent Weibo): the share text with the user's words goes to the
    // app, and the share is reported on the channel when the app took it.
    void submitEditor(TextView textView, EditText editText, String packageKeyword, int channel) {
        dismissShareDialog();
        String input = editText.getText().toString().trim();
        String content = textView.getText().toString().trim() + "  " + input;
        // With a shareTitle, the text view's text is dropped. For example, title T and input hi
        // give T hi followed by the download tip and the URL.
        if (shareTitle != null && shareTitle.trim().length() > 0) {
            String url = (String) getShareParams().get("URL");
            content = shareTitle + " " + input + " " + activity.getString(R.string.downloadtip) + url;
        }
        shareText = content;
        // Reporting depends on the app being found, so a missing app produces no report.
        if (sendTextToApp(packageKeyword, content)) {
            reportShare(channel);
        }
    }

    // Sends the editor's text to the first installed app whose package name contains the keyword; true when it took it.
    boolean sendTextToApp(String packageKeyword, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (resolveInfo.activityInfo.packageName != null && resolveInfo.activityInfo.packageName.contains(packageKeyword)) {
                // Unlike shareToApp, the startActivity call here has no try block, so an exception
                // reaches the caller.
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                activity.startActivity(intent);
                return true;
            }
        }
        ToastUtil.showToast(homeActivity, R.string.usesharemore, Toast.LENGTH_LONG);
        return false;
    }

    /**
     * Opens the WeChat editor. Its submit button passes toCircle on to WblogSubmitListener, which
     * sends through sendToWxEntry.
     */
    void showWxEditor(boolean toCircle) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wblog_editor, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_wblog_default);
        textView.setOnClickListener(new WxCopyListener(this, textView));
        EditText editText = (EditText) view.findViewById(R.id.et_wblog_editor);
        // The default text is the title, download tip and URL when a title is set; otherwise it is
        // TEXT followed directly by URL from getShareText.
        if (shareTitle != null && shareTitle.trim().length() > 0) {
            String url = (String) getShareParams().get("URL");
            textView.setText(DeviceUtils.convertChinese(String.valueOf(shareTitle) + " " + activity.getString(R.string.downloadtip) + url));
        } else {
            textView.setText(DeviceUtils.convertChinese(getShareText()));
        }
        Button button = (Button) view.findViewById(R.id.btn_wblog_submit);
        ((Button) view.findViewById(R.id.btn_wblog_cancel)).setOnClickListener(new WxCancelListener(this));
        ScreenAdapter.setViewSize(editText, 0, 170);
        button.setOnClickListener(new WblogSubmitListener(this, textView, editText, toCircle));
        // The picker is dismissed before the editor replaces it in shareDialog, so only one dialog
        // is held at a time.
        dismissShareDialog();
        this.shareDialog = new Dialog(activity, R.style.dialogThemeWithBg);
        this.shareDialog.setContentView(view);
        this.shareDialog.show();
    }

    /**
     * Same editor layout and default text as showWxEditor, wired to the Editor listener classes
     * instead.
     */
    void showEditor() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wblog_editor, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_wblog_default);
        textView.setOnClickListener(new EditorCopyListener(this, textView));
        EditText editText = (EditText) view.findViewById(R.id.et_wblog_editor);
        if (shareTitle != null && shareTitle.trim().length() > 0) {
            String url = (String) getShareParams().get("URL");
            textView.setText(DeviceUtils.convertChinese(String.valueOf(shareTitle) + " " + activity.getString(R.string.downloadtip) + url));
        } else {
            textView.setText(DeviceUtils.convertChinese(getShareText()));
        }
        Button button = (Button) view.findViewById(R.id.btn_wblog_submit);
        ((Button) view.findViewById(R.id.btn_wblog_cancel)).setOnClickListener(new EditorCancelListener(this));
        ScreenAdapter.setViewSize(editText, 0, 170);
        button.setOnClickListener(new EditorSubmitListener(this, textView, editText));
        dismissShareDialog();
        this.shareDialog = new Dialog(activity, R.style.dialogThemeWithBg);
        this.shareDialog.setContentView(view);
        this.shareDialog.show();
    }

    /**
     * Same editor layout and default text again, wired to the Post listener classes.
     */
    void showPostEditor() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wblog_editor, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_wblog_default);
        textView.setOnClickListener(new PostCopyListener(this, textView));
        EditText editText = (EditText) view.findViewById(R.id.et_wblog_editor);
        if (shareTitle != null && shareTitle.trim().length() > 0) {
            String url = (String) getShareParams().get("URL");
            textView.setText(DeviceUtils.convertChinese(String.valueOf(shareTitle) + " " + activity.getString(R.string.downloadtip) + url));
        } else {
            textView.setText(DeviceUtils.convertChinese(getShareText()));
        }
        Button button = (Button) view.findViewById(R.id.btn_wblog_submit);
        ((Button) view.findViewById(R.id.btn_wblog_cancel)).setOnClickListener(new PostCancelListener(this));
        ScreenAdapter.setViewSize(editText, 0, 170);
        button.setOnClickListener(new PostSubmitListener(this, textView, editText));
        dismissShareDialog();
        this.shareDialog = new Dialog(activity, R.style.dialogThemeWithBg);
        this.shareDialog.setContentView(view);
        this.shareDialog.show();
    }

    /**
     * The editor opens only later, in ShareTokenListener.onComplete, once the token check reports
     * back.
     */
    void requestTencentEditor() {
        tokenChecker.checkToken(new ShareTokenListener(this));
    }

    /**
     * Does nothing unless the Sina helper reports authorization. Unlike the other editors, it sets
     * a hint and gives its submit listener only the input field.
     */
    void showSinaEditor() {
        if (editorGate.isAuthorized()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wblog_editor, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_wblog_default);
            textView.setOnClickListener(new SinaCopyListener(this, textView));
            EditText editText = (EditText) view.findViewById(R.id.et_wblog_editor);
            editText.setHint(R.string.wbloghint);
            if (shareTitle != null && shareTitle.trim().length() > 0) {
                String url = (String) getShareParams().get("URL");
                textView.setText(DeviceUtils.convertChinese(String.valueOf(shareTitle) + " " + activity.getString(R.string.downloadtip) + url));
            } else {
                textView.setText(DeviceUtils.convertChinese(getShareText()));
            }
            ScreenAdapter.setViewSize(editText, 0, 170);
            Button button = (Button) view.findViewById(R.id.btn_wblog_submit);
            ((Button) view.findViewById(R.id.btn_wblog_cancel)).setOnClickListener(new SinaCancelListener(this));
            button.setOnClickListener(new SinaSubmitListener(this, editText));
            dismissShareDialog();
            this.shareDialog = new Dialog(activity, R.style.dialogThemeWithBg);
            this.shareDialog.setContentView(view);
            this.shareDialog.show();
        }
    }

    /**
     * Lets the system chooser pick the target. shareText is written here and then again, in the
     * same title-space-URL form, inside buildShareIntent.
     */
    void shareWithChooser() {
        HashMap shareParams = getShareParams();
        String text = (String) shareParams.get("TEXT");
        String title = shareTitle != null && shareTitle.trim().length() > 0 ? shareTitle : text;
        String url = (String) shareParams.get("URL");
        shareText = String.valueOf(title) + " " + url;
        Intent intent = buildShareIntent();
        activity.startActivity(Intent.createChooser(intent, "选择分享类型"));
    }

    /**
     * Static, so it needs only homeActivity. It sends the title, or TEXT when there is no title,
     * then a space and the URL.
     */
    static void sendShareText() {
        HashMap shareParams = getShareParams();
        String text = (String) shareParams.get("TEXT");
        String title = shareTitle != null && shareTitle.trim().length() > 0 ? shareTitle : text;
        String url = (String) shareParams.get("URL");
        DeviceUtils.sendText(homeActivity, String.valueOf(title) + " " + url);
    }

    /**
     * Passes a drawable id and a null bitmap URL; sendToWxEntry checks the URL only when the id is
     * -1.
     */
    public final void share(Activity activity, String title, String content, int resBmpId, String url, boolean toCircle) {
        this.activity = activity;
        checkSpecialPage();
        sendToWxEntry(toCircle, title, content, null, resBmpId, url);
    }

    /**
     * shareWeb and shareWxWeb behave the same: resBmpId -1 makes sendToWxEntry check bmpUrl and
     * fall back to the default icon.
     */
    public final void shareWeb(Activity activity, String title, String content, String bmpUrl, String url, boolean toCircle) {
        this.activity = activity;
        checkSpecialPage();
        sendToWxEntry(toCircle, title, content, bmpUrl, -1, url);
    }

    public final void shareWxWeb(Activity activity, String title, String content, String bmpUrl, String url, boolean toCircle) {
        this.activity = activity;
        checkSpecialPage();
        sendToWxEntry(toCircle, title, content, bmpUrl, -1, url);
    }

    /**
     * Entry point for the picker. It clears the image, override URL and product id left from any
     * earlier share so they do not carry into this one.
     */
    public final void showShareDialog(String title, Activity activity) {
        dismissShareDialog();
        shareImageUrl = null;
        overrideUrl = null;
        shareProductId = null;
        this.activity = activity;
        checkSpecialPage();
        // A null title becomes empty, which the blank checks elsewhere treat as no title, so TEXT
        // is used instead.
        if (title == null) {
            title = "";
        }
        shareTitle = title;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // One ShareClickListener instance serves all eleven targets, including the more and later
        // buttons.
        ShareClickListener clickListener = new ShareClickListener(this);
        view.findViewById(R.id.layout_s_tecent_mmcircle).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_tecent_mm).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_tecent_qq).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_tecent_qzone).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_tecent_wblog).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_sina_wblog).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_line).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_facebook).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_s_mms).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_share_more).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_share_later).setOnClickListener(clickListener);
        this.shareDialog = new Dialog(activity, R.style.dialogThemeWithSmallBgDimen);
        this.shareDialog.setContentView(view);
        this.shareDialog.show();
    }

    /**
     * Clearing the field after dismissing means repeated calls do nothing and isDialogShowing
     * returns false.
     */
    final void dismissShareDialog() {
        if (this.shareDialog != null) {
            this.shareDialog.dismiss();
            this.shareDialog = null;
        }
    }

    public final boolean isDialogShowing() {
        return this.shareDialog != null && this.shareDialog.isShowing();
    }

    /**
     * Runs BackgroundTask on a new thread each call; the constructor calls it once when the
     * manager is built.
     */
    public final void startBackgroundTask() {
        new Thread(new BackgroundTask(this)).start();
    }

    static Intent buildShareIntent() {
        String title;
        HashMap shareParams = getShareParams();
        String text = (String) shareParams.get("TEXT");
        // A blank shareTitle falls back to TEXT, and the result is title, a space, then URL; for
        // example, T and u give T u.
        if (shareTitle == null || shareTitle.trim().length() <= 0) {
            title = text;
        } else {
            title = shareTitle;
        }
        String url = (String) shareParams.get("URL");
        shareText = String.valueOf(title) + " " + url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The result always holds TEXT and URL, and holds CLSSSSHARETITLE and CLSSSSHAREICON only when
     * they are non-empty.
     */
    public static HashMap getShareParams() {
        String classId;
        String typeId;
        HashMap hashMap = new HashMap();
        // The type id depends on the mode: the audio title id when listening with audio loaded,
        // the first video id in coding mode with a video controller, otherwise
        // ReaderConfig.defaultType when reading, or 1.
        if (HomeActivity.currentCategory != null) {
            classId = HomeActivity.currentCategory.getId();
            if (homeActivity.isTypeListening() && homeActivity.audioDetailPresenter != null && homeActivity.audioDetailPresenter.audio != null) {
                typeId = homeActivity.audioDetailPresenter.audio.getTitleId();
            } else if (!homeActivity.isTypeCoding() || homeActivity.videoController == null) {
                typeId = homeActivity.isTypeReading() ? String.valueOf(ReaderConfig.defaultType) : "1";
            } else {
                typeId = homeActivity.videoController.getFirstVideoId();
            }
        } else {
            classId = null;
            typeId = null;
        }
        String primaryUrl = null;
        String altUrl = null;
        String text = null;
        String title = null;
        String iconUrl = null;
        // Without a category nothing is matched and every item field stays null, so buildShareUrl
        // receives null URLs.
        if (classId != null && typeId != null) {
            Iterator it = shareConfigs.iterator();
            while (it.hasNext()) {
                ShareItem shareItem = (ShareItem) it.next();
                String categoryId = shareItem.getCategoryId();
                String itemTypeId = shareItem.getTypeId();
                if (classId.equals(categoryId) && typeId.equals(itemTypeId)) {
                    primaryUrl = shareItem.getPrimaryUrl();
                    altUrl = shareItem.getAltUrl();
                    text = shareItem.getTextValue();
                    title = shareItem.getShareTitle();
                    iconUrl = shareItem.getIconUrl();
                    break;
                }
            }
        }
        String shareUrl = buildShareUrl(primaryUrl, altUrl);
        // Reached only when buildShareUrl returns null or empty; it falls back to the plain agent
        // link.
        if (shareUrl == null || shareUrl.length() == 0) {
            shareUrl = ApiUrls.baseUrl + "/fp?i=" + AppConfig.getRawAgentId();
        }
        // playing means the audio player is active. It counts toward video, listening or reading
        // only in the matching mode.
        boolean playing = homeActivity.audioDetailPresenter != null && homeActivity.audioDetailPresenter.player != null && homeActivity.audioDetailPresenter.player.isActive();
        boolean videoShown = homeActivity.videoController != null && homeActivity.videoController.listView != null && (homeActivity.videoController.listView.isShown() || (homeActivity.isTypeCoding() && playing));
        boolean listening = false;
        boolean reading = false;
        if (classId != null) {
            boolean appendClass;
            int pos;
            // Video is checked first, then listening, then reading; only the first that applies
            // sets appendClass and pos. A non-numeric type id leaves pos at 0.
            if (videoShown) {
                appendClass = true;
                pos = VideoListAdapter.playingIndex;
            } else {
                pos = 0;
                appendClass = false;
            }
            if (!appendClass && ((homeActivity.settingsLayout != null && homeActivity.settingsLayout.isShown()) || (homeActivity.isTypeListening() && playing))) {
                appendClass = true;
                listening = true;
                try {
                    pos = Integer.valueOf(typeId);
                } catch (Exception e) {
                    // a non-numeric type id keeps the previous position
                }
            }
            if (!appendClass && homeActivity.readerView != null && homeActivity.readerView.contentView != null && (homeActivity.readerView.contentView.isShown() || (homeActivity.isTypeReading() && playing))) {
                appendClass = true;
                reading = true;
                try {
                    pos = Integer.valueOf(typeId);
                } catch (Exception e) {
                    // a non-numeric type id keeps the previous position
                }
            }
            // For example, a category id of 36 characters and pos 3 append &classId= plus its last
            // 12 characters and &pos=3.
            if (appendClass) {
                shareUrl = String.valueOf(shareUrl) + "&classId=" + classId.substring(24) + "&pos=" + pos;
            }
        }
        // A configured title wins. Otherwise a welcome string is followed by the video title,
        // taken from adapter index playingIndex - 1, or by the category name. A failed video
        // lookup leaves the title null.
        if (title == null || title.length() == 0) {
            if (videoShown) {
                try {
                    String pageTitle = homeActivity.videoController.adapter.getVideo(VideoListAdapter.playingIndex - 1).getTitle();
                    title = homeActivity.getString(R.string.wel2see) + pageTitle;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (listening) {
                title = homeActivity.getString(R.string.wel2listen) + HomeActivity.currentCategory.getName();
            } else if (reading) {
                title = homeActivity.getString(R.string.wel2read) + HomeActivity.currentCategory.getName();
            }
        }
        if (title != null && title.length() > 0) {
            hashMap.put("CLSSSSHARETITLE", title);
        }
        if (iconUrl != null && iconUrl.length() > 0) {
            hashMap.put("CLSSSSHAREICON", iconUrl);
        }
        // TEXT is never empty, because it falls back to the wblogdefaultNormal string.
        if (text == null || text.length() == 0) {
            text = homeActivity.getString(R.string.wblogdefaultNormal);
        }
        hashMap.put("TEXT", text);
        hashMap.put("URL", shareUrl);
        // Applied last, so it overrides the URL built above, suffix and all.
        if (overrideUrl != null) {
            hashMap.put("URL", overrideUrl);
        }
        return hashMap;
    }

    /**
     * Order matters: showShareDialog clears shareImageUrl and overrideUrl, so they are set after
     * it for the chosen target to read.
     */
    public final void shareWithImage(Activity activity, String title, String imageUrl, String url) {
        showShareDialog(title, activity);
        shareImageUrl = imageUrl;
        overrideUrl = url;
    }

    /**
     * Sends nothing without a current category or with an empty uuid. Otherwise ReportShareTask
     * runs on a new thread with the uuid and channel.
     */
    public final void reportShare(int channel) {
        if (HomeActivity.currentCategory != null) {
            String uuid = PreferenceStore.getUuid(homeActivity);
            if (uuid.length() != 0) {
                new Thread(new ReportShareTask(this, uuid, channel)).start();
            }
        }
    }

    // Records whether sharing was started from one of the game or web pages.
    private boolean checkSpecialPage() {
        boolean special;
        // Seven activity classes count as special; any other activity clears the flag.
        if ((this.activity instanceof GameWishTree) || (this.activity instanceof GameToolPrograme) || (this.activity instanceof ProgrameRecordActivity) || (this.activity instanceof GameToolCongratu) || (this.activity instanceof GameToolCard) || (this.activity instanceof OneConsActivity) || (this.activity instanceof WebViewActivity)) {
            special = true;
        } else {
            special = false;
        }
        // Kept in the public static flag, so it stays readable after the call until the next entry
        // point overwrites it.
        inGameActivity = special;
        return special;
    }

    /**
     * TEXT and URL are joined with no separator, unlike the single space used by buildShareIntent.
     */
    public static String getShareText() {
        HashMap shareParams = getShareParams();
        return String.valueOf((String) shareParams.get("TEXT")) + shareParams.get("URL");
    }

    /**
     * Opens WXEntryActivity with type 2 and only the share flag, whereas sendToWxEntry uses type 3
     * and full content extras.
     */
    public static void openWxShareActivity() {
        Intent intent = new Intent(homeActivity, WXEntryActivity.class);
        intent.putExtra("share", true);
        intent.putExtra("type", 2);
        homeActivity.startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
    }

    void sendToWxEntry(boolean toCircle, String title, String content, String bmpUrl, int resBmpId, String url) {
        if (resBmpId == -1 && (bmpUrl == null || !(bmpUrl.toLowerCase().startsWith("http://") || bmpUrl.toLowerCase().startsWith("https://")))) {
            bmpUrl = ApiUrls.defaultIcon;
        }
        Intent intent = new Intent(this.activity, WXEntryActivity.class);
        intent.putExtra("share", true);
        intent.putExtra("toCircle", toCircle);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        intent.putExtra("bmpUrl", bmpUrl);
        intent.putExtra("resBmpId", resBmpId);
        intent.putExtra("type", 3);
        // Started from homeActivity, although the intent was built with the current activity as
        // its context.
        homeActivity.startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
    }
}
