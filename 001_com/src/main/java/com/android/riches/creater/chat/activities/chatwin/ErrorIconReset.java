/*
 * Runnable posted to the UI thread after a playback error. It restores the still voice frame:
 * right-side for kind 1 and left-side for any other kind.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.R;

final class ErrorIconReset
    implements Runnable
{

    final PlaybackErrorListener errorListener;

    ErrorIconReset(PlaybackErrorListener listener)
    {
        errorListener = listener;
    }

    @Override
    public final void run()
    {    	
    	 errorListener.clickListener.playingIcon.setBackgroundResource(errorListener.clickListener.message.getKind()==1?R.drawable.chat_ptt_action_r_3:R.drawable.chat_ptt_action_l_3);
    }
}
