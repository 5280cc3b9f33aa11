/*
 * A SurfaceView that plays a list of media URLs through Vitamio, playing one player while a second
 * prepares the next source. playSources sets the list and calls startPlayback. startPlayback waits
 * for the surface or setReadyToPlay by reposting through its handler every 100 ms, then builds,
 * configures and asynchronously prepares a player. The package listener classes share its fields:
 * the prepared listener starts playback and preloads, the completion listener swaps players or
 * ends the list, and the error paths release. Public setters install external listeners, which
 * these internal listeners notify.
 */
package com.android.riches.creater.player.videoPlayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.riches.creater.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

public class VPlayer extends SurfaceView implements SurfaceHolder.Callback {

	Context context;
	/**
	 * Player whose source is showing; replaced by nextPlayer on completion and set to null by
	 * release.
	 */
	MediaPlayer currentPlayer;
	/**
	 * Second player preparing the next source, or null when the current source is the last.
	 */
	MediaPlayer nextPlayer;
	
	private String currentSource; 
	/**
	 * Zero-based index into dataSources of the source held by currentPlayer.
	 */
	int playIndex; 
	
	SurfaceHolder holder;
	
	/**
	 * Cleared when any source starts preparing and set by the prepared callback.
	 * CompletionListener uses it to pick the too-short threshold.
	 */
	boolean prepared; 
	/**
	 * True after a pause, error, completion or release, and false after start(); isPaused reports
	 * it.
	 */
	boolean paused; 
	/**
	 * Lets startPlayback proceed without a surface; release clears it.
	 */
	private boolean readyToPlay;

	/**
	 * Follows the SurfaceHolder callbacks. It gates setDisplay in configurePlayer and the retry in
	 * startPlayback.
	 */
	private boolean surfaceReady; 

	/**
	 * The external listeners are set by the public setters. The internal ones are created once in
	 * initialize and attached to each player by configurePlayer.
	 */
	MediaPlayer.OnPreparedListener preparedListener; 
	MediaPlayer.OnPreparedListener internalPreparedListener; 
	
	MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener; 
	private MediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener; 
	
	MediaPlayer.OnCompletionListener completionListener; 
	private MediaPlayer.OnCompletionListener internalCompletionListener; 
	
	MediaPlayer.OnErrorListener errorListener; 
	MediaPlayer.OnErrorListener internalErrorListener; 
	
	MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener; 
	private MediaPlayer.OnBufferingUpdateListener internalBufferingListener; 
	
	AllCompletedListener allCompletedListener; 
	AllCompletedListener internalAllCompletedListener; 
	
	 MediaPlayer.OnSeekCompleteListener seekCompleteListener; 
	private MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener;  
	
	ErrorQuitListener errorQuitListener; 

	ErrorQuitListener internalErrorQuitListener; 

	/**
	 * playStartTime is stamped in setDataSourceAndPrepare and playEndTime at completion;
	 * CompletionListener compares the two.
	 */
	long playStartTime; 
	long playEndTime; 
	
	int bufferPercent; 

	String[] dataSources;
	
	private final String logTag = "VideoPlayer"; 
	
	/**
	 * Carries message 0, the delayed retry of startPlayback; release and surfaceDestroyed remove
	 * it.
	 */
	private Handler handler = new PlayerHandler(this);

	public VPlayer(Context context) {
		super(context);
		initialize(context);
	}

