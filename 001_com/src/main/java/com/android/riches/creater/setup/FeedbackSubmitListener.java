package com.android.riches.creater.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

/**
 * 反馈内容提交点击监听器
 */
final class FeedbackSubmitListener implements View.OnClickListener {

	/**
	 * 反馈内容文本框
	 */
	private final EditText contentField;

	/**
	 * 联系人文本框
	 */
	private final EditText nameField;
	final SetupManager owner;

	FeedbackSubmitListener(SetupManager setupManager,
			EditText contact_feed_view, EditText text_feed_view) {
		this.owner = setupManager;
		this.nameField=contact_feed_view;
		this.contentField=text_feed_view;
	}

	@Override
	public final void onClick(View v) {
		String name = nameField.getText().toString().trim();
		String content = contentField.getText().toString().trim();
		// The caller hands the feedback text in first and the phone second: the text is required,
		// the phone may stay empty.
		if (name.length() == 0) {
			ToastUtil.show(owner.homeActivity, R.string.fbnull, Toast.LENGTH_LONG);
		} else {
			// The dialog is dismissed before the send is started.
			owner.dismissDialog();
			SetupManager.submitFeedback(owner, owner.feedbackType, name, content);
		}
	}
}
