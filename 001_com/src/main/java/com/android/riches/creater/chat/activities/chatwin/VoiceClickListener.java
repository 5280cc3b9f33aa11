/*
 * Click handler for a chat bubble that plays the message's voice clip through the adapter's single
 * shared player and animates the bubble's voice icon while it plays. The clip is turned into a
 * local copy on a worker thread, and playback then starts on the UI thread. The completion and
 * error listeners later stop the animation and reset the icon. Image messages also get a toast
 * hinting at the long-press menu.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.player.audioPlayer.MPlayer;

final class VoiceClickListener
    implements android.view.View.OnClickListener
{

    final ChatViewHolder holder;
    /**
     * The icon being animated. It stays null until playback starts on a visible voice bar, and the
     * completion and error listeners read it.
     */
    ImageView playingIcon;
    ChatPrivateMessage message;

    private VoiceClickListener(ChatViewHolder viewHolder, ChatPrivateMessage chatMessage)
    {
        holder = viewHolder;
        playingIcon = null;
        message = chatMessage;
    }

    /**
     * Delegates to the private constructor; the byte argument is not read.
     */
    VoiceClickListener(ChatViewHolder viewHolder, ChatPrivateMessage chatMessage, byte b)
    {
        this(viewHolder, chatMessage);
    }

    @Override
    public final void onClick(View view)
    {
        final String audioUrl = message.getThumbUrl();
        // A null or non-http thumb URL means the message has no clip, so nothing plays.
        if (audioUrl != null && audioUrl.startsWith("http://"))
        {
            // The clip is fetched on a worker thread, as the network may not be used on the UI
            // thread, and played back on the UI thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    final String localPath = VoiceManager.downloadAudio(holder.adapter.activity, audioUrl);
                    holder.adapter.activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Falls back to the remote URL when no local copy could be made, for
                            // example without network or after a length mismatch.
                            String audioPath = localPath;
                            if (audioPath == null)
                            {
                                audioPath = audioUrl;
                            }
                            // The player is created once and kept on the adapter. Its listeners
                            // are attached only at that moment, and they refer to the listener
                            // whose click created the player.
                            if (holder.adapter.player == null)
                            {
                                holder.adapter.player = new MPlayer(holder.adapter.activity);
                                holder.adapter.player.setOnCompletionListener(new PlaybackCompletionListener(VoiceClickListener.this));
                                holder.adapter.player.setOnErrorListener(new PlaybackErrorListener(VoiceClickListener.this));
                            }
                            // A click while a clip is playing is ignored; it neither restarts nor
                            // stops the clip.
                            if (!holder.adapter.player.isPlaying())
                            {
                                holder.adapter.player.enableSurface();
                                holder.adapter.player.play(audioPath);
                                // The right bar is checked first. If neither bar is shown,
                                // playingIcon keeps its previous value, which is null on the first
                                // play, so no animation starts.
                                if (holder.rightVoiceLayout.isShown())
                                {
                                    playingIcon = holder.rightVoiceIcon;
                                    playingIcon.setBackgroundResource(R.drawable.anim_voice_r);
                                } else
                                if (holder.leftVoiceLayout.isShown())
                                {
                                    playingIcon = holder.leftVoiceIcon;
                                    playingIcon.setBackgroundResource(R.drawable.anim_voice_l);
                                }
                                if (playingIcon != null)
                                {
                                    // The running animation is stored on the adapter so the
                                    // playback listeners can stop it.
                                    holder.adapter.animation = (AnimationDrawable)playingIcon.getBackground();
                                    holder.adapter.animation.start();
                                }
                            }
                        }
                    });
                }
            }).start();
        }
        // Image messages also show a hint about the long-press menu, whether or not a clip was
        // played.
        if(this.message.getImageUrl().length()>0){
        	Toast.makeText(this.holder.adapter.activity, R.string.longclickimgtip, Toast.LENGTH_SHORT).show();
        }
    }

}
