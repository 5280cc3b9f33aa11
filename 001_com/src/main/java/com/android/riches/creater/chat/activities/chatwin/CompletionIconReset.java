/*
 * Runnable posted to the UI thread after playback ends. It puts the still voice frame back on the
 * icon that was animating: the right-side frame for kind 1 and the left-side frame for any other
 * kind.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.R;

final class CompletionIconReset
    implements Runnable
{

    final PlaybackCompletionListener completionListener;

    CompletionIconReset(PlaybackCompletionListener listener)
    {
        completionListener = listener;
    }

    @Override
    public final void run()
    {    	
        completionListener.clickListener.playingIcon.setBackgroundResource(completionListener.clickListener.message.getKind()==1?R.drawable.chat_ptt_action_r_3 : R.drawable.chat_ptt_action_l_3);
    }
}
