/*
 * Drives the settings screen of HomeActivity: it binds the setup views, opens the dialogs behind
 * each entry (about, feedback, upload, clear cache and the enable/disable choices) and starts
 * background work for update checks, feedback and payment queries. Worker threads report back
 * through the shared handler, a SetupHandler built with this object. Single-choice dialogs keep
 * the picked row in a state field until the confirm listener reads it. Custom dialogs share one
 * dialog field, so each opener dismisses the previous dialog first.
 */
package com.android.riches.creater.setup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.HomePageController;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.setup.clock.ClockSetupController;
import com.android.riches.creater.utils.DesCipher;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.zxing.QrCodeEncoder;

import app.launcher.AppConfig;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SetupManager {
	/**
	 * The handler is created with this object, so it binds to the Looper of the constructing
	 * thread. Build SetupManager on the UI thread so that handled messages can touch views.
	 */
	Handler handler = new SetupHandler(this);

	private SetupAdapter listAdapter;
	/**
	 * Holds at most one custom dialog at a time (about, feedback or upload); the AlertDialogs
	 * built here are never stored in it.
	 */
	Dialog dialog;

	HomeActivity homeActivity;

	/**
	 * Bitmap shown in the about dialog; each time that dialog opens, the old bitmap is recycled
	 * and cleared before a new one is taken.
	 */
	BitmapDrawable aboutDrawable;

	/**
	 * Row picked in each single-choice dialog, where 0 stands for the preference being true. Each
	 * field is set from its preference when its dialog opens; for the decoder dialog,
	 * DecoderChoiceListener updates it and DecoderConfirmListener reads it.
	 */
	int decoderState;
	int gameState;
	int indexState;

	/**
	 * Builds the update request and handles the parsed result; both SyncTask and message 4 of
	 * SetupHandler go through it.
	 */
	UpdateChecker infoLoader;
	public ClockSetupController clockModule;
	/**
	 * Follows the same pattern as the state fields above, for showFloatCatDialog.
	 */
	int floatCatState;

	/**
	 * Type code "0", "1" or "2" chosen in the feedback dialog; it is reset to "0" every time that
	 * dialog opens.
	 */
	String feedbackType;

	/**
	 * Starts a SuccessCheckTask thread and refreshes the about icon right away, then creates the
	 * UpdateChecker that refresh relies on.
	 */
	public SetupManager(HomeActivity activity) {
		homeActivity = activity;
		new Thread(new SuccessCheckTask(this)).start();
		SupportInfo.refreshAboutIcon(homeActivity);

		infoLoader = new UpdateChecker(homeActivity);
	}

	/**
	 * Stores the encrypted payment record and starts the payment query.
	 * @param hContext context of HomeActivity
	 * @param handler for handleMessage
	 */
	public static void saveLoginInfo(Context hContext, Handler handler, String hTel, String hPasswd) {
		// The last payment result code and message are read from static fields of the payment
		// activity; a null message is stored as an empty string.
		String stp = String.valueOf(AlipayActivity.lastResultCode);
		String classId = AlipayActivity.lastMessage;
		if (classId == null) {
			classId = "";
		}
		String encTel = hTel;
		String encPasswd = hPasswd;
		try {
			// All four values are encrypted with the same DesCipher instance; for example, a
			// result code of 4 is stored as the encrypted text of "4".
			DesCipher cipher = new DesCipher();
			encTel = cipher.encrypt(hTel);
			encPasswd = cipher.encrypt(hPasswd);
			stp = cipher.encrypt(stp);
			classId = cipher.encrypt(classId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//save alipay userInfo
		SharedPreferences.Editor editor = hContext.getSharedPreferences("crc", Context.MODE_PRIVATE).edit();
		// The "crc" file pairs the current uuid with the encrypted values, and commit() writes it
		// before the query thread starts.
		editor.putString("uuid", PreferenceStore.getUuid(hContext));
		editor.putString("hm", encTel);
		editor.putString("otn", encPasswd);
		editor.putString("tp", stp);
		editor.putString("classId", classId);
		editor.commit();
		
		ProgressDialogUtils.showWithResId(hContext, R.string.charging, false);
		// The query task receives the plain phone and password rather than the encrypted ones, and
		// it reports through the caller's handler.
		new Thread(new AlipayQueryTask(hContext, hTel, hPasswd, handler)).start();
	}

	/**
	 * Shows the submitting progress, then sends the feedback on a worker thread. FeedbackSendTask
	 * takes content before type, unlike the parameter order of this method.
	 */
	static void submitFeedback(SetupManager manager, String type, String content, String tel) {
		ProgressDialogUtils.showWithResId(manager.homeActivity, R.string.submiting, true);
		new Thread(new FeedbackSendTask(manager, content, type, tel)).start();
	}

	/**
	 * Does nothing when no dialog is open; nulling the field keeps a dismissed dialog from being
	 * dismissed a second time.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	static void showAboutDialog(SetupManager manager) {
		manager.dismissDialog();
		View layout = LayoutInflater.from(manager.homeActivity).inflate(R.layout.dialog_about, null);
		TextView tvAbout = (TextView) layout.findViewById(R.id.tv_about);
		TextView tvWeb = (TextView) layout.findViewById(R.id.tv_about_web);
		TextView tvTel = (TextView) layout.findViewById(R.id.tv_about_tel);
		TextView tvPeople = (TextView) layout.findViewById(R.id.tv_about_people);
		TextView tvSina = (TextView) layout.findViewById(R.id.tv_about_sina);
		TextView tvTencent = (TextView) layout.findViewById(R.id.tv_about_tecent);
		Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
		ImageView ivAbout = (ImageView) layout.findViewById(R.id.iv_about);
		ImageView ivQrCode = (ImageView) layout.findViewById(R.id.iv_about2);
		// These defaults apply when SupportInfo.info is missing or a field is blank. People and
		// the two social account rows default to null, which hides those rows.
		String website = "http://www.company.example";
		String tel = "13000000000";
		String people = null;
		String sinaWeibo = null;
		String tencentWeibo = null;
		String intro = "";
		// The previous bitmap is recycled first, so a missing info or a missing icon leaves the
		// image without a background.
		BitmapRecycler.recycleDrawable(manager.aboutDrawable);
		manager.aboutDrawable = null;
		if (SupportInfo.info != null) {
			String infoWeb = SupportInfo.info.getWebsite();
			String infoTel = SupportInfo.info.getTel();
			String infoMobile = SupportInfo.info.getPhone();
			String infoPeople = SupportInfo.info.getPeople();
			String infoIntro = SupportInfo.info.getIntro();
			String infoSina = SupportInfo.info.getSinaWeibo();
			String infoTencent = SupportInfo.info.getTencentWeibo();
			String infoRemark = SupportInfo.info.getWchatNum();
			BitmapDrawable drawable = SupportInfo.getAboutIconDrawable(manager.homeActivity);
			if (infoWeb != null && infoWeb.trim().length() > 0) {
				website = infoWeb;
			}
			// fall back to the mobile number when no phone is set
			if (infoTel == null || infoTel.length() == 0) {
				infoTel = infoMobile;
			}
			// The fallback above tests length without trimming. A tel of "" with phone "123" shows
			// "123", but a tel of " " keeps " ", fails this trimmed check and leaves the default.
			if (infoTel != null && infoTel.trim().length() > 0) {
				tel = infoTel;
			}
			if (infoPeople != null && infoPeople.trim().length() > 0) {
				people = infoPeople;
			}
			if (infoSina != null && infoSina.trim().length() > 0) {
				sinaWeibo = infoSina;
			}
			if (infoTencent != null && infoTencent.trim().length() > 0) {
				tencentWeibo = infoTencent;
			}
			if (infoRemark != null) {
				infoRemark.trim().length();
			}
			if (infoIntro != null && infoIntro.trim().length() > 0) {
				// The intro is appended after a line break and two tabs, and the combined text is
				// rendered as HTML in tvAbout.
				intro = "\n\t\t" + infoIntro;
			}
			if (drawable != null) {
				manager.aboutDrawable = drawable;
			}
		}
		String agentName = AppConfig.getAgentName();
		// A non-blank agent name becomes a full-width comma followed by the name and is passed as
		// the format argument of R.string.about; otherwise the argument is empty.
		String agentSuffix = agentName != null && agentName.trim().length() != 0 ? "\uff0c" + agentName : "";
		String aboutText = manager.homeActivity.getString(R.string.about, agentSuffix);
		String webText = manager.homeActivity.getString(R.string.aboutnet) + website;
		String telText = manager.homeActivity.getString(R.string.abouttel) + tel;
		String peopleText;
		if (people != null) {
			peopleText = manager.homeActivity.getString(R.string.aboutpeople) + people;
		} else {
			peopleText = "";
		}
		String sinaText;
		if (sinaWeibo != null) {
			sinaText = manager.homeActivity.getString(R.string.aboutwblog) + sinaWeibo;
		} else {
			sinaText = "";
		}
		String tencentText;
		if (tencentWeibo != null) {
			tencentText = manager.homeActivity.getString(R.string.abouttecentwblog) + tencentWeibo;
		} else {
			tencentText = "";
		}
		tvAbout.setText(DeviceUtils.formatHtml(aboutText + intro));
		tvWeb.setText(webText);
		tvTel.setText(telText);
		// Optional rows are hidden rather than left blank when their text is empty.
		if (peopleText.length() > 0) {
			tvPeople.setText(DeviceUtils.formatHtml(peopleText));
		} else {
			tvPeople.setVisibility(View.GONE);
		}
		if (sinaText.length() > 0) {
			tvSina.setText(sinaText);
		} else {
			tvSina.setVisibility(View.GONE);
		}
		if (tencentText.length() > 0) {
			tvTencent.setText(tencentText);
		} else {
			tvTencent.setVisibility(View.GONE);
		}
		// The click listener receives the resolved website, which is either the default or the
		// value from info.
		tvWeb.setOnClickListener(new WebsiteClickListener(manager, website));
		if (manager.aboutDrawable != null) {
			ivAbout.setBackgroundDrawable(manager.aboutDrawable);
		}
		btnCancel.setOnClickListener(new CloseClickListener(manager));
		ivAbout.setOnClickListener(new AboutImageClickListener(manager));
		// The QR code encodes this address, rebuilt from the agent id and xid every time the
		// dialog opens.
		String qrUrl = "http://service.example:8080/RCService/fp?i=" + AppConfig.getRawAgentId()
				+ "&xid=" + AppConfig.getAgentXid();
		ivQrCode.setBackgroundDrawable(new SoftReference<BitmapDrawable>(new BitmapDrawable(
				manager.homeActivity.getResources(), QrCodeEncoder.encode(qrUrl))).get());
		manager.dialog = new Dialog(manager.homeActivity, R.style.dialogFullScreen);
		manager.dialog.setContentView(layout);
		manager.dialog.show();
		// Widens the window to ScreenAdapter's screen width once the dialog is shown.
		Window window = manager.dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ScreenAdapter.getScreenWidth();
		window.setAttributes(attributes);
	}

	/**
	 * Preselects row 0 when the preference is true and row 1 otherwise, and copies that row into
	 * indexState, so the state matches the shown selection even if the user confirms without
	 * tapping.
	 */
	static void showIndexDialog(SetupManager manager) {
		int checked;
		if (PreferenceStore.getShowIndex(manager.homeActivity)) {
			checked = 0;
		} else {
			checked = 1;
		}
		manager.indexState = checked;
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(manager.homeActivity);
		builder.setIcon(R.drawable.aaa_icon).setTitle(R.string.enableindex);
		builder.setSingleChoiceItems(R.array.enableDisable, checked, new ChoiceClickListener(manager))
				.setPositiveButton(R.string.sure, new IndexSaveListener(manager))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Same flow as showIndexDialog, applied to the float-cat preference and floatCatState.
	 */
	static void showFloatCatDialog(SetupManager manager) {
		int checked;
		if (PreferenceStore.getShowFloatCat(manager.homeActivity)) {
			checked = 0;
		} else {
			checked = 1;
		}
		manager.floatCatState = checked;
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(manager.homeActivity);
		builder.setIcon(R.drawable.aaa_icon).setTitle(R.string.enablefloatcat);
		builder.setSingleChoiceItems(R.array.enableDisable, checked, new FloatCatChoiceListener(manager))
				.setPositiveButton(R.string.sure, new FloatCatSaveListener(manager))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Same flow as showIndexDialog, applied to the game preference and gameState.
	 */
	static void showGameDialog(SetupManager manager) {
		int checked;
		if (PreferenceStore.getShowGame(manager.homeActivity)) {
			checked = 0;
		} else {
			checked = 1;
		}
		manager.gameState = checked;
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(manager.homeActivity);
		builder.setIcon(R.drawable.aaa_icon).setTitle(R.string.enablegame);
		builder.setSingleChoiceItems(R.array.enableDisable, checked, new GameChoiceListener(manager))
				.setPositiveButton(R.string.sure, new GameSaveListener(manager))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Row 0 means hard decoder first. Cancel leaves the preference alone, though decoderState
	 * keeps the last tapped row until the next open resets it.
	 */
	static void showDecoderDialog(SetupManager manager) {
		int checked;
		if (PreferenceStore.getHarderFirst(manager.homeActivity)) {
			checked = 0;
		} else {
			checked = 1;
		}
		manager.decoderState = checked;
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(manager.homeActivity);
		builder.setIcon(R.drawable.aaa_icon).setTitle(R.string.enableharddecoder);
		builder.setSingleChoiceItems(R.array.decoderarray, checked, new DecoderChoiceListener(manager))
				.setPositiveButton(R.string.sure, new DecoderConfirmListener(manager))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Only asks for confirmation: all the clearing happens in ClearCacheListener, and cancel does
	 * nothing.
	 */
	static void showClearCacheDialog(SetupManager manager) {
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(manager.homeActivity);
		builder.setIcon(R.drawable.aaa_icon);
		builder.setTitle(R.string.clearcache);
		builder.setMessage(R.string.sureclear);
		builder.setPositiveButton(R.string.sure, new ClearCacheListener(manager))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	static void showFeedbackDialog(SetupManager manager) {
		manager.dismissDialog();
		// Reset before showing, so a choice from an earlier session does not carry over.
		manager.feedbackType = "0";
		View layout = LayoutInflater.from(manager.homeActivity).inflate(R.layout.dialog_feedback, null);
		RadioGroup rgType = (RadioGroup) layout.findViewById(R.id.rg_fb_type);
		EditText etInput = (EditText) layout.findViewById(R.id.et_fb_input);
		EditText etTel = (EditText) layout.findViewById(R.id.et_fb_tel);
		Button btnSure = (Button) layout.findViewById(R.id.btn_fb_sure);
		Button btnCancel = (Button) layout.findViewById(R.id.btn_fb_cancel);
		TextView tvTypeTip = (TextView) layout.findViewById(R.id.tv_type_tip);
		TextView tvInputTip = (TextView) layout.findViewById(R.id.tv_feedinput_tip);
		TextView tvTelTip = (TextView) layout.findViewById(R.id.tv_tel_tip);
		ScreenAdapter.scaleTextSize(tvTypeTip, 25);
		ScreenAdapter.scaleTextSize(tvInputTip, 25);
		ScreenAdapter.scaleTextSize(tvTelTip, 25);
		ScreenAdapter.setViewSize(etInput, 0, 150);
		rgType.setOnCheckedChangeListener(new FeedbackTypeListener(manager));
		btnSure.setOnClickListener(new FeedbackSubmitListener(manager, etInput, etTel));
		btnCancel.setOnClickListener(new CancelClickListener(manager));
		// Stored in the shared dialog field, so that after a successful submit message 6 of
		// SetupHandler closes it through dismissDialog.
		manager.dialog = new Dialog(manager.homeActivity, R.style.dialogThemeWithTranBgDimen);
		manager.dialog.setContentView(layout);
		manager.dialog.show();
	}

	static String queryLastPay(SetupManager manager) {
		// Returns an empty string unless the stored record has a non-blank UID and ORDERNUM; other
		// values may be null and are passed on as they are.
		HashMap map = PreferenceStore.getCrcParams(manager.homeActivity);
		if (map != null) {
			String uid = (String) map.get("UID");
			String howMuch = (String) map.get("HOWMUCH");
			String orderNum = (String) map.get("ORDERNUM");
			String type = (String) map.get("TYPE");
			String classId = (String) map.get("CLASSID");
			if (uid != null && uid.trim().length() > 0 && orderNum != null && orderNum.trim().length() > 0) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("classId", classId);
				params.put("uid", uid);
				params.put("howMuch", howMuch);
				params.put("out_trade_no", orderNum);
				params.put("type", type);
				return HttpUtils.postForm(manager.homeActivity, ApiUrls.PAY_CHECK_URL, params);
			}
		}
		return "";
	}

	public final void initViews() {
		// Binds views into HomeActivity's fields. SetupHandler reads setupLayout, so this must run
		// before any message 0 is handled.
		homeActivity.setupLayout = (RelativeLayout) homeActivity.findViewById(R.id.layout_setup);
		homeActivity.setupInfoScrollView = (ScrollView) homeActivity.findViewById(R.id.sv_setup_info);
		homeActivity.setupMainView = homeActivity.findViewById(R.id.layout_setup_main);
		homeActivity.officeManager = new OfficeManager(homeActivity);
		homeActivity.setupListView = (ListView) homeActivity.findViewById(R.id.lv_setup);
		homeActivity.setupLogTextView = (TextView) homeActivity.findViewById(R.id.tv_setup_logunlog);
		homeActivity.setupLogLayout = (RelativeLayout) homeActivity.findViewById(R.id.layout_setup_logunlog);
		homeActivity.setupMyPageLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_mypage);
		homeActivity.setupMyOfficeLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_myoffice);
		homeActivity.setupDlOfficeLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_dloffice);
		homeActivity.setup21DayLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_xmytz21day);
		homeActivity.setupUploadLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_uploadmine);
		homeActivity.setupAboutLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_aboutme);
		homeActivity.setupMoreLayout = (RelativeLayout) homeActivity.findViewById(R.id.tv_setup_more);
		homeActivity.myOfficeLine = homeActivity.findViewById(R.id.line_setup_myoffice);
		homeActivity.dlOfficeLine = homeActivity.findViewById(R.id.line_setup_dloffice);
		
		// One listener instance is shared by all eight entries.
		SetupClickListener clickListener = new SetupClickListener(this, (byte) 0);
		homeActivity.setupLogLayout.setOnClickListener(clickListener);
		homeActivity.setupMyPageLayout.setOnClickListener(clickListener);
		homeActivity.setupMyOfficeLayout.setOnClickListener(clickListener);
		homeActivity.setupDlOfficeLayout.setOnClickListener(clickListener);
		homeActivity.setup21DayLayout.setOnClickListener(clickListener);
		homeActivity.setupUploadLayout.setOnClickListener(clickListener);
		homeActivity.setupAboutLayout.setOnClickListener(clickListener);
		homeActivity.setupMoreLayout.setOnClickListener(clickListener);

		listAdapter = new SetupAdapter(homeActivity);
		homeActivity.setupListView.setAdapter(listAdapter);
		homeActivity.setupListView.setOnItemClickListener(new SetupItemClickListener(this, (byte) 0));

		clockModule = new ClockSetupController(homeActivity);
		clockModule.setupViews();
		ScreenAdapter.setViewPadding(homeActivity.setupLayout, 10, 80, 10, 85);
	}

	public final void startPayActivity(int payType) {
		// A non-empty uuid is the signed-in test; otherwise only a toast is shown and no activity
		// starts.
		if (PreferenceStore.getUuid(homeActivity).length() > 0) {
			Intent intent = new Intent(homeActivity, AlipayActivity.class);
			intent.putExtra("payType", payType);
			homeActivity.startActivity(intent);
			homeActivity.overridePendingTransition(
					R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
		} else {
			ToastUtil.show(homeActivity, R.string.nologinpay,
					Toast.LENGTH_LONG);
		}
	}

	/**
	 * @param showProgress show progressDialog or not
	 */
	public final void refresh(boolean showProgress) {
		// The progress dialog is shown only for user requests, which matches SyncTask sending the
		// dismissing message 0 only in that case.
		if (showProgress) {
			ProgressDialogUtils.showWithResId(homeActivity, R.string.updating, true);
		}
		Thread requestThread = new Thread(new SyncTask(this, showProgress));
		requestThread.start();
	}

	public final void showOrderTab() {
		// Uses the static page controller from HomeActivity, so that controller must already
		// exist. All pages are hidden before the order layout is shown with its animation.
		HomePageController controller = HomeActivity.pageController;
		controller.hideAllViews();

		// Both header text views get the same title.
		controller.activity.headLoginTextView.setText(R.string.orderclass);
		controller.activity.headLandLoginTextView.setText(R.string.orderclass);

		controller.activity.layoutOrderClass.setVisibility(View.VISIBLE);
		controller.activity.layoutOrderClass.startAnimation(controller.activity.showAnimation);
		homeActivity.orderClassController.showAllOrders();
	}

	public final void showUploadDialog() {
		dismissDialog();
		
		View layout = LayoutInflater.from(homeActivity).inflate(R.layout.dialog_upload_mine, null);
		EditText etName = (EditText) layout.findViewById(R.id.et_upload_name);
		EditText etTel = (EditText) layout.findViewById(R.id.et_upload_tel);
		EditText etEmail = (EditText) layout.findViewById(R.id.et_upload_email);
		EditText etTitle = (EditText) layout.findViewById(R.id.et_upload_title);
		EditText etContent = (EditText) layout.findViewById(R.id.et_upload_content);
		EditText etUrl = (EditText) layout.findViewById(R.id.et_upload_url);
		Button btnSure = (Button) layout.findViewById(R.id.btn_upload_sure);
		Button btnCalcel = (Button) layout.findViewById(R.id.btn_upload_cancel);
		final LinesAdapter lAdapter = new LinesAdapter(homeActivity);
		// The label order sets the spinner positions: read is 0, audio 1, video 2 and product 3.
		lAdapter.setLines(new String[]{homeActivity.getString(R.string.typeread),
				homeActivity.getString(R.string.typeaudio),
				homeActivity.getString(R.string.typevideo),
				homeActivity.getString(R.string.typeproduct),
		});
		Spinner typeSpinner = (Spinner) layout.findViewById(R.id.et_upload_spinner);
		typeSpinner.setPromptId(R.string.uploadchosetype);
		typeSpinner.setAdapter(lAdapter);
		
	    ScreenAdapter.setViewSize(etName, 280, 0);
	    ScreenAdapter.setViewSize(etTel, 280, 0);
	    ScreenAdapter.setViewSize(etEmail, 280, 0);
	    ScreenAdapter.setViewSize(etTitle, 280, 0);
	    ScreenAdapter.setViewSize(etContent, 280, 0);
	    ScreenAdapter.setViewSize(etUrl, 280, 0);
	    ScreenAdapter.setViewSize(typeSpinner, 280, 0);
		
		// The submit listener receives all six fields and the spinner, to read when the button is
		// clicked.
		btnSure.setOnClickListener(new EmailSubmitListener(this,
				etName, etTel, etEmail, etTitle, etContent, etUrl, typeSpinner));
		btnCalcel.setOnClickListener(new HideClickListener(this));
		// Fills the shared dialog slot, which the dismissDialog call at the top has already
		// emptied.
		dialog = new Dialog(homeActivity, R.style.dialogThemeWithTranBgDimen);
		dialog.setContentView(layout);
		dialog.show();
	}
}
