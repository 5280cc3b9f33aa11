/*
 * Plays one audio item for HomeActivity with one of two players: VPlayer (Vitamio software
 * decoding) or MPlayer (platform MediaPlayer). Each play() call picks the player from the
 * harder-first preference. play() acts as pause or resume when the playback panel reports playing
 * or loaded. Otherwise it shows a loading dialog, rebuilds both players through createPlayers and
 * starts the URL. Position, duration and pause queries go to whichever player reports isPlaying.
 * saveProgress stores the position under the current PlayInfo and releases both players, and it
 * runs at the start of every rebuild.
 */
package com.android.riches.creater.player.audioPlayer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.riches.creater.DecoderActivity;
import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.classes.PlayInfo;
import com.android.riches.creater.player.videoPlayer.VPlayer;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import io.vov.vitamio.LibsChecker;

public final class AudioPlayerManager
{

    MPlayer mPlayer;
    boolean paused;
    VPlayer vPlayer;
    HomeActivity activity;
    Handler handler;
    PlayCompletionCallback onCompleteListener;
    ObjectCallback onErrorListener;
    PlayInfo playInfo;
    PlayErrorCallback onProgressListener;
    /**
     * Records whether the last play() call chose the software decoder.
     */
    private boolean decoderChecked;

    public AudioPlayerManager(HomeActivity homeActivity)
    {
        decoderChecked = false;
        handler = new ProgressHandler(this);
        activity = homeActivity;
    }

    /**
     * Saves the position of the players being replaced under the current playInfo. play() updates
     * playInfo after this runs.
     */
    private void createPlayers()
    {
        saveProgress();
        // Both players are recreated and wired on every rebuild, though play() starts only one of
        // them. Each listener receives this manager.
        vPlayer = new VPlayer(activity);
        vPlayer.setOnErrorListener(new VitamioErrorListener(this));
        vPlayer.setOnCompletionListener(new VitamioCompletionListener(this));
        vPlayer.setOnPreparedListener(new VitamioPreparedListener(this));
        mPlayer = new MPlayer(activity);
        mPlayer.setOnErrorListener(new PlatformErrorListener(this));
        mPlayer.setOnCompletionListener(new PlatformCompletionListener(this));
        mPlayer.setOnPreparedListener(new PlatformPreparedListener(this));
    }

    /**
     * A position at or past the duration is ignored. If both players report playing, both seek.
     */
    public final void seekTo(long position)
    {
        if(vPlayer != null && vPlayer.isPlaying() && position < vPlayer.getDuration())
            vPlayer.seekTo(position);
        if(mPlayer != null && mPlayer.isPlaying() && position < mPlayer.getDuration())
            mPlayer.seekTo(position);
    }

    public final void setProgressListener(PlayErrorCallback listener)
    {
        onProgressListener = listener;
    }

    public final void setCompleteListener(PlayCompletionCallback listener)
    {
        onCompleteListener = listener;
    }

    public final void setErrorListener(ObjectCallback listener)
    {
        onErrorListener = listener;
    }

