/*
 * Restores the static voice icon on the row of the click listener that created the player, posted
 * to the UI thread after playback completes.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.R;

final class VoiceCompletionResetRunnable implements Runnable
{
	final VoiceCompletionListener listener;

	VoiceCompletionResetRunnable(VoiceCompletionListener completionListener)
	{
		super();
		listener = completionListener;
	}

	@Override
	public final void run()
	{
		listener.listener.holder.voiceIcon.setBackgroundResource(R.drawable.chat_ptt_action_l_3);
	}
}
