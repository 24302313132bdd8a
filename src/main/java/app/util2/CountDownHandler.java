/*
 * Runs each tick of a CountDownTimer2 on the handler's looper. It locks the timer so that the
 * timer's synchronized start, cancel and pause cannot interleave with a tick. Each message reads
 * the time left and then does one of three things: finishes, waits out a final stretch shorter
 * than one interval, or calls onTick and schedules the next message.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountDownHandler extends Handler {

    public final CountDownTimer2 timer;

    public CountDownHandler(CountDownTimer2 timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.isCancelled()) {
                return;
            }
            final long millisLeft = timer.getStopTime() - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.setMillisRemaining(0);
                if (timer.getListener() != null) {
                    timer.getListener().onFinish();
                }
            } else if (millisLeft < timer.getCountdownInterval()) {
                // no tick, just delay until done
                timer.setMillisRemaining(0);
                // millisRemaining is already 0 here, so pause and resume refuse to act during this
                // last wait. The next message finds millisLeft <= 0 and calls onFinish.
                sendMessageDelayed(obtainMessage(CountDownTimer2.TICK_MESSAGE), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                if (timer.getListener() != null) {
                    timer.getListener().onTick(millisLeft);
                }
                timer.setMillisRemaining(millisLeft);
                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.getCountdownInterval() - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0 && timer.getCountdownInterval() > 0) delay += timer.getCountdownInterval();
                // With an interval of 1000 and an onTick that took 2500 ms, delay starts at -1500
                // and the loop above raises it to 500, so the next tick lands back on the interval
                // grid. The interval > 0 guard keeps an interval of 0 from looping forever.
                sendMessageDelayed(obtainMessage(CountDownTimer2.TICK_MESSAGE), delay);
            }
        }
    }
}
