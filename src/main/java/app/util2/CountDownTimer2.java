/*
 * Counts down to a stop time on the monotonic elapsedRealtime clock, with CountDownHandler doing
 * the ticking through TICK_MESSAGE messages. start and restart set the stop time from
 * millisInFuture and queue an immediate tick. pause removes queued ticks. resume sets a new stop
 * time from the remaining time recorded at the last tick. pause and resume both do nothing once
 * the timer is cancelled or once the remaining time is below one interval; that covers the final
 * stretch and, on a fresh timer, the moment before the first tick has run.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class CountDownTimer2 {
    /**
     * Callback fired on regular interval.
     */
    public CountDownListener listener;
    /**
     * 间隔时间
     */
    public long countdownInterval;
    /**
     * 总计时间
     */
    public long millisInFuture;
    /**
     * 结束时间
     */
    public long stopTimeMillis;

    /**
     * Written by the handler: millisLeft at each tick, and 0 in the final stretch and at finish.
     */
    public long millisRemaining;

    public boolean cancelled = false;

    public boolean paused = false;
    /**
     * Built with the no-argument Handler constructor, so the timer must be created on a thread
     * with a Looper, and every callback runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new CountDownHandler(this);
    /**
     * The only message code used, so removeMessages with it clears every pending tick.
     */
    public static final int TICK_MESSAGE = 1;


    public CountDownTimer2() {

    }

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public CountDownTimer2(long millisInFuture, long countDownInterval, CountDownListener listener) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
        this.listener = listener;
    }

    public void setCountdownInterval(long countdownInterval) {
        this.countdownInterval = countdownInterval;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    boolean isCancelled() {
        return cancelled;
    }



    long getStopTime() {
        return stopTimeMillis;
    }

    CountDownListener getListener() {
        return listener;
    }

    long getCountdownInterval() {
        return countdownInterval;
    }

    void setMillisRemaining(long millisRemaining) {
        this.millisRemaining = millisRemaining;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // This removes pending ticks, clears paused and sets the cancelled flag.
        cancelled = true;
        if (handler != null) {
            paused = false;
            handler.removeMessages(TICK_MESSAGE);
        }
    }

    /**
     * Start the countdown.
     */
    public synchronized final void start() {
        // A zero duration is allowed when an interval is set. The first tick then finds millisLeft
        // <= 0 and calls onFinish at once.
        if (millisInFuture <= 0 && countdownInterval <= 0) {
            throw new RuntimeException("you must set the millisInFuture > 0 or countdownInterval >0");
        }
        Log.e("CountDownUtils", "mMillisInFuture:" + millisInFuture);
        cancelled = false;
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        paused = false;
        // With start(10000, 1000), onTick sees roughly 10000, 9000 and so on, once a second, until
        // less than one interval is left. One silent wait then ends in onFinish.
        handler.sendMessage(handler.obtainMessage(TICK_MESSAGE));
    }

    public final synchronized void pause() {
        if (handler != null) {
            if (cancelled) {
                return;
            }
            // Refuses during the final stretch, where the handler has set millisRemaining to 0.
            if (millisRemaining < countdownInterval) {
                return;
            }
            if (!paused) {
                handler.removeMessages(TICK_MESSAGE);
                paused = true;
            }
        }
    }

    public void resume() {
        if (millisInFuture <= 0 && countdownInterval <= 0) {
            throw new RuntimeException("you must set the millisInFuture > 0 or countdownInterval >0");
        }
        if (cancelled) {
            return;
        }
        if (millisRemaining < countdownInterval) {
            return;
        }
        // Continues from the remaining time recorded at the last tick. Paused at 7000, it sets the
        // stop time 7000 ms from now and ticks immediately.
        if (paused) {
            stopTimeMillis = SystemClock.elapsedRealtime() + millisRemaining;
            handler.sendMessage(handler.obtainMessage(TICK_MESSAGE));
            paused = false;
        }
    }

    /**
     * Clears queued ticks before queuing a new one, resets both flags, and counts the full
     * millisInFuture again.
     */
    public void restart() {
        if (millisInFuture <= 0 && countdownInterval <= 0) {
            throw new RuntimeException("you must set the millisInFuture > 0 or countdownInterval >0");
        }
        cancelled = false;
        paused = false;
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(TICK_MESSAGE);
        handler.sendMessage(handler.obtainMessage(TICK_MESSAGE));
    }

    public boolean isPaused() {
        return paused;
    }

    public interface CountDownListener {
        void onStart();

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        void onTick(long millisUntilFinished);

        /**
         * Callback fired when the time is up.
         */
        void onFinish();
    }
}
