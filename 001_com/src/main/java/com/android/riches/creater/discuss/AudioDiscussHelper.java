package com.android.riches.creater.discuss;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.comment.Comment;
import com.android.riches.creater.comment.CommentParser;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The discussion of one audio item: its comments (commentUrl, read by CommentParser) and a box to
 * add one. Only a logged-in user may post.
 */
public final class AudioDiscussHelper {
    HomeActivity activity;
    ListView listView;
    EditText inputView;
    ArrayAdapter adapter;
    PlayInfo audio;

    public AudioDiscussHelper(HomeActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        activity.audioTitleView = (TextView) activity.findViewById(R.id.tv_discuss_title);
        activity.audioBottomView = activity.findViewById(R.id.layout_discuss_bottom);
        listView = (ListView) activity.findViewById(R.id.lv_discuss);
        inputView = (EditText) activity.findViewById(R.id.et_discuss);
        adapter = new ArrayAdapter(activity, R.layout.item_media_row, new ArrayList());
        listView.setAdapter(adapter);
        Button send = (Button) activity.findViewById(R.id.btn_discuss_send);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
    }

    /** Shows the discussion of this item and loads its comments. */
    public final void show(PlayInfo audio) {
        if (audio == null) {
            return;
        }
        this.audio = audio;
        activity.audioDiscussLayout.setVisibility(View.VISIBLE);
        activity.audioTitleView.setText(DeviceUtils.convertChinese(activity.getString(R.string.aclsnum, audio.getNumber()) + "  " + audio.getTitle()));
        load(null);
    }

    final void send() {
        final String text = inputView.getText().toString().trim();
        if (audio == null || text.length() == 0) {
            return;
        }
        if (PreferenceStore.getUuid(activity).length() == 0) {
            ToastUtil.show(activity, R.string.aplayre5, Toast.LENGTH_LONG);
            return;
        }
        HashMap form = new HashMap();
        form.put("uid", PreferenceStore.getUuid(activity));
        form.put("userName", PreferenceStore.getUnameFile(activity));
        try {
            form.put("content", URLEncoder.encode(text, "UTF-8"));
        } catch (Exception e) {
            form.put("content", text);
        }
        inputView.setText("");
        DeviceUtils.hideSoftInput(activity, inputView);
        load(form);
    }

    /** Sends the form (a new comment when it is not null) and shows the comments answered. */
    final void load(final HashMap extra) {
        final PlayInfo item = audio;
        ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
        new Thread(new Runnable() {
            public void run() {
                HashMap form = extra != null ? extra : new HashMap();
                form.put("classId", item.getClassId());
                form.put("titleId", item.getTitleId());
                String result = HttpUtils.postFormWithRetry(ApiUrls.commentUrl, form);
                final ArrayList comments = CommentParser.parseComments(activity, result);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils.dismissDialog();
                        if (item == audio) {
                            showComments(comments);
                        }
                    }
                });
            }
        }).start();
    }

    final void showComments(ArrayList comments) {
        adapter.clear();
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = (Comment) comments.get(i);
            // the parser gives the content as HTML (escaped, faces as images)
            adapter.add(TextUtils.concat(comment.getFloor() + "  " + comment.getUserName() + "  " + comment.getTime() + "\n", Html.fromHtml(comment.getContent())));
        }
        if (comments.size() == 0) {
            adapter.add(activity.getString(R.string.discuss_none));
        }
    }
}
