/*
 * Implements the countdown view's interval callback with an empty body, so ticks do no work here.
 */
package app.market;

import cn.iwgang.countdownview.CountdownView;

/** The market row's countdown interval listener; the row shows the time left and does nothing more per interval. */
public final class CountdownTickListener implements CountdownView.IntervalListener {

    @Override
    public void onInterval(CountdownView view, long millisLeft) {
    }
}
