/*
 * Drives batch sending of messages or e-mails to selected contacts. sendMms checks the send limits
 * and sendEmail checks the content and the selection; then showSendList builds one personalized
 * MmsBean per contact and shows them in a non-cancelable dialog. startAuth runs MultiMmsAuthTask
 * on a new thread, and its code comes back through HomeHandler into handleAuth, which either
 * starts the adapter sending or dismisses the list with a notice. The fields are package state
 * that the helper listeners read and replace. handleAuth uses listAdapter, so a send list must
 * have been shown before it runs.
 */
package com.android.riches.creater.contact.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.DefaultMmsProvider;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.mmsedit.MailSenderItem;
import com.android.riches.creater.contact.home.mmsedit.MmsBean;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsSendAdapter;
import com.android.riches.creater.contact.util.ActivityHolder;
import com.android.riches.creater.contact.util.ContactHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class MmsSendController {
	/**
	 * Context for dialogs, toasts and string lookups; closeScreen finishes it.
	 */
	MmsEditActivity activity;
	/**
	 * Store of send counts and sender accounts: sendMms and checkEmailLimit read it, and
	 * handleAuth and the listeners update it.
	 */
	TeamStore sendLimiter;
	/**
	 * Replaced on each showSendList call; handleAuth and SendProgressListener read it.
	 */
	MmsSendAdapter listAdapter;
	PopupWindow popupWindow;
	ContactHelper loadingHelper;
	private ArrayList selectedItems;
	/**
	 * Non-null only while a send list is open; dismissSendList sets it back to null.
	 */
	Dialog sendListDialog;
	Dialog senderEditDialog;
	/**
	 * Created first in the constructor so that the background tasks always find a handler to post
	 * to.
	 */
	Handler handler;

	public MmsSendController(MmsEditActivity activity,
			TeamStore sendLimiter, ContactHelper loadingHelper) {
		handler = new HomeHandler(this);
		this.activity = activity;
		this.sendLimiter = sendLimiter;
		this.loadingHelper = loadingHelper;
	}

	// result code from the authorization check: 1 allowed, 2 payment needed, 3 not logged on
	void handleAuth(int result, boolean isMMS) {
		switch (result) {
		case 1:
			if (isMMS) {
				// Only MMS sends add to the call count, by the number of rows in the list, and
				// this happens before sending starts.
				sendLimiter.addCallCount(listAdapter.getCount());
			}
			listAdapter.startSending(new SendProgressListener(this, isMMS),
					new SendResultHandler(this), isMMS);
			break;
		case 2:
			dismissSendList();
			// No payment dialog is shown over a screen that is already finishing.
			if (activity != null && activity instanceof Activity
					&& activity.isFinishing()) {
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.tip);
			builder.setMessage(R.string.needpay);
			builder.setPositiveButton(R.string.buy, new PayClickListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
			break;
		case 3:
			dismissSendList();
			Toast.makeText(activity, R.string.needlogon, Toast.LENGTH_LONG)
					.show();
			break;
		// Any other code, including the 4 that MultiMmsAuthTask keeps on an empty or non-numeric
		// reply, counts as a failed authorization.
		default:
			dismissSendList();
			Toast.makeText(activity, R.string.authfail, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}

	/**
	 * Shows a drop-down under the anchor with the add, edit and delete sender actions. All three
	 * share one PopupClickListener that holds the chooser's selection as it was when the popup
	 * opened.
	 */
	void showSenderPopup(MmsChooserAdapter senderChooser, View anchor) {
		ArrayList selected = senderChooser.getSelectedItems();
		PopupClickListener clickListener = new PopupClickListener(this,
				senderChooser, selected);
		View popupView = LayoutInflater.from(activity).inflate(
				R.layout.popwin_edit_mail, null);
		LinearLayout addLayout = (LinearLayout) popupView
				.findViewById(R.id.layout_pop_addemail);
		LinearLayout editLayout = (LinearLayout) popupView
				.findViewById(R.id.layout_pop_editemail);
		LinearLayout delLayout = (LinearLayout) popupView
				.findViewById(R.id.layout_pop_delemail);
		addLayout.setOnClickListener(clickListener);
		editLayout.setOnClickListener(clickListener);
		delLayout.setOnClickListener(clickListener);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup close it;
		// PopupDismissListener then clears popupWindow.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(anchor, 0, 1);
	}

	/**
	 * Builds the sender form, replacing any form already open. Edits are prefilled from the
	 * selected sender; new senders start with port 25 and the welcome text.
	 */
	void showSenderEditDialog(MmsChooserAdapter senderAdapter, boolean isNew) {
		dismissSenderEdit();
		senderEditDialog = new Dialog(activity, R.style.dialogThemeWithBgDimen);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.dialog_edit_sendermail, null);
		EditText email = (EditText) layout.findViewById(R.id.et_myemail);
		EditText pwd = (EditText) layout.findViewById(R.id.et_mypwd);
		EditText smtp = (EditText) layout.findViewById(R.id.et_smtp);
		EditText port = (EditText) layout.findViewById(R.id.et_port);
		EditText welcome = (EditText) layout.findViewById(R.id.et_welcome);
		final LinearLayout btnLeftLayout = (LinearLayout) layout
				.findViewById(R.id.layout_btnleft);
		final LinearLayout btnRightLayout = (LinearLayout) layout
				.findViewById(R.id.layout_btnright);
		port.setText("25");
		welcome.setText(R.string.welcomcontent);
		smtp.setOnFocusChangeListener(new EmailFocusListener(this, isNew, smtp,
				email));
		if (!isNew) {
			ArrayList selected = senderAdapter.getSelectedItems();
			// With more or fewer than one selected sender the form keeps its defaults.
			if (selected.size() == 1) {
				MailSenderItem item = (MailSenderItem) selected.get(0);
				email.setText(item.getEmail());
				pwd.setText(item.getPassword());
				smtp.setText(item.getSmtp());
				port.setText(item.getPort());
				welcome.setText(item.getWelcome());
			}
		}
		SenderFormClickListener btnClick = new SenderFormClickListener(this,
				email, pwd, smtp, port, welcome, isNew, senderAdapter);
		btnLeftLayout.setOnClickListener(btnClick);
		btnRightLayout.setOnClickListener(btnClick);
		senderEditDialog.setContentView(layout);
		senderEditDialog.show();
	}

	/**
	 * Lets the user change one row's text; InputConfirmListener is handed the field, the adapter
	 * and the position.
	 */
	void showItemEditDialog(MmsSendAdapter adapter, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.singleedit);
		EditText input = new EditText(activity);
		input.setHint(R.string.inputmmstip);
		input.setBackgroundResource(R.drawable.selector_edittext);
		input.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		input.setText(adapter.getBean(position).getContent());
		builder.setView(input);
		builder.setPositiveButton(R.string.sure,
				new InputConfirmListener(this, input, adapter, position))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Shows the waiting indicator, then checks authorization on a new thread. The result arrives
	 * as message 0, whose handling dismisses the indicator and calls handleAuth.
	 */
	void startAuth(String text, boolean isMMS) {
		loadingHelper.showWaiting();
		new Thread(new MultiMmsAuthTask(this, isMMS, text)).start();
	}

	/**
	 * Builds one bean per selected ContactInfo, with a greeting chosen by the stored region mode,
	 * then shows the send-list dialog. isMMS chooses between the country-code section and the
	 * sender-account list.
	 */
	private void showSendList(ArrayList selectedList, String content,
			boolean isMMS) {
		ArrayList datas = new ArrayList();
		int actualModeId = DefaultMmsProvider.getRegionMode(activity);

		// prefix each message with a greeting built from the contact's fields
		for (Iterator it = selectedList.iterator(); it.hasNext();) {
			ContactInfo item = (ContactInfo) it.next();
			String salutation = item.getLabel();
			String message = "";
			// A non-blank label always wins, and the mode is consulted only without one. For
			// example, label "Boss" and content "Hi" give "Boss，Hi", joined by a full-width comma.
			if (salutation.trim().length() > 0) {
				message = salutation + "\uff0c" + content;
			} else {
				switch (actualModeId) {
				case 1:
					message = activity.getString(R.string.welzong, item.getFamilyName(),
							content);
					break;
				case 2:
					salutation = item.getTitle();
					// A title that is null, empty or the literal text "null" falls back to the
					// manager string, so family name "Wang" with no title gives "Wang" + manager +
					// "，" + content.
					if (salutation == null || "null".equals(salutation) || salutation.length() == 0) {
						salutation = activity.getString(R.string.manager);
					}
					message = item.getFamilyName() + salutation + "\uff0c" + content;
					break;
				case 3:
					salutation = item.getTitle();
					if (salutation == null || "null".equals(salutation) || salutation.length() == 0) {
						salutation = activity.getString(R.string.manager);
					}
					message = item.getFamilyName() + item.getGivenName() + salutation + "\uff0c" + content;
					break;
				case 4:
					// A gender that matches the female or male resource is swapped for its polite
					// form, any other value is used as given, and an empty gender leaves just the
					// content.
					salutation = item.getGender();
					if (salutation == null || "null".equals(salutation) || salutation.length() <= 0) {
						message = content;
					} else {
						if (salutation.equals(activity.getString(R.string.female))) {
							salutation = activity.getString(R.string.ladies);
						} else if (salutation.equals(activity.getString(R.string.male))) {
							salutation = activity.getString(R.string.gentalmen);
						}
						message = item.getFamilyName() + salutation + "\uff0c" + content;
					}
					break;
				case 5:
					salutation = item.getGender();
					if (salutation == null || "null".equals(salutation) || salutation.length() <= 0) {
						message = content;
					} else {
						if (salutation.equals(activity.getString(R.string.female))) {
							salutation = activity.getString(R.string.ladies);
						} else if (salutation.equals(activity.getString(R.string.male))) {
							salutation = activity.getString(R.string.gentalmen);
						}
						message = item.getFamilyName() + item.getGivenName() + salutation + "\uff0c"
								+ content;
					}
					break;
				case 6:
					message = item.getFamilyName() + item.getGivenName() + "\uff0c" + content;
					break;
				case 7:
					salutation = item.getLabel();
					if (salutation.trim().length() > 0) {
						message = salutation + "\uff0c" + content;
					} else {
						message = content;
					}
					break;
				// Mode 0, or any mode not listed, sends the content unchanged.
				default:
					message = content;
				}
			}
			// The display name is the family name followed by the given name, with no separator.
			MmsBean md = new MmsBean(
					(new StringBuilder(String.valueOf(item.getFamilyName()))).append(
							item.getGivenName()).toString(),
					item.getNormalizedNumber(), item.getSecondaryNumber(), message);
			datas.add(md);
		}

		// Any earlier send list is dismissed before the new one replaces sendListDialog.
		dismissSendList();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.dialog_sendlist, null);
		Button btnSend = (Button) layout.findViewById(R.id.btn_send);
		Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
		ListView listView = (ListView) layout
				.findViewById(R.id.lv_contents);
		layout.findViewById(R.id.layout_infos).setVisibility(
				isMMS ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.layout_addcountrycode).setVisibility(
				isMMS ? View.VISIBLE : View.GONE);
		final MmsChooserAdapter senderChooser;
		
		// MMS sends have no sender chooser, so null is what reaches SendClickListener.
		if (isMMS) {
			senderChooser = null;
		} else {
			Button editSenderButton = (Button) layout
					.findViewById(R.id.btn_editsender);
			ListView ssenderListview = (ListView) layout
					.findViewById(R.id.lv_senders);
			senderChooser = new MmsChooserAdapter(activity,
					sendLimiter);
			ssenderListview.setAdapter(senderChooser);
			editSenderButton
					.setOnClickListener(new EditSenderClickListener(this, senderChooser, layout));
		}
		
		
		
		// Both choice-dialog openers and SendClickListener receive this same two-element array, so
		// they can share the from and to choices.
		final int[] modes = new int[2];
		// The stored region mode is reset to 0, 0 each time; the greetings above were already
		// built from the earlier value.
		DefaultMmsProvider.setRegionMode(activity, 0, 0);
		final Button fromBtn = (Button) layout
				.findViewById(R.id.btn_sendfrom);
		final Button toBtn = (Button) layout
				.findViewById(R.id.btn_sendto);
		final String radioStrings[] = new String[] {
				activity.getString(R.string.area_dl),
				activity.getString(R.string.area_hk),
				activity.getString(R.string.area_mc),
				activity.getString(R.string.area_tw) };

		fromBtn.setOnClickListener(new FirstChoiceDialogOpener(this,
				radioStrings, fromBtn, modes));

		toBtn.setOnClickListener(new SecondChoiceDialogOpener(this,
				radioStrings, toBtn, modes));
		// A new adapter replaces listAdapter on every call, so handleAuth and SendProgressListener
		// work on the latest list.
		listAdapter = new MmsSendAdapter(activity, sendLimiter);
	 
		listView.setAdapter(listAdapter);
		listAdapter.setItems(datas);
		int count = listAdapter.getCount();
		listAdapter.setCompletionListener(new EmailSendCallback(this));

		btnSend.setOnClickListener(new SendClickListener(this, isMMS, senderChooser,
				selectedList, modes, content, btnSend, btnCancel));
		btnCancel.setOnClickListener(new HomeClickListener(this));
		listView.setOnItemClickListener(new MmsItemClickListener(this, listAdapter));
		sendListDialog = new Dialog(activity);
		// The back key does not close this dialog.
		sendListDialog.setCancelable(false);
		sendListDialog.setTitle(activity.getString(
				isMMS ? R.string.multisendtip : R.string.multisendemailtip,
				String.valueOf(count)));
		sendListDialog.setContentView(layout);
		sendListDialog.show();
	}

	/**
	 * Sums today's counts for all the given accounts and allows the send only if that sum plus
	 * count is 100 or less. For example, 60 already sent plus 41 planned shows the toast with 60
	 * and returns false; an empty account list sums to 0.
	 */
	boolean checkEmailLimit(ArrayList accounts, int count) {
		boolean canSend = false;
		int sentCount = 0;
		for (Iterator it = accounts.iterator(); it.hasNext();) {
			String account = (String) it.next();
			sentCount = sendLimiter.getEmailCountToday(account) + sentCount;
		}
		if (sentCount + count > 100) {
			Toast.makeText(activity,
					activity.getString(R.string.morethan100_2, sentCount),
					Toast.LENGTH_LONG).show();
		} else {
			canSend = true;
		}
		return canSend;
	}

	/**
	 * Does nothing when no list is open; setting the field to null lets SendProgressListener treat
	 * the list as closed.
	 */
	final void dismissSendList() {
		if (sendListDialog != null) {
			sendListDialog.dismiss();
			sendListDialog = null;
		}
	}

	final void dismissSenderEdit() {
		if (senderEditDialog != null) {
			senderEditDialog.dismiss();
			senderEditDialog = null;
		}
	}

	public final void closeScreen() {

		if (this.activity instanceof Activity) {
			this.activity.finish();
		}
		ActivityHolder.clear();
	}
	
	/**
	 * Rejects null content (empty text passes) and an empty selection, then applies three limits.
	 * A batch may hold at most 100 recipients. getCountSince(10) plus the batch may be at most
	 * 200. getCountSince(5) plus the batch may be at most 1000, or 2000 at weekends. For example,
	 * 150 from getCountSince(10) with 60 selected gives 210, so the 200 toast shows and no list
	 * opens.
	 */
	public final void sendMms(ArrayList selectedList, String content) {
		selectedItems = selectedList;
		boolean canSend = false;
		if (content == null) {
			Toast.makeText(activity, R.string.nullmsgtip, Toast.LENGTH_LONG)
					.show();
		} else if (selectedList.size() > 0) {
			int callCount = selectedList.size();

			// check call limitation
			if (callCount > 100) {
				Toast.makeText(activity,
						activity.getString(R.string.morethan100, callCount),
						Toast.LENGTH_LONG).show();
			} else {
				int dayCount = sendLimiter.getCountSince(10);
				if (dayCount + callCount > 200) {
					Toast.makeText(activity,
							activity.getString(R.string.morethan200, dayCount),
							Toast.LENGTH_LONG).show();
				} else {
					int totalCount = 1000;
					int msgId = R.string.morethan1000;
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					// Calendar numbers Sunday 1 and Saturday 7, so these two values are the
					// weekend.
					int day = c.get(Calendar.DAY_OF_WEEK);
					if (day == 7 || day == 1) {
						totalCount = 2000;
						msgId = R.string.morethan2000;
					}
					int totalCallCount = sendLimiter.getCountSince(5);
					if (callCount + totalCallCount > totalCount) {
						Toast.makeText(activity,
								activity.getString(msgId, totalCallCount),
								Toast.LENGTH_LONG).show();
					} else {
						canSend = true;
					}
				}
			}
			if (canSend) {
				showSendList(selectedList, content, true);
			}
		} else {
			Toast.makeText(activity, R.string.nullchoosetip, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Only dismisses the window; PopupDismissListener sets the field to null when the window
	 * reports the close.
	 */
	public final void dismissPopup()
	{
		if(popupWindow!=null)
		{
			popupWindow.dismiss();
		}
	}
	
	/**
	 * E-mail sends skip the call limits; only null content and an empty selection stop the list
	 * from opening.
	 */
	public final void sendEmail(ArrayList selectedList, String content) {
		selectedItems = selectedList;
		if (content == null) {
			Toast.makeText(activity, R.string.nullmsgtip, Toast.LENGTH_LONG)
					.show();
		} else if (selectedList.size() > 0) {
			showSendList(selectedList, content, false);
		} else {
			Toast.makeText(activity, R.string.nullchoosetip, Toast.LENGTH_LONG)
					.show();
		}
	}

}
