/*
 * Dispatches clicks in the group chat screen by view id: back, opening the member list, the emoji
 * grid and attachment panel toggles, the bottom send/voice button, and gallery or camera picking.
 * The grid and the attachment panel are kept apart, and opening either one hides the keyboard. The
 * attach button rotates to 135 when its panel opens and back to 0 when it closes. The send button
 * branches on touchState, which InputTextWatcher2 sets from the input text. A text send produces
 * one group message from the current account, which is shown at once and then sent.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.friends.GrouperListActivity;
import com.android.riches.creater.utils.DeviceUtils;

import java.util.UUID;

final class GroupChatClickListener implements View.OnClickListener {
	final ChatGroupActivity activity;
	GroupChatClickListener(ChatGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chatwin_topback:
			activity.finish();
			break;
		// The member list screen receives the activity's chatInfo under the "data" extra.
		case R.id.tv_chatwin_top_right:
			Intent intent = new Intent(activity, GrouperListActivity.class);
			intent.putExtra("data", activity.chatInfo);
			activity.startActivity(intent);
			break;
		// If the grid is open, it closes. If the attachment panel is open, the grid replaces it
		// with a reset adapter and the attach button rotates back. Otherwise the grid opens reset
		// and the keyboard hides.
		case R.id.btn_chatwin_bottomface:
			if (activity.faceGrid.isShown()) {
				activity.faceGrid.setVisibility(View.GONE);
			} else if (activity.attachLayout.isShown()) {
				activity.attachLayout.setVisibility(View.GONE);
				activity.faceAdapter.reset();
				activity.faceGrid.setVisibility(View.VISIBLE);
				activity.attachButton.startAnimation(activity.rotateTo0Anim);
				DeviceUtils.hideSoftInput(activity, activity.editText);
			} else {
				activity.faceAdapter.reset();
				activity.faceGrid.setVisibility(View.VISIBLE);
				DeviceUtils.hideSoftInput(activity, activity.editText);
			}
			break;
		case R.id.btn_chatwin_bottomattach:
			// Opening the panel also leaves voice input if it was active, setting touchState back
			// to 0 and restoring the text field and the voice icon.
			if (activity.attachLayout.isShown()) {
				activity.attachLayout.setVisibility(View.GONE);
				activity.attachButton.startAnimation(activity.rotateTo0Anim);
			} else {
				activity.faceGrid.setVisibility(View.GONE);
				activity.attachLayout.setVisibility(View.VISIBLE);
				activity.attachButton.startAnimation(activity.rotateTo135Anim);
				DeviceUtils.hideSoftInput(activity, activity.editText);
				if (activity.voiceButton.isShown()) {
					activity.touchState = 0;
					activity.sendButton.setBackgroundResource(R.drawable.chat_voice_nor);
					activity.editText.setVisibility(View.VISIBLE);
					activity.voiceButton.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.layout_chatwin_bottomsend:
			// This network check guards all three touchState branches, including the switches
			// between keyboard and voice input.
			if (!DeviceUtils.isNetworkAvailable(activity)) {
				Toast.makeText(activity, R.string.nonet, Toast.LENGTH_LONG).show();
			} else {
				// touchState: 0 = keyboard with empty input, 1 = text ready to send, 2 = voice input
				if (activity.touchState == 1) {
					String content = activity.editText.getText().toString().trim();
					// The field is cleared before the length check, so whitespace-only input is
					// discarded without creating a message.
					activity.editText.setText("");
					if (content.length() > 0) {
						activity.touchState = 0;
						// The current account id fills two consecutive sender fields of the
						// message. These are followed by the stored user name, the group's id and
						// name, the text and two empty fields.
						String uid = AccountHelper.getAccountId(activity);
						String uname = PreferenceStore.getUnameFile(activity);
						ChatGroupMessage message = new ChatGroupMessage(UUID.randomUUID().toString(),
								uid, uid, uname, activity.chatInfo.getGroupId(), activity.chatInfo.getGroupName(), content, "", "", System.currentTimeMillis(), 1);
						// The message is stored and shown before it is sent. No result callback is
						// attached here, so a failed group send does not remove it.
						activity.chatStore.add(message);
						activity.addMessage(message);
						MessageSender.send(message);
					}
					DeviceUtils.hideSoftInput(activity, activity.editText);
				} else {
					// From touchState 0 (empty input) the button switches to voice input: the
					// voice button is shown, the text field, emoji grid and attachment panel are
					// hidden, and the keyboard is dismissed.
					if (activity.touchState == 0) {
						activity.touchState = 2;
						activity.sendButton.setBackgroundResource(R.drawable.selector_chat_bottomkey);
						activity.editText.setVisibility(View.GONE);
						activity.voiceButton.setVisibility(View.VISIBLE);
						if (activity.faceGrid.isShown()) {
							activity.faceGrid.setVisibility(View.GONE);
						}
						if (activity.attachLayout.isShown()) {
							activity.attachLayout.setVisibility(View.GONE);
							activity.attachButton.startAnimation(activity.rotateTo0Anim);
						}
						DeviceUtils.hideSoftInput(activity, activity.editText);
					} else {
						// From touchState 2 the button returns to the keyboard layout. The field
						// is focused and the keyboard raised only when neither panel is showing.
						if (activity.touchState == 2) {
							activity.touchState = 0;
							activity.sendButton.setBackgroundResource(R.drawable.chat_voice_nor);
							activity.editText.setVisibility(View.VISIBLE);
							activity.voiceButton.setVisibility(View.GONE);
							if (!activity.faceGrid.isShown() && !activity.attachLayout.isShown()) {
								activity.editText.requestFocus();
								DeviceUtils.showSoftInput(activity, activity.editText);
							}
						}
					}
				}
			}
			break;
		// The picker is launched first; then the attachment panel closes and the attach button
		// rotates back. When storage is not mounted, ImagePicker shows its own toast instead.
		case R.id.iv_chatwin_topicture:
			activity.imagePicker.pickImage();
			activity.attachLayout.setVisibility(View.GONE);
			activity.attachButton.startAnimation(activity.rotateTo0Anim);
			break;
		case R.id.iv_chatwin_takephoto:
			activity.imagePicker.takePhoto();
			activity.attachLayout.setVisibility(View.GONE);
			activity.attachButton.startAnimation(activity.rotateTo0Anim);
			break;
		}
	}
}
