/*
 * Static, synchronized play-time timer on SystemClock.elapsedRealtime, so time spent in device
 * sleep while running counts; pause adds the running stretch to playedMillis.
 */
package com.telvovex.sdk.stat.timer;

import android.os.SystemClock;

import com.telvovex.sdk.utils.Logger;

/**
 * 游戏时长计时：登录后开始，游戏切到后台时暂停，回到前台时继续.
 */
public final class AppTimeMgr {

    private static boolean started;
    /**
     * -1 means not running; any value from 0 up is when the current stretch began.
     */
    private static long resumedAt = -1;
    private static long playedMillis;

    private AppTimeMgr() {
    }

    public static synchronized void start() {
        started = true;
        playedMillis = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static synchronized void pause() {
        if (resumedAt >= 0) {
            // For example, resumed at 5000 and paused at 8000 adds 3000 ms.
            playedMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    /**
     * Resumes only a timer that start has begun.
     */
    public static synchronized void resume() {
        if (started && resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void stop() {
        // Pausing first adds the current stretch, so the logged total includes it; afterwards
        // started is false and resume does nothing until start is called.
        pause();
        if (started) {
            Logger.info("AppTimeMgr", "play time(ms):" + playedMillis);
        }
        started = false;
        playedMillis = 0;
    }
}