	public VPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public VPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		// The null check means only the first call sets up the listeners and the holder callback.
		if (this.context == null) {
			this.context = context;
			
			internalPreparedListener = new PlayPreparedListener(this);
			internalVideoSizeListener = new VideoSizeChangedRelay(this);
			internalCompletionListener = new CompletionListener(this);
			internalErrorListener = new ErrorListener(this);
			internalBufferingListener = new BufferingUpdateRelay(this);
			internalAllCompletedListener = new AllCompletedHandler(this);
			internalErrorQuitListener = new ErrorQuitHandler(this);
			internalSeekCompleteListener = new SeekCompleteRelay(this);
			
			holder = getHolder();
			holder.addCallback(this);
		}
	}

	/**
	 * Attaches every internal listener, plus the display if the surface exists. It is used for new
	 * players and for the preloaded player when it becomes current, replacing its logging prepared
	 * listener.
	 */
	void configurePlayer(MediaPlayer player) {
		player.setAudioTrack(3);
		player.setOnPreparedListener(internalPreparedListener);
		player.setOnVideoSizeChangedListener(internalVideoSizeListener);
		player.setOnCompletionListener(internalCompletionListener);
		player.setOnErrorListener(internalErrorListener);
		player.setOnBufferingUpdateListener(internalBufferingListener);
		player.setOnSeekCompleteListener(internalSeekCompleteListener);
		// Without a surface, start() attaches the display later.
		if (surfaceReady) {
			player.setDisplay(holder);
		}
		player.setScreenOnWhilePlaying(true);
	}

	/**
	 * Trims the source, clears prepared and stamps playStartTime, which CompletionListener uses to
	 * spot a play that ends too soon. Preparation is asynchronous. Exceptions here are printed
	 * and passed to the internal error listener, since no prepared callback follows them.
	 */
	final void setDataSourceAndPrepare(MediaPlayer player, String source) {
		source = source.trim();
		Uri uri = Uri.parse(source);
		try {
			playStartTime = System.currentTimeMillis();
			LogUtils.logLabeled("vplayer setdata source",source);
			// The prepared flag is shared, so preloading the next source also clears it while the
			// current source plays.
			prepared = false;
			currentSource = source;
			player.setDataSource(context,uri);
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			internalErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (SecurityException e) {
			e.printStackTrace();
			internalErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			internalErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IOException e) {
			e.printStackTrace();
			internalErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Reposts itself as message 0 every 100 ms until the surface exists or setReadyToPlay was
	 * called. Then it releases any old players and prepares the source in a fresh one.
	 */
	final void startPlayback(String source) {
		if (!surfaceReady && !readyToPlay) {
			LogUtils.logLabeled(logTag, "surface has not been created, can not to play, now is to retry!");
			LogUtils.logObject("surface has not been created, can not to play, now is to retry!");
			Message message = new Message();
			message.getData().putString("dataSource", source);
			message.what = 0;
			handler.sendMessageDelayed(message, 100);
			return;
		}
		// Release frees both old players and clears readyToPlay, so a later start needs the
		// surface or a new setReadyToPlay.
		release();
		currentPlayer = new MediaPlayer(context);
		configurePlayer(currentPlayer);
		setDataSourceAndPrepare(currentPlayer, source);
	}

	public final void setReadyToPlay() {
		readyToPlay = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtils.logObject("surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtils.logObject("surfaceCreated");
		surfaceReady = true;	
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtils.logObject("surfaceDestroyed");
		// Drops any pending start retry, so playSources must be called again to play.
		handler.removeMessages(0);
		surfaceReady = false;
	}
	
	public final void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingUpdateListener = listener;
	}

	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public final void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	/**
	 * Wraps the single source as a one-element list, so PlayPreparedListener preloads nothing and
	 * the first completion ends the list.
	 */
	public final void playSources(String source) {
		String[] sources = {source};
		if (sources.length == 0)
			return;
		dataSources = sources;
		playIndex = 0;
		startPlayback(dataSources[playIndex]);
	}

	/**
	 * Accepts 0 to duration inclusive while a player exists. For example, with a duration of 60000
	 * it takes 60000 but refuses 60001 and -1. msec is cast to int for the library.
	 */
	public final boolean seekTo(long msec) {
		if (isPlaying() && msec >= 0 && msec <= getDuration()) {
			currentPlayer.seekTo((int) msec);
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isPlaying() {
		try {
			if (currentPlayer != null && dataSources != null && dataSources.length > 0) {
				// only probes the player; any usable player counts as playing
				currentPlayer.isPlaying();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public final boolean isPaused() {
		return paused;
	}
	
	public final void start() {
		if (currentPlayer != null && dataSources != null && dataSources.length > 0) {
			// The display is re-attached on every start, which covers a player configured before
			// the surface existed.
			currentPlayer.setDisplay(getHolder());
			currentPlayer.start();
			paused = false;
			LogUtils.logObject("start");
		}
	}

	public final void pause() {
		if (isPlaying()) {
			currentPlayer.pause();
			paused = true;
			LogUtils.logObject("pause");
		}
	}

	/**
	 * Repeat calls find both players null and only reset the flags and the retry. Always returns
	 * true.
	 */
	public final boolean release() {
		paused = true;
		prepared = false;
		readyToPlay = false;
		handler.removeMessages(0);
		if (currentPlayer != null) {
			currentPlayer.release();
			currentPlayer = null;
			LogUtils.logObject("release");
		}
		if (nextPlayer != null) {
			nextPlayer.release();
			nextPlayer = null;
		}
		LogUtils.logObject("release--------");
		return true;
	}

	/**
	 * Both getDuration and getCurrentPosition return 0 when no player exists.
	 */
	public final long getDuration() {
		return isPlaying() ? currentPlayer.getDuration() : 0;
	}

	public final long getCurrentPosition() {
		return isPlaying() ? currentPlayer.getCurrentPosition() : 0;
	}

}
