/*
 * Plays the alarm sound for a ringing clock through one shared static MediaPlayer, and a
 * PlaybackMonitor thread times the ringing. init must run first, since the other public methods do
 * nothing while context is null. startPlayback picks a custom ring file or a random built-in sound
 * and restarts the monitor. stopPlayback and pauseAlarm release the player, store a count of 0 or
 * 5 for the clock, raise ClockService.running and refresh the home screens. running, elapsed,
 * player and clockId are the state shared with the monitor thread.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;

import java.io.File;
import java.io.IOException;

public final class ClockPlayer
{

    /**
     * Stores count 0 for clockId, where pauseAlarm stores 5. clockId is the id from the last
     * successful start and is null before any start.
     */
    public static void stopPlayback()
    {
        if(context != null)
        {
            releasePlayer();
            ClockStore.updateCount(context, 0, clockId);
            ClockService.running = true;
            ActivityStack.refreshHomeActivities();
        }
    }

    /**
     * Stores the context used for playback and storage, and the audio manager used to set the
     * volume.
     */
    public static void init(Context appContext)
    {
        context = appContext;
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * id is the clock id and ringPath the ring file path. The call does nothing while a sound is
     * already playing.
     */
    public static void startPlayback(String id, String ringPath)
    {
        if(player == null || !player.isPlaying())
            if(context != null)
            {
                int sounds[] = {
                    R.raw.clock1, R.raw.clock2, R.raw.clock3, R.raw.clock4, R.raw.clock5, R.raw.clock6
                };
                // Math.random() is below 1, so the index runs from 0 to 5; for example 0.7 * 6 =
                // 4.2 selects clock5.
                int soundId = sounds[(int)(Math.random() * sounds.length)];
                String uri;
                File file;
                try
                {
                    // The same stream the player uses below. The volume is set to level 13 with no
                    // flags.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 13, 0);
                    // Releases any leftover player before a new one replaces the shared field.
                    releasePlayer();
                    // A built-in sound is addressed by an android.resource URI made of the package
                    // name and the raw resource id.
                    uri = (new StringBuilder("android.resource://")).append(context.getPackageName()).append("/").append(soundId).toString();
                    // a custom ring file takes the place of the built-in sound
                    file = new File(ringPath);
                    if(file.exists())
                        uri = file.getAbsolutePath();
                    player = new MediaPlayer();
                    player.reset();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setLooping(true);
                    player.setDataSource(context, Uri.parse(uri));
                    // prepare() is synchronous and throws IOException if the source cannot be
                    // read, which sends control to recoverFromFailure.
                    player.prepare();
                    player.start();
                    // clockId is set only after start() succeeds. running is then cleared so that
                    // the old monitor leaves its loop and can be joined.
                    clockId = id;
                    running = false;
                    if(worker != null)
                    {
                        try
                        {
                            // Blocks until the old monitor ends its current 250 ms sleep and sees
                            // running as false.
                            worker.join();
                        }
                        catch(InterruptedException interruptedexception)
                        {
                            interruptedexception.printStackTrace();
                        }
                        worker = null;
                    }
                    // The new monitor counts its ticks from zero.
                    running = true;
                    elapsed = 0;
                    worker = new Thread(new PlaybackMonitor());
                    worker.start();
                }
                catch(IllegalArgumentException illegalargumentexception)
                {
                    // Each of the three failures prints its trace and falls back through
                    // recoverFromFailure.
                    illegalargumentexception.printStackTrace();
                    recoverFromFailure(id, ringPath);
                }
                catch(IllegalStateException illegalstateexception)
                {
                    illegalstateexception.printStackTrace();
                    recoverFromFailure(id, ringPath);
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                    recoverFromFailure(id, ringPath);
                }
            }
    }

    /**
     * Called by DrawerOpenListener the first time the drawer opens. The monitor stores the same
     * count of 5 itself after 30 s of ringing.
     */
    public static void pauseAlarm()
    {
        if(context != null)
        {
            releasePlayer();
            ClockStore.updateCount(context, 5, clockId);
            ClockService.running = true;
            ActivityStack.refreshHomeActivities();
        }
    }

    /**
     * Does nothing when no player exists; otherwise it stops, releases and clears the player, so
     * the next start builds a fresh one.
     */
    static void releasePlayer()
    {
        if(player != null)
        {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Frees the failed player without stop(), which throws before prepare, and, when a custom
     * ring file was chosen, tries the built-in sound.
     */
    private static void recoverFromFailure(String id, String ringPath)
    {
        if(player != null)
        {
            player.release();
            player = null;
        }
        // The retry passes an empty path, which names no existing file, so a second failure does
        // not retry again.
        if(new File(ringPath).exists())
            startPlayback(id, "");
    }

    /**
     * Number of 250 ms ticks that PlaybackMonitor has counted since the last start.
     */
    static int elapsed;
    /**
     * Loop flag of the monitor thread; clearing it ends the thread.
     */
    static boolean running = false;
    static MediaPlayer player;
    private static AudioManager audioManager;
    static Context context;
    static String clockId;
    /**
     * The current monitor thread, which is joined before a new one starts.
     */
    private static Thread worker;
}
