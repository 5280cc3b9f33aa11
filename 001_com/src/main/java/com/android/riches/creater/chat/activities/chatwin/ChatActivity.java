/*
 * Runs a chat screen for one or more partners whose ids and names arrive as two parallel lists in
 * the launching Intent. With exactly one id it acts as a private chat: it loads the stored
 * history, shows it and marks it read. With several ids it only sends. onCreate binds the layout
 * to adapters and listener objects from this package. Because many fields are package-private,
 * those helpers can read and change them. Voice goes through sendVoiceMessage, which stores and
 * shows messages before a background upload, and picked images are compressed to Base64 in
 * onActivityResult and sent on a background thread.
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

public class ChatActivity extends ChatBaseActivity {

    TextView cancelVoiceIcon;

    LinearLayout cancelVoiceLayout;
    public ListView chatList;

    ChatDatabase chatStore;

    FaceGridAdapter faceAdapter;

    GridView faceGrid;

    ImagePicker imagePicker;
    Animation rotateTo0Anim;
    Animation rotateTo135Anim;

    /**
     * Partner ids from the "chatWithUids" extra, paired with unames by index; a size of exactly 1
     * turns on every private-chat path.
     */
    ArrayList<String> uids;

    ArrayList<String> unames;

    VoiceManager voiceRecorder;

    Button attachButton;

    Button sendButton;
    private Button faceButton;

    Button voiceButton;
    private RelativeLayout sendLayout;

    private TextView withWhoText;

    private TextView topBackView;

    private TextView toPictureView;

    private TextView takePhotoView;

    private TextView topRightText;

    EditText editText;

    LinearLayout attachLayout;
    private ChatMessageAdapter messageAdapter = null;
    int touchState = 0;

    float touchStartX;
    /**
     * Holds 0 only until onCreate replaces it with 100 dp converted to pixels.
     */
    float cancelThreshold = 0.0f;
    boolean voiceCancelled = false;

    // Sends a recorded voice file to every chat partner: keeps a local copy, stores and shows the messages, then uploads.
    static void sendVoiceMessage(ChatActivity activity, String path) {
        if (path == null) {
            Toast.makeText(activity, R.string.failaudiotalk, Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(path);
        // A missing file and an empty file both give length 0, so both end here with the too-short
        // message and nothing is stored or sent.
        if ((file.exists() ? file.length() : 0L) == 0L) {
            Toast.makeText(activity, R.string.notenougthaudio, Toast.LENGTH_LONG).show();
            return;
        }
        // One random id names the upload, the download URL and the local copy, so all three refer
        // to the same file.
        String fileId = UUID.randomUUID().toString();
        String audioUrl = ServerConfig.SERVER_URL + "/jsp_download?type=chatAudio&file=" + fileId + ".amr";
        // Without mounted external storage the local copy is skipped, but the messages are still
        // stored, shown and uploaded below.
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
                // The buffer is sized by available() and filled by a single read() call, so the
                // whole recording is held in memory before it is written out.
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
        ArrayList<ChatPrivateMessage> messages = new ArrayList<>();
        // Builds one message per partner, taking uids and unames at the same index, so unames must
        // be at least as long as uids.
        for (int i = 0; i < activity.uids.size(); i++) {
            String uid = (String) activity.uids.get(i);
            String uname = (String) activity.unames.get(i);
            messages.add(new ChatPrivateMessage(UUID.randomUUID().toString(), uid, uname,
                    AccountHelper.getUserId((Context) activity), PreferenceStore.getUserName(activity), "", "", audioUrl,
                    System.currentTimeMillis(), 1, 1, 1));
        }
        // Each message is saved and passed to addMessage before the upload thread starts, so the
        // list updates at once whatever the upload does.
        for (ChatPrivateMessage message : messages) {
            activity.chatStore.savePrivateMessage(message);
            activity.addMessage(message);
        }
        // The upload task gets the same message objects that were just saved, along with the
        // recorded file and its id.
        new Thread(new ReadAndUploadAudioTask(activity, file, fileId, messages)).start();
    }

    /**
     * True only for exactly one id. History loading, the top-right button, read marking and
     * addMessage all depend on it.
     */
    final boolean isSingleChat() {
        return this.uids.size() == 1;
    }

    /**
     * Replaces the adapter's list with the stored messages between the current user and the single
     * partner; in a multi-partner chat it does nothing.
     */
    public final void loadMessages() {
        if (isSingleChat()) {
            this.messageAdapter.setMessages(this.chatStore.getPrivateMessages(AccountHelper.getUserId((Context) this), (String) this.uids.get(0)));
        }
    }

    /**
     * Ignored in multi-partner chats. In a private chat the message is appended only when its
     * getContent() equals the partner id.
     */
    public final void addMessage(ChatPrivateMessage message) {
        if (!isSingleChat()) {
            return;
        }
        if (message.getContent().equals(this.uids.get(0))) {
            this.messageAdapter.addMessage(message);
        }
    }

    /**
     * Short-circuits to false in multi-partner chats before uid is touched. In a private chat, a
     * null uid makes equals throw.
     */
    public final boolean isChatWith(String uid) {
        return isSingleChat() && uid.equals(this.uids.get(0));
    }

    public final boolean isListShown() {
        return this.chatList.isShown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // ImagePicker turns the activity result into a file path; null means there is no image to
        // send and the method does nothing.
        String imagePath = this.imagePicker.onActivityResult(this, requestCode, resultCode, imageReturnedIntent);
        if (imagePath != null) {
            // Network is checked before compressing, so no work is done while offline.
            if (!DeviceUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.nonet, Toast.LENGTH_LONG).show();
                return;
            }
            // A null Base64 string is treated as an unreadable image and only shows the error
            // toast.
            String base64Str = BitmapUtils.compressFileToBase64(imagePath);
            if (base64Str == null) {
                Toast.makeText(this, R.string.imgerror, Toast.LENGTH_LONG).show();
            } else {
                // Sending runs on a new thread so the main thread is not blocked.
                new Thread(new SendImagesRunnable(this, base64Str)).start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_chat_window);
        // Both lists are required: later code calls size() and get() on them without a null check.
        this.uids = (ArrayList) getIntent().getSerializableExtra("chatWithUids");
        this.unames = (ArrayList) getIntent().getSerializableExtra("chatWithUnames");
        this.voiceRecorder = new VoiceManager();

        this.rotateTo135Anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_to135);

        this.rotateTo0Anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_to0);
        this.chatStore = new ChatDatabase(this);
        this.topBackView = (TextView) findViewById(R.id.btn_chatwin_topback);
        this.attachButton = (Button) findViewById(R.id.btn_chatwin_bottomattach);
        this.sendButton = (Button) findViewById(R.id.btn_chatwin_bottomsend);
        this.sendLayout = (RelativeLayout) findViewById(R.id.layout_chatwin_bottomsend);
        this.editText = (EditText) findViewById(R.id.et_chatwin_edit);
        this.withWhoText = (TextView) findViewById(R.id.tv_chatwin_withwho);
        this.chatList = (ListView) findViewById(R.id.lv_chatwin);
        this.faceGrid = (GridView) findViewById(R.id.gv_chatwin_faces);
        this.attachLayout = (LinearLayout) findViewById(R.id.layout_chatwin_attatch);
        this.toPictureView = (TextView) findViewById(R.id.iv_chatwin_topicture);
        this.takePhotoView = (TextView) findViewById(R.id.iv_chatwin_takephoto);

        this.faceButton = (Button) findViewById(R.id.btn_chatwin_bottomface);
        this.voiceButton = (Button) findViewById(R.id.btn_chatwin_voice);

        this.topRightText = (TextView) findViewById(R.id.tv_chatwin_top_right);
        this.cancelVoiceLayout = (LinearLayout) findViewById(R.id.layout_cancelvoice);
        this.cancelVoiceIcon = (TextView) findViewById(R.id.iv_cancelvoice);

        // The top-right button is shown only for a private chat; otherwise it keeps whatever
        // visibility the layout gives it.
        if (isSingleChat()) {
            this.topRightText.setVisibility(View.VISIBLE);
            this.topRightText.setBackgroundResource(R.drawable.chat_geren);
            this.topRightText.setOnClickListener(new OpenFirstImageClickListener(this));
        }
        this.faceAdapter = new FaceGridAdapter(this);
        this.faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
        this.faceGrid.setAdapter(this.faceAdapter);
        this.messageAdapter = new ChatMessageAdapter(this);
        this.chatList.setAdapter(this.messageAdapter);
        // A single listener object is shared by the six clickable views set below.
        ChatActivityClickListener chatActivityClickListener = new ChatActivityClickListener(this);
        this.topBackView.setOnClickListener(chatActivityClickListener);
        this.attachButton.setOnClickListener(chatActivityClickListener);
        this.sendLayout.setOnClickListener(chatActivityClickListener);
        this.toPictureView.setOnClickListener(chatActivityClickListener);
        this.takePhotoView.setOnClickListener(chatActivityClickListener);
        this.faceButton.setOnClickListener(chatActivityClickListener);

        if (isSingleChat()) {
            this.withWhoText.setText(DeviceUtils.convertChinese((String) this.unames.get(0)));
            // History is marked read on open unless the caller passes noUpdateRead set to true.
            if (!getIntent().getBooleanExtra("noUpdateRead", false)) {
                this.chatStore.markPrivateRead(AccountHelper.getUserId((Context) this), (String) this.uids.get(0));
            }
        } else {
            // The group title formats the talksto string with the number of names; for example,
            // three partners pass the count 3.
            this.withWhoText.setText(DeviceUtils.convertChinese(getString(R.string.talksto, new Object[]{Integer.valueOf(this.unames.size())})));
        }
        this.imagePicker = new ImagePicker(this);

        // The threshold is set from 100 dp here, before the touch listener that may use it is
        // attached.
        this.cancelThreshold = DeviceUtils.dpToPx(this, 100.0f);
        this.voiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        this.editText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the face grid first, then the attach panel, and
        // only then leaves the screen.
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
        // Voice playback in the list is stopped whenever the screen leaves the foreground.
        this.messageAdapter.stopPlaying();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the chat notification. For a private chat it also reloads history on every
        // resume, so messages stored while paused appear.
        NotificationHelper.cancelNotification(this);
        if (isSingleChat()) {
            this.messageAdapter.setMessages(this.chatStore.getPrivateMessages(AccountHelper.getUserId((Context) this), (String) this.uids.get(0)));
        }
        super.onResume();
    }
}
