package com.android.riches.creater.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatGroupActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatPrivateMessage;
import com.android.riches.creater.chat.activities.friends.GrouperListActivity;
import com.android.riches.creater.chat.activities.records.NotificationHelper;
import com.android.riches.creater.chat.core.SocketSender;
import com.android.riches.creater.chat.db.ChatDatabase;
import com.android.riches.creater.idata.ServerConfig;
import com.android.riches.creater.notify.BootReceiver;
import com.android.riches.creater.utils.ActivityStack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import host.PhoneHost;
import host.Servers;

/**
 * The chat jobs as a user reaches them: an account logged in on the home screen,
 * a second user on the chat server speaking the protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@Rule
	public final Servers servers = new Servers();

	PhoneHost phone;
	HomeActivity home;
	ActivityController<HomeActivity> homeController;
	String uid;

	@Before
	public void setUp() {
		ShadowLog.stream = System.out;
		ActivityStack.clear();
		NotificationHelper.pendingOpenChat = false;
	}

	/** The chat connection and the activity list are static: the next test starts without them. */
	@After
	public void tearDown() {
		SocketSender.close();
		ActivityStack.clear();
		NotificationHelper.pendingOpenChat = false;
	}

	/** Registers an account, opens the home screen if none is open and logs in through its presenter. */
	void login(String email) throws Exception {
		String reg = post("/register", "email=" + email + "&pwd=secret1&name=me");
		uid = reg.substring(reg.indexOf(',') + 1).trim();
		if (home == null) {
			phone = new PhoneHost();
			homeController = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
			home = homeController.get();
		}
		home.loginPresenter.doLogin(email, "secret1", null, false);
		for (int i = 0; i < 60 && !SocketSender.isConnected(); i++) {
			idle(100);
		}
		idle(300);
	}

	/** Lets the main looper and the app's threads work, as long as the time given. */
	static void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	static String post(String path, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Opens the chat hub as the user does: the games tab, then its first cell, the circle. */
	ChatHomeActivity openHub() throws Exception {
		home.homeGameLayout.performClick();
		idle(200);
		GridView grid = home.findViewById(R.id.gv_chatwin_faces);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent next;
		do {
			next = Shadows.shadowOf(home).getNextStartedActivity();
		} while (!ChatHomeActivity.class.getName().equals(next.getComponent().getClassName()));
		phone.launch(ChatHomeActivity.class, next);
		phone.run(800);
		return (ChatHomeActivity) phone.top();
	}

	/** The row at the position as the list shows it. */
	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void clickDialog(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	ChatActivity chatWith(ChatHomeActivity hub) throws Exception {
		ListView friends = hub.friendsView.getListView();
		for (int i = 0; i < 50 && friends.getCount() == 0; i++) {
			phone.run(100);
		}
		row(friends, 0).performClick();
		phone.run(200);
		row(friends, 1).performClick();
		phone.run(800);
		return (ChatActivity) phone.top();
	}

	void send(Activity chat, String text) throws Exception {
		((EditText) chat.findViewById(R.id.et_chatwin_edit)).setText(text);
		chat.findViewById(R.id.layout_chatwin_bottomsend).performClick();
		phone.run(800);
	}

	@Test
	public void hubFindsAddsRemarksAndDeletesFriendsAndJoinsAGroup() throws Exception {
		login("hub@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			ChatHomeActivity hub = openHub();
			hub.findViewById(R.id.btn_chathome_search).performClick();
			phone.run(1500);
			ListView onlines = hub.findViewById(R.id.lv_chat_onlines);
			assertTrue(PhoneHost.texts(hub).contains("小王"));
			row(onlines, 0).performClick();
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			JSONObject request = wang.await("1003", 3000);
			assertEquals(uid, request.getString("uid"));

			hub.findViewById(R.id.btn_chathome_friends).performClick();
			phone.run(800);
			ListView friends = hub.friendsView.getListView();
			row(friends, 0).performClick();
			phone.run(200);
			assertTrue(PhoneHost.texts(hub).contains("我的好友 [1/1]\n小王\n在线"));
			row(friends, 1).performLongClick();
			AlertDialog remark = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) Shadows.shadowOf(remark).getView()).setText("老同学");
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			phone.run(800);
			row(friends, 0).performClick();
			phone.run(200);
			assertTrue(PhoneHost.texts(hub).contains("老同学"));
			row(friends, 1).performLongClick();
			clickDialog(DialogInterface.BUTTON_NEUTRAL);
			phone.run(800);
			assertTrue(PhoneHost.texts(hub).contains("我的好友 [0/0]"));

			hub.findViewById(R.id.btn_chathome_search).performClick();
			phone.run(300);
			hub.findViewById(R.id.btn_chat_searchr).performClick();
			phone.run(800);
			ListView found = hub.findViewById(R.id.lv_chat_groups);
			assertTrue(PhoneHost.texts(hub).contains("学习打卡群"));
			row(found, 1).performClick();
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			phone.run(800);
			hub.findViewById(R.id.btn_chathome_groups).performClick();
			phone.run(300);
			assertTrue(PhoneHost.texts(hub).contains("学习打卡群 [2]"));
		}
	}

	@Test
	public void privateChatSendsEmojiAndTextKeepsHistoryAndShowsReplies() throws Exception {
		login("talk@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			ChatActivity chat = chatWith(openHub());
			chat.findViewById(R.id.btn_chatwin_bottomface).performClick();
			android.widget.GridView faces = chat.findViewById(R.id.gv_chatwin_faces);
			faces.performItemClick(null, 0, 0);
			EditText edit = chat.findViewById(R.id.et_chatwin_edit);
			assertTrue(edit.getText().length() > 0);
			send(chat, edit.getText() + "在吗");
			JSONObject got = wang.await("1003", 3000);
			assertTrue(got.getString("content").endsWith("在吗"));
			wang.send("1003", "id", "r1", "toUid", uid, "content", "在的", "imageUrl", "", "audioUrl", "", "time", System.currentTimeMillis());
			phone.run(800);
			assertTrue(PhoneHost.texts(chat).contains("在吗\n在的"));

			chat.finish();
			ArrayList<ChatPrivateMessage> kept = new ChatDatabase(chat).getPrivateMessages(uid, "20001");
			assertEquals(3, kept.size());
			assertEquals("在的", kept.get(2).getCaption());
		}
	}

	@Test
	public void myGroupsAreRenamedAndDeletedByTheirCreator() throws Exception {
		login("mine@mail.example");
		servers.chat.addGroup("g6", "旧名字", "", uid, "me");
		ChatHomeActivity hub = openHub();
		hub.findViewById(R.id.btn_chathome_groups).performClick();
		phone.run(300);
		row(hub.getGroupsListView(), 0).performLongClick();
		AlertDialog manage = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText name = (EditText) ((android.view.ViewGroup) Shadows.shadowOf(manage).getView()).getChildAt(0);
		name.setText("新名字");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		phone.run(1000);
		assertTrue(PhoneHost.texts(hub).contains("新名字 [1]"));
		row(hub.getGroupsListView(), 0).performLongClick();
		clickDialog(DialogInterface.BUTTON_NEUTRAL);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		phone.run(1000);
		assertEquals(0, hub.getGroupsListView().getCount());
	}

	@Test
	public void photosAndHeldVoiceReachThePeerThroughTheUploadStore() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("media@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			ChatActivity chat = chatWith(openHub());
			takePhoto(chat);
			byte[] image = download(wang.await("1003", 4000).getString("imageUrl"));
			assertEquals((byte) 0xFF, image[0]);
			assertEquals((byte) 0xD8, image[1]);

			holdToTalk(chat);
			byte[] voice = download(wang.await("1003", 4000).getString("audioUrl"));
			assertEquals("#!AMR\n0123", new String(voice, StandardCharsets.UTF_8));
			// the phone's decoder knows the clip: two seconds
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
			View played = row(chat.chatList, 2);
			played.findViewById(R.id.layout_chat_rmsg).performClick();
			phone.run(500);
			assertTrue(((AnimationDrawable) played.findViewById(R.id.iv_chat_rmsg).getBackground()).isRunning());
		}
	}

	/** Takes a photo with the attach panel's camera, the test standing in for the camera app. */
	void takePhoto(Activity chat) throws Exception {
		chat.findViewById(R.id.btn_chatwin_bottomattach).performClick();
		chat.findViewById(R.id.iv_chatwin_takephoto).performClick();
		Intent camera;
		do {
			camera = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
		} while (!"android.media.action.IMAGE_CAPTURE".equals(camera.getAction()));
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Shadows.shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
		phone.run(1000);
	}

	/** Holds the talk button and speaks, the test filling the recording as the microphone would. */
	void holdToTalk(Activity chat) throws Exception {
		chat.findViewById(R.id.layout_chatwin_bottomsend).performClick();
		View hold = chat.findViewById(R.id.btn_chatwin_voice);
		long down = SystemClock.uptimeMillis();
		hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (File f : new File(com.android.riches.creater.idata.AppConfig.rootPath, "voice").listFiles()) {
			try (FileOutputStream out = new FileOutputStream(f)) {
				out.write("#!AMR\n0123".getBytes(StandardCharsets.UTF_8));
			}
		}
		hold.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
		phone.run(1000);
	}

	static byte[] download(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		return c.getInputStream().readAllBytes();
	}

	@Test
	public void aLongPressCopiesTextOpensImagesAndDeletesMessages() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
		login("menu@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			ChatActivity chat = chatWith(openHub());
			row(chat.chatList, 0).findViewById(R.id.layout_chat_lmsg).performLongClick();
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals("你好", clip.getText().toString());

			Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			post("/jsp_upload", "type=chatImg&uuid=p1&data=" + java.net.URLEncoder.encode(
					java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()), "UTF-8"));
			String url = ServerConfig.SERVER_URL + "/jsp_download?type=chatImg&file=p1.jpg";
			wang.send("1003", "id", "p1", "toUid", uid, "content", "", "imageUrl", url, "audioUrl", "", "time", System.currentTimeMillis());
			phone.run(1500);
			row(chat.chatList, 1).findViewById(R.id.layout_chat_lmsg).performLongClick();
			clickDialog(DialogInterface.BUTTON_NEUTRAL);
			Intent view = Shadows.shadowOf(chat).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(new File(view.getData().getPath()).length() > 0);

			row(chat.chatList, 0).findViewById(R.id.layout_chat_lmsg).performLongClick();
			clickDialog(DialogInterface.BUTTON_NEGATIVE);
			phone.run(300);
			assertEquals(1, chat.chatList.getCount());
			assertEquals(1, new ChatDatabase(chat).getPrivateMessages(uid, "20001").size());
		}
	}

	@Test
	public void hubSendsOneTextToEachTickedFriend() throws Exception {
		login("many@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王"); ChatPeer li = new ChatPeer("20002", "小李")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			li.send("1008", "toUid", uid, "content", "你好");
			ChatHomeActivity hub = openHub();
			ListView friends = hub.friendsView.getListView();
			row(friends, 0).performClick();
			phone.run(200);
			((android.widget.CheckBox) row(friends, 1).findViewById(R.id.cb_friends_child)).setChecked(true);
			((android.widget.CheckBox) row(friends, 2).findViewById(R.id.cb_friends_child)).setChecked(true);
			hub.findViewById(R.id.btn_chathome_send).performClick();
			phone.run(800);
			ChatActivity chat = (ChatActivity) phone.top();
			assertTrue(PhoneHost.texts(chat).contains("发给 2 位好友"));
			send(chat, "周末聚会");
			assertEquals("周末聚会", wang.await("1003", 3000).getString("content"));
			assertEquals("周末聚会", li.await("1003", 3000).getString("content"));
			assertTrue(chat.isFinishing());
		}
	}
	@Test
	public void groupChatRelaysTextAndTheCreatorRemovesAMember() throws Exception {
		login("group@mail.example");
		servers.chat.addGroup("g9", "读书会", "一起读书", uid, "me");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1022", "groupId", "g9");
			wang.await("1013", 3000);
			ChatHomeActivity hub = openHub();
			hub.findViewById(R.id.btn_chathome_groups).performClick();
			phone.run(300);
			assertTrue(PhoneHost.texts(hub).contains("读书会 [2]"));
			row(hub.getGroupsListView(), 0).performClick();
			phone.run(800);
			ChatGroupActivity chat = (ChatGroupActivity) phone.top();
			send(chat, "今晚读第三章");
			JSONObject got = wang.await("1005", 3000);
			assertEquals("今晚读第三章", got.getString("content"));
			wang.send("1005", "id", "w1", "groupId", "g9", "groupName", "读书会", "content", "好的",
					"imageUrl", "", "audioUrl", "", "time", System.currentTimeMillis());
			phone.run(800);
			assertTrue(PhoneHost.texts(chat).contains("今晚读第三章\n小王\n好的"));
			row(chat.chatList, 1).findViewById(R.id.layout_chat_lmsg).performLongClick();
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			assertEquals("好的", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

			chat.findViewById(R.id.tv_chatwin_top_right).performClick();
			phone.run(800);
			GrouperListActivity members = (GrouperListActivity) phone.top();
			ListView list = members.findViewById(R.id.lv_groupers);
			assertEquals(2, list.getCount());
			list.performItemClick(row(list, 1), 1, 1);
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			phone.run(800);
			assertEquals(1, list.getCount());
			JSONObject left = wang.await("1013", 3000);
			assertEquals(0, left.getJSONArray("groups").length());
		}
	}

	@Test
	public void groupPhotosAndVoiceReachTheMembers() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("groupmedia@mail.example");
		servers.chat.addGroup("g5", "摄影群", "", uid, "me");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1022", "groupId", "g5");
			ChatHomeActivity hub = openHub();
			hub.findViewById(R.id.btn_chathome_groups).performClick();
			phone.run(300);
			row(hub.getGroupsListView(), 0).performClick();
			phone.run(800);
			Activity chat = phone.top();
			takePhoto(chat);
			byte[] image = download(wang.await("1005", 4000).getString("imageUrl"));
			assertEquals((byte) 0xD8, image[1]);
			holdToTalk(chat);
			byte[] voice = download(wang.await("1005", 4000).getString("audioUrl"));
			assertEquals("#!AMR\n0123", new String(voice, StandardCharsets.UTF_8));
		}
	}

	@Test
	public void onlyTheCreatorRemovesMembersAndNeverHimself() throws Exception {
		login("member@mail.example");
		servers.chat.addGroup("g8", "茶话会", "", "20001", "小王");
		servers.chat.addGroup("g7", "球队", "", uid, "me");
		SocketSender.send("[{\"dataType\":\"1022\",\"uid\":\"" + uid + "\",\"uname\":\"me\",\"groupId\":\"g8\"}]");
		ChatHomeActivity hub = openHub();
		hub.findViewById(R.id.btn_chathome_groups).performClick();
		phone.run(300);
		assertTrue(PhoneHost.texts(hub).contains("茶话会 [2]\n球队 [1]"));

		ListView members = groupMembers(hub, 0);
		Object dialog = ShadowAlertDialog.getLatestDialog();
		members.performItemClick(row(members, 0), 0, 0);
		assertEquals(hub.getString(R.string.justcreater), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog == ShadowAlertDialog.getLatestDialog());

		members = groupMembers(hub, 1);
		members.performItemClick(row(members, 0), 0, 0);
		assertEquals(hub.getString(R.string.donotdelcreater), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog == ShadowAlertDialog.getLatestDialog());
	}

	/** Opens the group's chat from the hub, then its member list. */
	ListView groupMembers(ChatHomeActivity hub, int group) throws Exception {
		row(hub.getGroupsListView(), group).performClick();
		phone.run(800);
		phone.top().findViewById(R.id.tv_chatwin_top_right).performClick();
		phone.run(800);
		return phone.top().findViewById(R.id.lv_groupers);
	}

	@Test
	public void aMessageStaysWhenAcknowledgedAndIsDeletedWhenItCannotBeSent() throws Exception {
		login("ack@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			ChatActivity chat = chatWith(openHub());
			send(chat, "第一条");
			assertNotNull(wang.await("1003", 3000));
			phone.run(500);
			servers.chat.stop();
			phone.run(500);
			send(chat, "第二条");
			phone.run(800);
			ArrayList<ChatPrivateMessage> kept = new ChatDatabase(chat).getPrivateMessages(uid, "20001");
			assertEquals(2, kept.size());
			assertEquals("第一条", kept.get(1).getCaption());
			assertFalse(PhoneHost.texts(chat).contains("第二条"));
		}
	}

	@Test
	public void onlineFriendsComeFirst() throws Exception {
		login("order@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			wang.send("1008", "toUid", uid, "content", "你好");
			wang.await("1011", 3000);
		}
		try (ChatPeer li = new ChatPeer("20002", "小李")) {
			li.send("1008", "toUid", uid, "content", "你好");
			li.await("1011", 3000);
			ChatHomeActivity hub = openHub();
			row(hub.friendsView.getListView(), 0).performClick();
			phone.run(300);
			row(hub.friendsView.getListView(), 0);
			assertTrue(PhoneHost.texts(hub).contains("我的好友 [1/2]\n小李\n在线\n小王\n离线"));
		}
	}

	@Test
	public void chatScreensCloseWithoutTheHomeScreenOrALogin() throws Exception {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		com.android.riches.creater.cache.PreferenceStore.setUuid(app, "10001");
		phone = new PhoneHost();
		assertTrue(phone.launch(ChatHomeActivity.class, new Intent()).isFinishing());

		app.getSharedPreferences("uuid", 0).edit().clear().commit();
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		assertTrue(phone.launch(ChatHomeActivity.class, new Intent()).isFinishing());

		com.android.riches.creater.cache.PreferenceStore.setUuid(app, "10001");
		assertFalse(phone.launch(ChatHomeActivity.class, new Intent()).isFinishing());
	}

	@Test
	public void theConnectionComesBackWithTheNetworkAndAMessageOutsideItsChatIsNotified() throws Exception {
		login("notify@mail.example");
		try (ChatPeer wang = new ChatPeer("20001", "小王")) {
			SocketSender.close();
			new BootReceiver().onReceive(home, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
			for (int i = 0; i < 30 && !SocketSender.isConnected(); i++) {
				idle(100);
			}
			idle(300);
			wang.send("1006");
			assertTrue(wang.await("1007", 3000).getJSONArray("users").toString().contains(uid));
			wang.send("1008", "toUid", uid, "content", "你好");
			idle(800);
			NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
			assertEquals("小王", Shadows.shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
			assertTrue(NotificationHelper.pendingOpenChat);

			homeController.pause().resume();
			Intent next = Shadows.shadowOf(home).getNextStartedActivity();
			assertEquals(ChatHomeActivity.class.getName(), next.getComponent().getClassName());
			chatWith((ChatHomeActivity) phone.launch(ChatHomeActivity.class, next));
			assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
		}
	}
}