    /**
     * url goes straight to the chosen player. info may be null to keep the current PlayInfo.
     */
    public final void play(String url, PlayInfo info)
    {
        LogUtils.logLabeled("audioplayer get url", url);
        // use the software (Vitamio) decoder unless the hardware player is preferred
        boolean useSoftwareDecoder;
        // getHarderFirst true selects the hardware MPlayer path, and false selects Vitamio.
        if(!PreferenceStore.getHarderFirst(activity))
            useSoftwareDecoder = true;
        else
            useSoftwareDecoder = false;
        decoderChecked = useSoftwareDecoder;
        if(decoderChecked)
        {
            // Until the "decoded" flag is set, a software play only opens DecoderActivity and
            // returns. The caller has to call play again afterwards.
            if(!activity.getSharedPreferences("decoded", Context.MODE_PRIVATE).getBoolean("decoded", false))
            {
                Intent intent = new Intent();
                intent.setClass(activity, DecoderActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_alpha_show, 0);
                return;
            }
            // If the Vitamio libraries cannot be set up, play stops here with only a log.
            if(!LibsChecker.checkVitamioLibs(activity, R.string.init_decoders, R.raw.libarm))
            {
                LogUtils.logObject("fail to init!");
                return;
            }
            LogUtils.logObject("ffmpeg player");
            // When the panel says playing, this call acts as pause.
            if(activity.playbackPanel.isPlaying())
            {
                vPlayer.pause();
                activity.playbackPanel.setPlaying(false);
            } else
            if(activity.playbackPanel.loaded && vPlayer != null && vPlayer.isPlaying())
            {
                vPlayer.start();
                activity.playbackPanel.setPlaying(true);
            } else
            {
                ProgressDialogUtils.showWithResId(activity, R.string.audionloading, true);
                createPlayers();
                // A null info keeps the previous item.
                if(info != null)
                    playInfo = info;
                // This runs after createPlayers, so the progress of the previous item was already
                // saved under the old playInfo.
                vPlayer.setReadyToPlay();
                vPlayer.playSources(url);
                return;
            }
        } else
        {
            LogUtils.logObject("hard player");
            if(activity.playbackPanel.isPlaying())
            {
                mPlayer.pause();
                activity.playbackPanel.setPlaying(false);
                return;
            }
            if(activity.playbackPanel.loaded && mPlayer != null && mPlayer.isPlaying())
            {
                mPlayer.resume();
                activity.playbackPanel.setPlaying(true);
                return;
            }
            ProgressDialogUtils.showWithResId(activity, R.string.audionloading, false);
            LogUtils.logObject("audionloading");
            createPlayers();
            // A null info keeps the previous item.
            if(info != null)
                playInfo = info;
            // enableSurface lets MPlayer.playUrl start without a created surface. Without it,
            // playUrl retries every 100 ms until surfaceCreated.
            mPlayer.enableSurface();
            mPlayer.play(url);
        }
    }

    public final void setPaused(boolean value)
    {
        paused = value;
    }

    public final boolean isActive()
    {
        // Reports false before the first rebuild, because both players must exist.
        return vPlayer != null && mPlayer != null && (vPlayer.isPlaying() || mPlayer.isPlaying());
    }

    /**
     * The position is read before release, because releasing clears MPlayer's prepared state and
     * its position would read 0. A zero position is not stored, so a saved position is never
     * overwritten with 0. Both reading and releasing only happen when playInfo is set.
     */
    public final void saveProgress()
    {
        if(playInfo != null)
        {
            long position = getPosition();
            if(position > 0L)
            {
                PreferenceStore.setCurrentLong(activity, playInfo.getId(), position, playInfo.getName());
                if(activity.classListAdapter != null)
                    activity.classListAdapter.notifyDataSetChanged();
            }
            if(vPlayer != null)
                vPlayer.release();
            if(mPlayer != null)
                mPlayer.release();
        }
    }

    /**
     * A position equal to or past the duration returns 0, for example at the end of a track, so
     * saveProgress then stores nothing.
     */
    public final long getPosition()
    {
        if(vPlayer != null && vPlayer.isPlaying() && vPlayer.getCurrentPosition() < vPlayer.getDuration())
            return vPlayer.getCurrentPosition();
        if(mPlayer != null && mPlayer.isPlaying() && mPlayer.getCurrentPosition() < mPlayer.getDuration())
            return mPlayer.getCurrentPosition();
        else
            return 0L;
    }

    /**
     * If both players report playing, MPlayer's duration is returned because it is checked last.
     * getPosition checks VPlayer first instead.
     */
    public final long getDuration()
    {
        long duration = 0L;
        if(vPlayer != null && vPlayer.isPlaying())
            duration = vPlayer.getDuration();
        if(mPlayer != null && mPlayer.isPlaying())
            duration = mPlayer.getDuration();
        return duration;
    }

    /**
     * With no player reporting isPlaying, this reports paused.
     */
    public final boolean isPausedState()
    {
        if(vPlayer != null && vPlayer.isPlaying())
            return vPlayer.isPaused();
        if(mPlayer != null && mPlayer.isPlaying())
            return mPlayer.isPaused();
        else
            return true;
    }
}
