/*
 * Click handler for a market row where betting is shut: it shows a short toast that names the
 * market.
 */
package app.market;

import android.view.View;
import android.widget.Toast;

/** Tells the user that betting on the market at position is closed. */
public final class ClosedGameClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final int position;

    public ClosedGameClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so the adapter's marketNames must not
        // shift under it.
        Toast.makeText(this.adapter.context, "Betting is closed for " + this.adapter.marketNames.get(this.position), Toast.LENGTH_SHORT).show();
    }
}
