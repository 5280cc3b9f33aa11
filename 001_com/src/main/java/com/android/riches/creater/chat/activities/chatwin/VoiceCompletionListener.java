/*
 * When a voice clip finishes, releases the adapter's player. If an animation was started, it also
 * stops it and restores the row's static voice icon on the UI thread.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.media.MediaPlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener
{
	final VoiceClickListener2 listener;

	VoiceCompletionListener(VoiceClickListener2 clickListener)
	{
		super();
		listener = clickListener;
	}

	@Override
	public final void onCompletion(MediaPlayer player)
	{
		listener.holder.adapter.player.release();
		// Without a started animation the icon was never changed, so nothing is reset.
		if(listener.holder.adapter.playingAnimation != null)
		{
			listener.holder.adapter.playingAnimation.stop();
			listener.holder.adapter.activity.runOnUiThread(new VoiceCompletionResetRunnable(this));
		}
	}
}
