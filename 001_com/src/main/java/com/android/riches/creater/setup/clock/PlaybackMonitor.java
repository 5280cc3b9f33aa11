/*
 * Times a ringing alarm on its own thread, using ClockPlayer's static fields.
 */
package com.android.riches.creater.setup.clock;

final class PlaybackMonitor
    implements Runnable
{

    @Override
    public final void run()
    {
        // counts 250 ms ticks: after 30 s the ringing stops, after 60 s the service is flagged
        while(ClockPlayer.running)
        {
            try
            {
                Thread.sleep(250L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            ClockPlayer.elapsed = 1 + ClockPlayer.elapsed;
            // With 250 ms ticks, 120 ticks is 30 s and 240 ticks is 60 s. Past 240, only
            // alarmReady is set, and the loop runs until ClockPlayer clears running.
            if(ClockPlayer.elapsed > 240)
                ClockService.alarmReady = true;
            else
            if(ClockPlayer.elapsed > 120)
            {
                // From tick 121 to 240 this runs on every tick, but the count of 5 is stored only
                // while a player is still playing, which is the first such tick.
                boolean playing = ClockPlayer.player != null && ClockPlayer.player.isPlaying();
                ClockPlayer.releasePlayer();
                if(playing)
                {
                    ClockStore.updateCount(ClockPlayer.context, 5, ClockPlayer.clockId);
                    ClockService.running = true;
                }
            }
        }

    }

    PlaybackMonitor()
    {
    }
}
