/*
 * Posted by the error listener to set the row's voice icon back to its still frame on the UI
 * thread.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.R;

final class VoiceErrorResetRunnable implements Runnable
{
	final VoiceErrorListener listener;

	VoiceErrorResetRunnable(VoiceErrorListener errorListener)
	{
		super();
		listener = errorListener;
	}

	@Override
	public final void run()
	{
		listener.listener.holder.voiceIcon.setBackgroundResource(R.drawable.chat_ptt_action_l_3);
	}
}
