/*
 * Click handler for the email form: it reads and trims each text field and the spinner position,
 * shows a long toast when a required field is blank, and otherwise shows a progress dialog and
 * starts an EmailSendTask on a new thread. That task answers later through the SetupManager
 * Handler with message 6 or 7.
 */
package com.android.riches.creater.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * 邮件内容提交点击监听器
 */
final class EmailSubmitListener implements View.OnClickListener {

	/**
	 * 内容文本框
	 */
	private final EditText contentField;

	/**
	 * 邮箱文本框
	 */
	private final EditText emailField;

	/**
	 * 联系人文本框
	 */
	private final EditText nameField;

	/**
	 * 一般URL
	 */
	private final EditText originalUrlField;

	/**
	 * 电话文本框
	 */
	private final EditText telField;

	/**
	 * 标题文本框
	 */
	private final EditText titleField;

	/**
	 * 各种下载类型spinner
	 */
	private final Spinner typeSpinner;
	final SetupManager owner;

	EmailSubmitListener(SetupManager setupManager, EditText email_name,
			EditText email_tel, EditText email_email, EditText email_title,
			EditText email_content, EditText email_url, Spinner email_type_spin) {
		this.owner = setupManager;
		this.nameField = email_name;
		this.telField = email_tel;
		this.emailField = email_email;
		this.titleField = email_title;
		this.contentField = email_content;
		this.originalUrlField = email_url;
		this.typeSpinner = email_type_spin;
	}

	@Override
	public final void onClick(View v) {
		String name = nameField.getText().toString().trim();
		String tel = telField.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		String title = titleField.getText().toString().trim();
		String content = contentField.getText().toString().trim();
		String originalUrl = originalUrlField.getText().toString().trim();
		int type = typeSpinner.getSelectedItemPosition();
		// Name, phone, email, title and content must be non-empty after trimming; the URL may stay
		// empty, and the spinner position is passed on as is.
		if (name.length() == 0 || tel.length() == 0 || email.length() == 0
				|| title.length() == 0 || content.length() == 0) {
			ToastUtil.show(owner.homeActivity, R.string.about_doemail_fulltip, Toast.LENGTH_LONG);
		} else {
			// The progress dialog is shown before the thread starts, and this listener never
			// dismisses it, so that is left to the code that handles the task's messages.
			ProgressDialogUtils.showWithResId(owner.homeActivity, R.string.submiting, true);
			// Arguments follow EmailSendTask's parameter order: name, tel (received there as
			// contact), email, title, content, url, type.
			new Thread(new EmailSendTask(this, name, tel, email, title,
					content, originalUrl, type)).start();
		}
	}
}
