/*
 * Posts the board's collected bids to the backend's place_bet path as one form, on a background
 * thread. The form is built on the main thread from the board's fields and the saved mobile
 * number. The reply's success flag decides whether the wallet is stored and the board closed, and
 * its msg is toasted either way. A network or parse failure only shows a toast.
 */
package market;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evveza.androidmatkaa.HalfSangamFamily;

import org.json.JSONObject;

import app.market.WalletUtil;

/**
 * The confirm dialog's Submit: places the board's bids with the backend. On success it stores the
 * new wallet and closes the dialog and the board; on a refusal it closes the dialog.
 */
public final class BetSubmitListener implements View.OnClickListener {
    public final HalfSangamFamily activity;
    public final int action;
    public final AlertDialog dialog;

    public BetSubmitListener(HalfSangamFamily activity, int action, AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final HalfSangamFamily board = this.activity;
        // The form is read before the thread starts, so later edits to the board don't change this
        // submission. Each value is escaped with Uri.encode, and amounts are joined first: [10,
        // 20] becomes "10,20", which is sent as "10%2C20".
        final String form = "mobile=" + Uri.encode(board.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("mobile", ""))
                + "&market=" + Uri.encode(board.marketName)
                + "&game=" + Uri.encode(board.getIntent().getStringExtra("game"))
                + "&numbers=" + Uri.encode(board.selectedNumbers)
                + "&amounts=" + Uri.encode(TextUtils.join(",", board.bidAmounts))
                + "&types=" + Uri.encode(board.selectedGroups);
        new Thread(() -> {
            try {
                JSONObject response = new JSONObject(WalletUtil.request("place_bet", form));
                // Only the exact string "1" counts as placed; "0", "true" or any other value is a
                // refusal.
                boolean placed = response.getString("success").equals("1");
                if (placed) {
                    // The wallet comes from the reply and is stored only on success, so later
                    // balance checks in WalletUtil see the backend's figure.
                    board.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit().putString("wallet", response.getString("wallet")).apply();
                }
                String msg = response.getString("msg");
                // The toast, dismiss and finish all touch the UI, so they run on the main thread.
                // The board finishes only after success, so a refused board keeps its bids.
                board.runOnUiThread(() -> {
                    Toast.makeText(board, msg, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    if (placed) {
                        board.finish();
                    }
                });
            } catch (Exception e) {
                // The dialog stays open here and the board keeps its bids, so the user can press
                // Submit again.
                board.runOnUiThread(() -> Toast.makeText(board, "Could not place the bids: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
