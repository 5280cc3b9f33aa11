/*
 * Runs the form for writing a programe entry: title, content, name, password and three image slots
 * that hold upload uuids, with actions to preview, publish a new entry or update a chosen one.
 * Work that reaches the network runs on new threads built from the form's values, while this
 * activity shows a progress dialog. The static ProgrameRecordActivity.currentRecord is shared
 * state: when it is null the form works on a draft that onPause passes to
 * PreferenceStore.saveProData and onResume reads back from the "proData" preferences; when it is
 * set, the form shows that record and the draft is neither loaded nor saved. The activity finishes
 * itself on every pause unless finishOnPause was cleared just before, which is how the image
 * chooser and other screens keep it alive.
 */
package com.android.riches.creater.games.programe;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.AppState;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.chatwin.ImagePicker;
import com.android.riches.creater.games.WebViewController;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GameToolPrograme extends Activitys {
	private Button viewButton;
	private Button sendButton;
	private Button recordButton;
	private Button alterButton;// 修改
	private Button cancelButton;// 取消
	private Button backButton;

	EditText titleEdit;
	EditText contentEdit;
	EditText nameEdit;
	EditText pwdEdit;
	TextView imgView;
	TextView imgView2;
	TextView shareImgView;

	ScrollView scrollView;
	RelativeLayout viewLayout;

	private WebView webView;
	WebViewController programeWebRenderer;

	Handler uiHandler = new ProgrameHandler(this);
	/**
	 * Request code for the system image chooser; onActivityResult tests the literal 1004, so both
	 * values have to change together.
	 */
	private static final int IMG_RETURN_CODE = 1004;
	/**
	 * Set true on each resume and cleared only by the back key, so a draft wiped on exit is not
	 * written back by the onPause that follows.
	 */
	private boolean saveDraft;

	/**
	 * Set true on each resume, so leaving the screen finishes the activity by default; pickImage
	 * and cancelFinishOnPause clear it just before another screen opens on top.
	 */
	boolean finishOnPause;

	/**
	 * Record whose values were last put into the form, so later resumes keep the user's edits.
	 */
	private ProgramRecord loadedRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_game_tools_programe);

		titleEdit = (EditText) findViewById(R.id.et_gametool_pub_title);
		contentEdit = (EditText) findViewById(R.id.et_gametool_pub_content);
		nameEdit = (EditText) findViewById(R.id.et_gametool_pub_name);
		pwdEdit = (EditText) findViewById(R.id.et_gametool_pub_pwd);
		imgView = (TextView) findViewById(R.id.et_gametool_pub_img);
		imgView2 = (TextView) findViewById(R.id.et_gametool_pub_img2);
		shareImgView = (TextView) findViewById(R.id.et_gametool_pub_shareimg);
		viewButton = (Button) findViewById(R.id.btn_gametool_pub_view);
		sendButton = (Button) findViewById(R.id.btn_gametool_pub_send);
		recordButton = (Button) findViewById(R.id.btn_gametool_pub_record);
		alterButton = (Button) findViewById(R.id.btn_gametool_pub_alter);
		cancelButton = (Button) findViewById(R.id.btn_gametool_pub_cancel);
		scrollView = (ScrollView) findViewById(R.id.sv_gametool_pubprograme);
		viewLayout = (RelativeLayout) findViewById(R.id.layout_gametool_viewprograme);
		backButton = (Button) findViewById(R.id.btn_gametool_backtopub);
		webView = (WebView) findViewById(R.id.wv_programe_view);
		ScreenAdapter.setViewSize(backButton, 0, 60);
		DeviceUtils.setWebViewUserAgent(webView);
		programeWebRenderer = new WebViewController();
		programeWebRenderer.attachWebView(this, webView);
		// One ProgrameClickHandler instance serves all nine clickable views below.
		ProgrameClickHandler clickListener = new ProgrameClickHandler(this);
		viewButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		recordButton.setOnClickListener(clickListener);
		alterButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		imgView.setOnClickListener(clickListener);
		imgView2.setOnClickListener(clickListener);
		shareImgView.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared record here means the next time the form opens it starts from the
		// saved draft rather than the record chosen before.
		ProgrameRecordActivity.currentRecord = null;
		super.onDestroy();
	}

	/**
	 * 获取图片地址
	 */
	final void pickImage(int which) {
		// Slot 1 is the top image, 2 the bottom image and 3 the share image; the old uuid is
		// cleared before a new one is picked, and any other value clears nothing.
		switch (which) {
		case 1:
			imgView.setText("");
			break;
		case 2:
			imgView2.setText("");
			break;
		case 3:
			shareImgView.setText("");
			break;
		}
		// Without mounted external storage no chooser is started and only a toast is shown.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// Cleared before the chooser starts so the onPause it causes does not finish this
				// form.
				finishOnPause = false;
				Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
				picIntent.setType("image/*"); // 获得所有图片
				startActivityForResult(picIntent, IMG_RETURN_CODE);
			} catch (Exception e) {
				e.printStackTrace();
				chooseImageFromList(which);
			}
		} else {
			ToastUtil.showToast(this, R.string.nosd, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Slot from 1 to 3 recorded by chooseImage, so the fallback in onActivityResult can reopen the
	 * browser for that slot.
	 */
	int imgSlot;

	/**
	 * Opens the UserIconPicker file browser; the IndexedUuidCallback carries the slot number the
	 * uploaded uuid belongs to.
	 */
	private void chooseImageFromList(int which) {
		new UserIconPicker(GameToolPrograme.this)
				.showFileBrowser(new IndexedUuidCallback(this, which));
	}

	/**
	 * Reads the slot's current text; exactly 36 characters, the length of a canonical UUID string,
	 * counts as an already uploaded image and triggers a confirm dialog whose positive button goes
	 * on through SelectImageListener. An empty slot has length 0 and goes straight to pickImage.
	 */
	static void chooseImage(GameToolPrograme programe, int which) {
		programe.imgSlot = which;
		String current;
		switch (which) {
		case 1:
			current = programe.imgView.getText().toString().trim();
			break;
		case 2:
			current = programe.imgView2.getText().toString().trim();
			break;
		case 3:
			current = programe.shareImgView.getText().toString().trim();
			break;
		default:
			current = null;
			break;
		}
		// 已有上传图片的uuid时，先确认是否重新选择
		if (current.length() == 36) {
			AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(programe);
			builder.setIcon(R.drawable.aaa_icon);
			builder.setTitle(R.string.regtip);
			builder.setMessage(R.string.pubprogamereimgtip);
			builder.setPositiveButton(R.string.sure,
					new SelectImageListener(programe, which))
					.setNegativeButton(R.string.cancel, null).create().show();
		} else {
			programe.pickImage(which);
		}
	}

	/**
	 * Swaps the form for the preview layout and loads the given content into the web view;
	 * showForm and the back key swap them back.
	 */
	static void showPreview(GameToolPrograme programe, String content) {
		programe.scrollView.setVisibility(View.GONE);
		programe.viewLayout.setVisibility(View.VISIBLE);
		programe.programeWebRenderer.loadUrl(content);
	}

	/**
	 * Turns each <br/> back into a newline for the share text and copies the url to the clipboard
	 * before the dialog opens. The positive and neutral buttons pass the same uuid, title, text
	 * and url to ShareSendListener and AlterSendListener.
	 */
	static void showPublishSuccess(GameToolPrograme programe, String uuid,
			String url, String title, String details) {
		String content = details.replace("<br/>", "\n");
		DeviceUtils.copyText(programe, url);
		String message = programe.getString(R.string.pubsuctip, url);
		DialogBuilders.newDialogBuilder(programe).setIcon(R.drawable.aaa_icon)
				.setTitle(R.string.regtip).setMessage(message)
				.setPositiveButton(R.string.sharetecentmm,
						new ShareSendListener(programe, uuid, title, content, url))
				.setNeutralButton(R.string.sharetecentmmcircle,
						new AlterSendListener(programe, uuid, title, content, url))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * With alter true, the record in currentRecord is updated by its uuid through
	 * ProgrameUpdateTask; with alter false, a new entry is sent through ProgrameSendTask. Alter
	 * with no chosen record shows a toast and sends nothing. Title, content, name and password are
	 * checked in that order and only the first empty one is reported. The image slots are not
	 * checked and may be empty.
	 */
	static void submitPrograme(GameToolPrograme programe, boolean alter) {
		if (alter && ProgrameRecordActivity.currentRecord == null) {
			ToastUtil.showToast(programe, R.string.choserecordfirst, Toast.LENGTH_LONG);
		} else {
			String title = programe.titleEdit.getText().toString().trim();
			String details = programe.contentEdit.getText().toString().trim();
			// The two-character \r\n is replaced first so it becomes one break: "a\r\nb" gives
			// "a<br/>b", while replacing \n first would give "a\r<br/>b" and then "a<br/><br/>b".
			String content = details.replace("\r\n", "<br/>")
					.replace("\n", "<br/>").replace("\r", "<br/>");
			String name = programe.nameEdit.getText().toString().trim();
			String pwd = programe.pwdEdit.getText().toString().trim();
			String imgUrl = programe.imgView.getText().toString().trim();
			String imgUrlBottom = programe.imgView2.getText().toString().trim();
			String shareImgUrl = programe.shareImgView.getText().toString().trim();
			if (title.length() == 0) {
				ToastUtil.showToast(programe, R.string.pubprogametitlenulltip, Toast.LENGTH_SHORT);
			} else if (details.length() == 0) {
				ToastUtil.showToast(programe, R.string.pubprogamecontentnulltip, Toast.LENGTH_SHORT);
			} else if (name.length() == 0) {
				ToastUtil.showToast(programe, R.string.pubprogamenamenulltip, Toast.LENGTH_SHORT);
			} else if (pwd.length() == 0) {
				ToastUtil.showToast(programe, R.string.pubprogamepwdnulltip, Toast.LENGTH_SHORT);
			} else {
				ProgressDialogUtils.showWithResId(programe, R.string.submiting, true);
				if (alter) {
					if (ProgrameRecordActivity.currentRecord != null) {
						String uuid = ProgrameRecordActivity.currentRecord.getUuid();
						new Thread(new ProgrameUpdateTask(programe, uuid, title,
								content, imgUrl, imgUrlBottom, shareImgUrl, name,
								pwd)).start();
					} else {
						ToastUtil.showToast(programe, R.string.choserecordfirst, Toast.LENGTH_LONG);
					}
				} else {
					new Thread(new ProgrameSendTask(programe, title, imgUrl,
							imgUrlBottom, shareImgUrl, content, name, pwd)).start();
				}
			}
		}
	}

	/**
	 * Uses the same checks and newline conversion as submitPrograme, but leaves out the share
	 * image and ignores currentRecord; DemoPublishTask gets the values on a new thread.
	 */
	static void previewPrograme(GameToolPrograme programe) {
		String title = programe.titleEdit.getText().toString().trim();
		String details = programe.contentEdit.getText().toString().trim();
		String content = details.replace("\r\n", "<br/>")
				.replace("\n", "<br/>").replace("\r", "<br/>");
		String name = programe.nameEdit.getText().toString().trim();
		String pwd = programe.pwdEdit.getText().toString().trim();
		String imgUrl = programe.imgView.getText().toString().trim();
		String imgUrlBottom = programe.imgView2.getText().toString().trim();
		if (title.length() == 0) {
			ToastUtil.showToast(programe, R.string.pubprogametitlenulltip, Toast.LENGTH_SHORT);
		} else if (details.length() == 0) {
			ToastUtil.showToast(programe, R.string.pubprogamecontentnulltip, Toast.LENGTH_SHORT);
		} else if (name.length() == 0) {
			ToastUtil.showToast(programe, R.string.pubprogamenamenulltip, Toast.LENGTH_SHORT);
		} else if (pwd.length() == 0) {
			ToastUtil.showToast(programe, R.string.pubprogamepwdnulltip, Toast.LENGTH_SHORT);
		} else {
			ProgressDialogUtils.showWithResId(programe, R.string.submiting, true);
			new Thread(new DemoPublishTask(programe, title, imgUrl,
					imgUrlBottom, content, name, pwd)).start();
		}
	}

	/**
	 * Lets other classes keep this activity alive across the next pause, since onPause finishes it
	 * whenever the flag is still true.
	 */
	static void cancelFinishOnPause(GameToolPrograme programe) {
		programe.finishOnPause = false;
	}

	@Override
	protected void onResume() {
		// The flags are reset on each resume, so a change made before the last pause lasts for one
		// pause only.
		finishOnPause = true;// 默认在pause时销毁
		AppState.active = false;
		saveDraft = true;
		Map<String, String> hashMap = new HashMap<String, String>();
		// Mode 0 is MODE_PRIVATE; the "" defaults leave the fields empty when nothing has been
		// saved yet.
		SharedPreferences preferences = getSharedPreferences("proData", 0);
		hashMap.put("TITLE", preferences.getString("title", ""));
		hashMap.put("DETAILS", preferences.getString("details", ""));
		hashMap.put("IMGUID", preferences.getString("imgUid", ""));
		hashMap.put("IMGUIDBOTTOM", preferences.getString("imgUidBottom", ""));
		hashMap.put("SHAREIMGUID", preferences.getString("shareImgUid", ""));
		hashMap.put("NAME", preferences.getString("name", ""));
		hashMap.put("PWD", preferences.getString("pwd", ""));
		// The draft is loaded only when no record is chosen, so it never overwrites a record shown
		// for editing.
		if (ProgrameRecordActivity.currentRecord == null) {
			titleEdit.setText(DeviceUtils.convertChinese(hashMap.get("TITLE")));
			contentEdit.setText(DeviceUtils.convertChinese(hashMap.get("DETAILS")));
			imgView.setText(hashMap.get("IMGUID"));
			imgView2.setText(hashMap.get("IMGUIDBOTTOM"));
			shareImgView.setText(hashMap.get("SHAREIMGUID"));
			nameEdit.setText(DeviceUtils.convertChinese(hashMap.get("NAME")));
			pwdEdit.setText(hashMap.get("PWD"));
		}
		// 是否有修改的的数据
		if (ProgrameRecordActivity.currentRecord != null
				&& ProgrameRecordActivity.currentRecord != loadedRecord) {
			ProgramRecord record = ProgrameRecordActivity.currentRecord;
			loadedRecord = record;
			titleEdit.setText(record.getTitle());
			contentEdit.setText(record.getContent());
			imgView.setText(record.getImgUrl());
			imgView2.setText(record.getImgUrlBottom());
			shareImgView.setText(record.getShareImgUrl());
			nameEdit.setText(record.getName());
			// The password is never filled from a record; the user has to type it again, and
			// submitPrograme rejects an empty one.
			pwdEdit.setText("");
		}
		super.onResume();
	}

	final void showForm() {
		viewLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only a RESULT_OK answer to request 1004 is handled. A resolved path is uploaded through
	 * UserIconPicker with an ImageUuidCallback. A null intent or a path that cannot be resolved
	 * falls back to the in-app browser for the slot stored in imgSlot.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 结果码不等于取消时候
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case 1004:

				String picPath = null;

				if (data != null) {
					picPath = ImagePicker.getPathFromUri(data.getData(), this);
				}

				if (picPath != null && picPath.length() > 0) {
					UserIconPicker picker = new UserIconPicker(
							GameToolPrograme.this);
					picker.uploadIcon(picPath, new ImageUuidCallback(this));
				} else {
					chooseImageFromList(imgSlot);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The draft is written only in draft mode, so edits to a chosen record never replace the saved
	 * draft; after that the activity finishes if finishOnPause is still set.
	 */
	@Override
	protected void onPause() {
		if (saveDraft && ProgrameRecordActivity.currentRecord == null) {
			String title = titleEdit.getText().toString().trim();
			String details = contentEdit.getText().toString().trim();
			String imgUrl = imgView.getText().toString().trim();
			String imgUrlBottom = imgView2.getText().toString().trim();
			String shareImgUrl = shareImgView.getText().toString().trim();
			String name = nameEdit.getText().toString().trim();
			String pwd = pwdEdit.getText().toString().trim();
			PreferenceStore.saveProData(this, title, details, imgUrl,
					imgUrlBottom, shareImgUrl, name, pwd);
		}
		if (finishOnPause) {
			finish();
		}
		super.onPause();
	}

	/**
	 * While the preview is showing, back returns to the form and the key is consumed. Otherwise
	 * back wipes the saved draft with nulls and clears saveDraft so the onPause that follows does
	 * not store the form again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewLayout.isShown()) {
				// 返回到设置值
				showForm();
				return true;
			}
			saveDraft = false;
			PreferenceStore.saveProData(this, null, null, null, null, null, null, null);
		}
		return super.onKeyDown(keyCode, event);
	}

}
