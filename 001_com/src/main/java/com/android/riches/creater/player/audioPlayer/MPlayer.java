/*
 * Plays URLs with the platform MediaPlayer inside a SurfaceView. play() sets a one-item playlist
 * and calls playUrl. playUrl waits for a surface (or an enableSurface call), then releases the old
 * player, builds a new MediaPlayer, wires the internal listeners through configurePlayer and
 * prepares asynchronously. The static helpers take the owner explicitly to set its flags or to
 * wire and create players. isPlaying means a source is prepared, so duration, position, seek and
 * pause all depend on sourceReady, which release clears.
 */
package com.android.riches.creater.player.audioPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.riches.creater.utils.LogUtils;

import java.io.IOException;

public class MPlayer extends SurfaceView
    implements android.view.SurfaceHolder.Callback
{

    AllCompletedCallback allCompletedListener;
    /**
     * sourceReady is false from setDataSourceAndPrepare until preparation marks it, and release
     * clears it.
     */
    boolean sourceReady;
    MediaPlayer mediaPlayer;
    MediaPlayer nextMediaPlayer;
    /**
     * The internal listeners are created once in initSurface and installed on each new MediaPlayer
     * by configurePlayer. The callbacks that callers supply through the public setters are kept
     * separately below.
     */
    android.media.MediaPlayer.OnPreparedListener nextTrackPreparedListener;
    private android.media.MediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener;
    private android.media.MediaPlayer.OnCompletionListener internalCompletionListener;
    android.media.MediaPlayer.OnErrorListener internalErrorListener;
    private android.media.MediaPlayer.OnBufferingUpdateListener internalBufferingListener;
    AllCompletedCallback internalAllCompletedListener;
    ErrorQuitCallback internalErrorQuitListener;
    /**
     * Set when a source is handed to a player. readyStatics and stopStatics log the elapsed
     * milliseconds from this time.
     */
    long prepareStartTime;
    long seekTime;
    String playlist[];
    private String currentSource;
    /**
     * Mirrors the surface callbacks, so playUrl can tell whether a surface exists.
     */
    private boolean surfaceReady;
    private Handler handler;
    int playIndex;
    private SurfaceHolder surfaceHolder;
    private Context context;
    /**
     * Set by enableSurface and cleared by release. It lets playUrl proceed without a surface and
     * decides whether configurePlayer requests screen-on.
     */
    private boolean surfaceReleased;
    private final String tag = "VideoPlayer";
    boolean paused;
    int playlistSize;
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    android.media.MediaPlayer.OnCompletionListener completionListener;
    android.media.MediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * Besides being set by callers, errorListener is invoked directly by reportSetupError.
     */
    android.media.MediaPlayer.OnErrorListener errorListener;
    android.media.MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    ErrorQuitCallback errorQuitListener;

    public MPlayer(Context viewContext, AttributeSet attrs)
    {
        super(viewContext, attrs);
        // playUrl posts retries here as message 0 with the URL under "dataSource", and release
        // removes pending retries.
        handler = new DataSourceHandler(this);
        initSurface(viewContext);
    }

    public MPlayer(Context viewContext)
    {
        super(viewContext);
        handler = new DataSourceHandler(this);
        initSurface(viewContext);
    }

    void configurePlayer(MediaPlayer player)
    {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(nextTrackPreparedListener);
        player.setOnVideoSizeChangedListener(internalVideoSizeListener);
        player.setOnCompletionListener(internalCompletionListener);
        player.setOnErrorListener(internalErrorListener);
        player.setOnBufferingUpdateListener(internalBufferingListener);
        // The display is only attached when a surface exists. On the playUrl path, release() has
        // just cleared surfaceReleased, so screen-on is requested there.
        if(surfaceReady)
            player.setDisplay(surfaceHolder);
        if(!surfaceReleased)
            player.setScreenOnWhilePlaying(true);
    }

    private void initSurface(Context viewContext)
    {
        // This guard keeps the setup from running twice if both constructors' paths reach it.
        if(context == null)
        {
            context = viewContext;
            nextTrackPreparedListener = new NextTrackPreparedListener(this);
            internalVideoSizeListener = new VideoSizeListener(this);
            internalCompletionListener = new CompletionListener(this);
            internalErrorListener = new ErrorListener(this);
            internalBufferingListener = new BufferingListener(this);
            internalAllCompletedListener = new AllCompletedListener(this);
            internalErrorQuitListener = new ErrorQuitListener(this);
            surfaceHolder = getHolder();
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }
    }

    static void markSourceReady(MPlayer owner)
    {
        owner.sourceReady = true;
    }

    static void configure(MPlayer owner, MediaPlayer player)
    {
        owner.configurePlayer(player);
    }

    /**
     * The preload player gets only a prepared and an error listener. The configure helper wires
     * the rest.
     */
    static MediaPlayer createPreloadPlayer(MPlayer owner)
    {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new LoadingPreparedListener(owner));
        player.setOnErrorListener(owner.internalErrorListener);
        return player;
    }

    /**
     * The prepared source counts as ready from here on; logs how long it took to prepare.
     */
    final void readyStatics()
    {
        sourceReady = true;
        LogUtils.logLabeled("prepared after ms", System.currentTimeMillis() - prepareStartTime);
    }

    /**
     * Logs how long the source ran since it was prepared.
     */
    final void stopStatics()
    {
        LogUtils.logLabeled("stopped after ms", System.currentTimeMillis() - prepareStartTime);
    }

    static void markPaused(MPlayer owner)
    {
        owner.paused = true;
    }

    final void playUrl(String url)
    {
        // release() at the start of this branch clears surfaceReleased, so enableSurface has to be
        // called again before each play that has no surface.
        if(surfaceReady || surfaceReleased)
        {
            release();
            mediaPlayer = new MediaPlayer();
            configurePlayer(mediaPlayer);
            setDataSourceAndPrepare(mediaPlayer, url);
            return;
        }
        // no surface yet: retry with the same source shortly
        LogUtils.logLabeled("VideoPlayer", (new StringBuilder()).append("surface has not been created, can not to play, now is to retry!").toString());
        LogUtils.logObject("surface has not been created, can not to play, now is to retry!");
        Message message = new Message();
        message.getData().putString("dataSource", url);
        message.what = 0;
        // Pending retries are dropped by release, so a stale URL does not start after it.
        handler.sendMessageDelayed(message, 100L);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        LogUtils.logObject("surfaceChanged");
        surfaceHolder.setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        LogUtils.logObject("surfaceCreated");
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        LogUtils.logObject("surfaceDestroyed");
        surfaceReady = false;
    }

    /**
     * trim() throws on a null source, and that exception is not caught. Setup errors are logged
     * and reported to the error listener, leaving the player unprepared with sourceReady false.
     */
    final void setDataSourceAndPrepare(MediaPlayer player, String source)
    {
        String trimmed = source.trim();
        try
        {
            prepareStartTime = System.currentTimeMillis();
            LogUtils.logLabeled("mplayer setdata source", trimmed);
            // sourceReady is cleared before the source is set, so queries treat the player as idle
            // during preparation.
            sourceReady = false;
            currentSource = trimmed;
            player.setDataSource(context, Uri.parse(trimmed));
            // prepareAsync returns at once. Readiness arrives later through the prepared listener
            // that configurePlayer installed.
            player.prepareAsync();
            return;
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
            reportSetupError(player);
            return;
        }
        catch(SecurityException securityexception)
        {
            securityexception.printStackTrace();
            reportSetupError(player);
            return;
        }
        catch(IllegalStateException illegalstateexception)
        {
            illegalstateexception.printStackTrace();
            reportSetupError(player);
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            reportSetupError(player);
        }
    }

    private void reportSetupError(MediaPlayer player)
    {
        if(errorListener != null)
            errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }

    public final void enableSurface()
    {
        surfaceReleased = true;
    }

    public final void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener listener)
    {
        completionListener = listener;
    }

    public final void setOnErrorListener(android.media.MediaPlayer.OnErrorListener listener)
    {
        errorListener = listener;
    }

    public final void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener listener)
    {
        onPreparedListener = listener;
    }

    public final void play(String url)
    {
        String sources[];
        sources = new String[] {
            url
        };
        // sources always holds exactly one element, so this early return never triggers.
        if(sources.length == 0)
            return;
        playlist = sources;
        playIndex = 0;
        playUrl(playlist[playIndex]);
        return;
    }

    public final boolean seekTo(long position)
    {
        // For example, with a duration of 180000 ms, seekTo(200000) returns false without seeking.
        if(isPlaying() && position >= 0L && position <= getDuration())
        {
            // position is at most getDuration(), which comes from an int, so the cast cannot overflow.
            mediaPlayer.seekTo((int)position);
            return true;
        } else
        {
            return false;
        }
    }

    // true once a player's source is prepared, whether or not it is currently playing or paused
    public final boolean isPlaying()
    {
        try
        {
            // The result of mediaPlayer.isPlaying() is discarded. The call only serves to raise an
            // exception from a player in a bad state, which is caught and reported as false.
            if(mediaPlayer != null && sourceReady && playlist != null && playlist.length > 0)
            {
                mediaPlayer.isPlaying();
                return true;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        catch(Error error)
        {
            error.printStackTrace();
        }
        return false;
    }

    public final boolean isPaused()
    {
        return paused;
    }

    public final void resume()
    {
        if(mediaPlayer == null)
            return;
        if(playlist == null)
            return;
        if(playlist.length > 0)
        {
            mediaPlayer.start();
            // paused is cleared only after start returns.
            paused = false;
        }
    }

    public final void pause()
    {
        if(isPlaying())
        {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public final boolean release()
    {
        // After release, paused is true and sourceReady is false, so isPlaying, getDuration and
        // getCurrentPosition report idle values.
        paused = true;
        sourceReady = false;
        surfaceReleased = false;
        handler.removeMessages(0);
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(nextMediaPlayer != null)
        {
            nextMediaPlayer.release();
            nextMediaPlayer = null;
        }
        LogUtils.logObject("release--------");
        return true;
    }

    public final long getDuration()
    {
        long duration = 0L;
        // Returns 0 while no source is prepared.
        if(isPlaying())
            duration = mediaPlayer.getDuration();
        return duration;
    }

    public final long getCurrentPosition()
    {
        long position = 0L;
        // Returns 0 while no source is prepared.
        if(isPlaying())
            position = mediaPlayer.getCurrentPosition();
        return position;
    }

}
