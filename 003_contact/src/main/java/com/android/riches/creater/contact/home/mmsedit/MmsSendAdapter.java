package com.android.riches.creater.contact.home.mmsedit;

import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.PhoneNumberConverter;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.history.HistoryRecord;
import com.android.riches.creater.contact.home.history.SendCallback;
import com.android.riches.creater.contact.util.ActivityHolder;
import com.android.riches.creater.mail.MailInfo;
import com.android.riches.creater.mail.MailSender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The messages of one bulk send, and the send itself: text messages through the phone, mails
 * through the user's chosen senders (at most 100 a sender a day). Each result goes into the
 * history and to the callback; the completion listener runs on the main thread at the end.
 */
public final class MmsSendAdapter extends BaseAdapter {
	private final MmsEditActivity activity;
	private final TeamStore store;
	private ArrayList items = new ArrayList();
	private ArrayList senders = new ArrayList();
	private Runnable completionListener;

	public MmsSendAdapter(MmsEditActivity activity, TeamStore store) {
		this.activity = activity;
		this.store = store;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final MmsBean getBean(int position) {
		return (MmsBean) items.get(position);
	}

	public final void setItemText(int position, String text) {
		getBean(position).setContent(text);
		notifyDataSetChanged();
	}

	public final void setSenders(ArrayList senders) {
		this.senders = senders;
	}

	public final void setCompletionListener(Runnable listener) {
		completionListener = listener;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		MmsBean bean = getBean(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getContent());
		return convertView;
	}

	public final void startSending(final ProgressListener progress,
			final SendCallback callback,
			final boolean isMMS) {
		final ArrayList beans = new ArrayList(items);
		final String kind = isMMS ? "mms" : "email";
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		ArrayList sending = activity.getHistoryList();
		for (int i = 0; i < beans.size(); i++) {
			MmsBean bean = (MmsBean) beans.get(i);
			sending.add(new HistoryRecord(bean.getName(), isMMS ? bean.getTel() : bean.getEmail(),
					bean.getContent(), time, kind));
		}
		HistoryActivity history = ActivityHolder.getHistory();
		if (history != null) {
			history.refreshSendingList();
		}
		new Thread(new Runnable() {
			public void run() {
				for (int i = 0; i < beans.size(); i++) {
					MmsBean bean = (MmsBean) beans.get(i);
					String address;
					String account = null;
					boolean ok;
					if (isMMS) {
						address = bean.getTel();
						ok = sendSms(address, bean.getContent());
					} else {
						address = bean.getEmail();
						MailSenderItem sender = pickSender();
						ok = sender != null && sendMail(sender, address, bean.getContent());
						if (ok) {
							// The callback counts this mail against the sender's day.
							account = sender.getEmail();
						}
					}
					store.addHistory(bean.getName(), address, bean.getContent(), ok ? 1 : 0, kind);
					callback.onResult(ok, address, account);
					final int done = i + 1;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							progress.onProgress(done);
						}
					});
				}
				if (completionListener != null) {
					activity.runOnUiThread(completionListener);
				}
			}
		}).start();
	}

	private boolean sendSms(String tel, String content) {
		if (tel == null || tel.trim().length() == 0) {
			return false;
		}
		try {
			String number = PhoneNumberConverter.addDialPrefix(activity, tel.trim());
			SmsManager sms = SmsManager.getDefault();
			sms.sendMultipartTextMessage(number, null, sms.divideMessage(content), null, null);
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The first chosen sender that has sent fewer than 100 mails in the last day.
	 */
	private MailSenderItem pickSender() {
		for (int i = 0; i < senders.size(); i++) {
			MailSenderItem sender = (MailSenderItem) senders.get(i);
			if (store.getEmailCountToday(sender.getEmail()) < 100) {
				return sender;
			}
		}
		return null;
	}

	private boolean sendMail(MailSenderItem sender, String to, String content) {
		if (to == null || to.trim().length() == 0) {
			return false;
		}
		MailInfo info = new MailInfo();
		info.setHost(sender.getSmtp());
		info.setPort(sender.getPort());
		info.enableAuth();
		info.setUsername(sender.getEmail());
		// MailSender logs in with getTo() and getPassword().
		info.setTo(sender.getEmail());
		info.setPassword(sender.getPassword());
		info.setRecipients(new String[] { to.trim() });
		info.setSubject(sender.getWelcome());
		info.setContent(content);
		try {
			return MailSender.send(info);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}
}
