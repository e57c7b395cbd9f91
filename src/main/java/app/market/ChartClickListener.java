/*
 * Click handler for a market row's chart control: it builds the backend's chart address from the
 * market name and hands it to whichever app views it.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the chart page of the market at position. */
public final class ChartClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    public final int position;

    public ChartClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uri.encode keeps spaces or ampersands inside the market parameter; for example "Main
        // Day" becomes "Main%20Day".
        String url = WalletUtil.baseUrl + "chart?market=" + Uri.encode(this.adapter.marketNames.get(this.position));
        this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
