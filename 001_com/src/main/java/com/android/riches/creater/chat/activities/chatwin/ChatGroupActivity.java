/*
 * Runs the chat screen for one group whose GroupInfo arrives in the "data" Intent extra, using the
 * same layout as the private chat screen. onCreate binds views to group-specific listeners and a
 * GroupChatAdapter and marks the group read, and onResume clears the notification and reloads the
 * stored history. sendVoiceMessage builds one group message from the current user, saves and shows
 * it, then uploads the audio on a background thread. Picked images are compressed to Base64 in
 * onActivityResult and uploaded on another thread. Package-private fields can be read and changed
 * by helper classes in this package.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.records.NotificationHelper;
import com.android.riches.creater.chat.activities.friends.GroupInfo;
import com.android.riches.creater.chat.db.ChatDatabase;
import com.android.riches.creater.chat.idata.ChatBaseActivity;
import com.android.riches.creater.comment.FaceGridAdapter;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.UUID;

public class ChatGroupActivity extends ChatBaseActivity {

    LinearLayout cancelVoiceLayout;

    public ListView chatList;

    /**
     * Group from the "data" extra. Its id keys every load, read mark and isChatWith check, so it
     * must be set before any of them run.
     */
    GroupInfo chatInfo;

    ChatDatabase chatStore;

    FaceGridAdapter faceAdapter;

    GridView faceGrid;

    ImagePicker imagePicker;
    Animation rotateTo0Anim;
    Animation rotateTo135Anim;

    VoiceManager voiceRecorder;

    Button attachButton;

    Button sendButton;
    private Button faceButton;

    Button voiceButton;
    private GroupChatAdapter messageAdapter = null;
    int touchState = 0;

    float touchStartX;

    /**
     * Stays 0 until onCreate sets it to 100 dp converted to pixels.
     */
    float cancelThreshold;

    TextView cancelVoiceIcon;

    private TextView topRightText;

    private TextView toPictureView;

    private TextView topBackView;

    private TextView takePhotoView;

    EditText editText;

    LinearLayout attachLayout;
    private RelativeLayout sendLayout;

    private TextView withWhoText;
    boolean voiceMode = false;

    // Sends a recorded voice file to the group: keeps a local copy, stores and shows the message, then uploads.
    static void sendVoiceMessage(ChatGroupActivity activity, String path) {
        if (path == null) {
            Toast.makeText(activity, R.string.failaudiotalk, Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(path);
        // A missing file and an empty file both give length 0, so both stop here with the
        // too-short message.
        if ((file.exists() ? file.length() : 0L) == 0L) {
            Toast.makeText(activity, R.string.notenougthaudio, Toast.LENGTH_LONG).show();
            return;
        }
        // One random id names the upload, the URL and the local copy, so they all point to the
        // same file.
        String fileId = UUID.randomUUID().toString();
        String audioUrl = ServerConfig.SERVER_URL + "/jsp_download?type=chatAudio&file=" + fileId + ".amr";
        // Without mounted external storage no local copy is made, but the message is still stored,
        // shown and uploaded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String audioDir = AppConfig.rootDir + "/chatFile/audio";
            File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // local copy is named like the file part of the download url
            File localCopy = new File(audioDir, audioUrl.substring(audioUrl.lastIndexOf("=") + 1));
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(file);
                // The buffer is sized by available() and filled by one read() call, so the
                // recording is held in memory before being copied.
                byte[] data = new byte[in.available()];
                in.read(data);
                out = new FileOutputStream(localCopy);
                out.write(data);
                out.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A list holding just this one message is handed to the upload task.
        ArrayList<ChatGroupMessage> messages = new ArrayList<>();
        String myUid = AccountHelper.getUserId((Context) activity);
        String myName = PreferenceStore.getUserName(activity);
        // The current user's id is passed twice, followed by the group id and name from chatInfo
        // and the shared audio URL.
        ChatGroupMessage message = new ChatGroupMessage(UUID.randomUUID().toString(), myUid, myUid, myName,
                activity.chatInfo.getGroupId(), activity.chatInfo.getGroupName(), "", "", audioUrl,
                System.currentTimeMillis(), 1);
        messages.add(message);
        // The message is saved and shown before the upload thread starts.
        activity.chatStore.saveGroupMessage(message);
        activity.addMessage(message);
        new Thread(new AudioUploadTask(activity, file, fileId, messages)).start();
    }

    /**
     * Replaces the adapter content with this group's stored messages for the current user. Unlike
     * the private screen, there is no single-chat check.
     */
    public final void loadMessages() {
        this.messageAdapter.setMessages(this.chatStore.getGroupMessages(AccountHelper.getUserId((Context) this), this.chatInfo.getGroupId()));
    }

    /**
     * Appends every message passed in; there is no group filter here, so the caller decides which
     * group the message belongs to.
     */
    public final void addMessage(ChatGroupMessage message) {
        this.messageAdapter.addMessage(message);
    }

    /**
     * A null gid makes equals throw; any other id that differs from chatInfo's group id gives
     * false.
     */
    public final boolean isChatWith(String gid) {
        return gid.equals(this.chatInfo.getGroupId());
    }

    public final boolean isListShown() {
        return this.chatList.isShown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // A null path from ImagePicker means there is no image to send.
        String imagePath = this.imagePicker.onActivityResult(this, requestCode, resultCode, imageReturnedIntent);
        if (imagePath != null) {
            // Network is checked before compressing, so nothing is done while offline.
            if (!DeviceUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.nonet, Toast.LENGTH_LONG).show();
                return;
            }
            // A null result means compression failed, and only the error toast is shown.
            String base64Str = BitmapUtils.compressFileToBase64(imagePath);
            if (base64Str == null) {
                Toast.makeText(this, R.string.imgerror, Toast.LENGTH_LONG).show();
            } else {
                // The upload runs on a new thread to keep it off the main thread.
                new Thread(new ImageUploadTask(this, base64Str)).start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_chat_window);
        // The Intent must carry a GroupInfo under "data"; getGroupName and getGroupId are called
        // on it later in onCreate with no null check.
        this.chatInfo = (GroupInfo) getIntent().getSerializableExtra("data");
        this.voiceRecorder = new VoiceManager();
        this.rotateTo135Anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_to135);
        this.rotateTo0Anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_to0);
        this.chatStore = new ChatDatabase(this);
        this.topBackView = (TextView) findViewById(R.id.btn_chatwin_topback);
        this.attachButton = (Button) findViewById(R.id.btn_chatwin_bottomattach);
        this.sendButton = (Button) findViewById(R.id.btn_chatwin_bottomsend);
        this.voiceButton = (Button) findViewById(R.id.btn_chatwin_voice);
        this.editText = (EditText) findViewById(R.id.et_chatwin_edit);
        this.withWhoText = (TextView) findViewById(R.id.tv_chatwin_withwho);
        this.topRightText = (TextView) findViewById(R.id.tv_chatwin_top_right);
        this.sendLayout = (RelativeLayout) findViewById(R.id.layout_chatwin_bottomsend);
        // In a group chat the top-right button is always shown and uses the shared click listener,
        // unlike the private screen.
        this.topRightText.setVisibility(View.VISIBLE);
        this.chatList = (ListView) findViewById(R.id.lv_chatwin);
        this.faceGrid = (GridView) findViewById(R.id.gv_chatwin_faces);
        this.attachLayout = (LinearLayout) findViewById(R.id.layout_chatwin_attatch);
        this.toPictureView = (TextView) findViewById(R.id.iv_chatwin_topicture);
        this.takePhotoView = (TextView) findViewById(R.id.iv_chatwin_takephoto);
        this.faceButton = (Button) findViewById(R.id.btn_chatwin_bottomface);

        this.cancelVoiceLayout = (LinearLayout) findViewById(R.id.layout_cancelvoice);
        this.cancelVoiceIcon = (TextView) findViewById(R.id.iv_cancelvoice);

        this.faceAdapter = new FaceGridAdapter(this);

        this.faceGrid.setOnItemClickListener(new EmojiItemClickListener2(this));
        this.faceGrid.setAdapter(this.faceAdapter);
        this.messageAdapter = new GroupChatAdapter(this);
        this.chatList.setAdapter(this.messageAdapter);
        // A single listener object is shared by the seven clickable views below.
        GroupChatClickListener groupChatClickListener = new GroupChatClickListener(this);
        this.topBackView.setOnClickListener(groupChatClickListener);
        this.topRightText.setOnClickListener(groupChatClickListener);
        this.attachButton.setOnClickListener(groupChatClickListener);
        this.sendLayout.setOnClickListener(groupChatClickListener);
        this.toPictureView.setOnClickListener(groupChatClickListener);
        this.takePhotoView.setOnClickListener(groupChatClickListener);
        this.faceButton.setOnClickListener(groupChatClickListener);
        this.withWhoText.setText(DeviceUtils.convertChinese(this.chatInfo.getGroupName()));
        // The argument order here is group id then user id, the reverse of the order
        // getGroupMessages receives in loadMessages.
        this.chatStore.markGroupRead(this.chatInfo.getGroupId(), AccountHelper.getUserId((Context) this));
        this.imagePicker = new ImagePicker(this);
        // The threshold is set before the touch listener that may use it is attached.
        this.cancelThreshold = DeviceUtils.dpToPx(this, 100.0f);
        this.voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        this.editText.addTextChangedListener(new InputTextWatcher2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the face grid, then the attach panel, and only
        // then leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.faceGrid.isShown()) {
                this.faceGrid.setVisibility(View.GONE);
                return true;
            }
            if (this.attachLayout.isShown()) {
                this.attachLayout.setVisibility(View.GONE);
                this.attachButton.startAnimation(this.rotateTo0Anim);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Voice playback stops when the screen leaves the foreground.
        this.messageAdapter.stopPlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the notification, then reloads history on every resume so messages saved while
        // paused show up.
        NotificationHelper.cancelNotification(this);
        loadMessages();
        super.onResume();
    }
}
