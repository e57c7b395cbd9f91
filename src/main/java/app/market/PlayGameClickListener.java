/*
 * Starts the games activity from a market row. Every value is read at the position fixed when the
 * listener was built, so it relies on the adapter's parallel lists staying aligned by index.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.games;

/** Opens the games screen for the market at position, with its flags and times. */
public final class PlayGameClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final int position;

    public PlayGameClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The keys must match what games reads in onCreate: bettingFlags goes under market_open,
        // openFlags under open_av, and openTimes and closeTimes under open_result and
        // close_result.
        Intent intent = new Intent(this.adapter.context, games.class)
                .putExtra("market", this.adapter.marketNames.get(this.position))
                .putExtra("market_open", this.adapter.bettingFlags.get(this.position))
                .putExtra("open_av", this.adapter.openFlags.get(this.position))
                .putExtra("open_result", this.adapter.openTimes.get(this.position))
                .putExtra("close_result", this.adapter.closeTimes.get(this.position));
        this.adapter.context.startActivity(intent);
    }
}
