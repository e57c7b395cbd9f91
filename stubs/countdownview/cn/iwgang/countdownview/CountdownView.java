/*
 * Extends TextView and sets the time as its text, while the library's CountdownView is its own
 * View that draws the time and also offers stop and pause.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the countdown view of cn.iwgang:countdownview, which no registry here serves. It has
 * only the members the market list uses: start(millisLeft) starts a countdown shown as HH:MM:SS and
 * updated each second; interval is the time in milliseconds between calls of intervalListener.
 */
public class CountdownView extends TextView implements Runnable {

    /** Called with the time left, at most once per interval milliseconds, on the view's ticks. */
    public interface IntervalListener {
        void onInterval(CountdownView view, long millisLeft);
    }

    public long interval;
    public IntervalListener intervalListener;

    private long endAt;
    private long lastInterval;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millisLeft; zero or less shows 00:00:00 and stops. */
    public void start(long millisLeft) {
        removeCallbacks(this);
        endAt = SystemClock.elapsedRealtime() + millisLeft;
        lastInterval = SystemClock.elapsedRealtime();
        run();
    }

    @Override
    public void run() {
        long now = SystemClock.elapsedRealtime();
        long left = Math.max(0, endAt - now);
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (intervalListener != null && interval > 0 && now - lastInterval >= interval) {
            lastInterval = now;
            intervalListener.onInterval(this, left);
        }
        if (left > 0) {
            postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
        }
    }
}
