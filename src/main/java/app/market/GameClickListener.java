/*
 * Handles taps on the game tiles of the games activity, where gameType picks which number sets to
 * load and which screen opens. If the market flag is "1", the activity's shared numbers list is
 * emptied, the chosen load calls run, and that list is sent as the "list" extra. The new activity
 * also gets the market name, a game label and openAvailable, and starts with
 * FLAG_ACTIVITY_NEW_TASK. Otherwise a market_close dialog shows the market name and open and close
 * results, and its submit button is wired to DialogCloseListener. Each branch returns, so one tap
 * opens at most one screen or dialog.
 */
package app.market;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.single_bet;
import com.tiranga.application.R;

import java.util.ArrayList;

public final class GameClickListener implements View.OnClickListener {
    /**
     * Fields of this activity (marketOpen, openAvailable, numbers, market, openResult,
     * closeResult) are read at tap time, not at construction, so later changes are picked up.
     */
    public final games activity;
    /**
     * Values 0 through 3 have their own branches. Every other value falls through to the jodi
     * branch.
     */
    public final int gameType;

    @Override
    public void onClick(View v) {
        // 0 opens group_jodi ("Panel Group") after single, double and triple panel loads. 1 opens
        // SpMotor ("doublepatti") with double panels. 2 opens single_bet ("triplepatti") with
        // triple panels. 3 opens AllinOne ("single") with single digits, jodi digits and all three
        // panel sets. The default opens CrossingJodi ("jodi") with jodi digits.
        switch (gameType) {
            case 0:

                // Only the exact string "1" counts as open. Any other value, such as "0", shows
                // the closed dialog instead.
                if (this.activity.marketOpen.equals("1")) {
                     // This is the activity's own list, not a copy. It is emptied before the load
                     // calls, and that same object is put in the intent after them.
                     ArrayList<String> list = this.activity.numbers;
                    list.clear();
                    this.activity.loadSinglePanels();
                    this.activity.loadDoublePanels();
                    this.activity.loadTriplePanels();
                     // The load calls run in a fixed order: single, then double, then triple
                     // panels. open_av forwards the activity's openAvailable string unchanged.
                     Intent intent = (new Intent(this.activity, group_jodi.class)).putExtra("market", this.activity.market).putExtra("game", "Panel Group").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", this.activity.openAvailable);
                    this.activity.startActivity(intent);

                } else {
                    // The builder takes the activity's stored context field, not the activity
                    // passed to the Intent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    View v_dialog = LayoutInflater.from(this.activity.context).inflate(R.layout.market_close, null);
                    TextView TV_open_result = v_dialog.findViewById(R.id.open_result);
                    TextView TV_open_bid = v_dialog.findViewById(R.id.open_bid);
                    TextView TV_close_result = v_dialog.findViewById(R.id.close_result);
                    TextView TV_close_bid = v_dialog.findViewById(R.id.close_bid);
                    TextView TV_market_name = v_dialog.findViewById(R.id.market_name);
                    TextView TV_submit = v_dialog.findViewById(R.id.submit);
                    TV_market_name.setText(this.activity.market);
                    TV_open_result.setText(this.activity.openResult);
                    TV_open_bid.setText(this.activity.openResult);
                    TV_close_result.setText(this.activity.closeResult);
                    TV_close_bid.setText(this.activity.closeResult);
                    // With setCancelable(true), the back button also dismisses the dialog, besides
                    // the submit button.
                    builder.setView(v_dialog).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // getWindow() is called after create(), once the dialog has its window. The
                    // transparent background lets the inflated layout's own background show.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // The listener is attached after show(). Each branch passes its own second
                    // argument to DialogCloseListener: 11, 8, 6, 7 or 10.
                    TV_submit.setOnClickListener(new DialogCloseListener(dialog, 11));
                }

                return;


            case 1:


                // Same open check and dialog as case 0, but only double panels are loaded, for
                // SpMotor.
                if (this.activity.marketOpen.equals("1")) {
                     ArrayList<String> list = this.activity.numbers;
                    list.clear();
                    this.activity.loadDoublePanels();
                     Intent intent = (new Intent(this.activity, SpMotor.class)).putExtra("market", this.activity.market).putExtra("game", "doublepatti").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", this.activity.openAvailable);
                    this.activity.startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    View v_dialog = LayoutInflater.from(this.activity.context).inflate(R.layout.market_close, null);
                    TextView TV_open_result = v_dialog.findViewById(R.id.open_result);
                    TextView TV_open_bid = v_dialog.findViewById(R.id.open_bid);
                    TextView TV_close_result = v_dialog.findViewById(R.id.close_result);
                    TextView TV_close_bid = v_dialog.findViewById(R.id.close_bid);
                    TextView TV_market_name = v_dialog.findViewById(R.id.market_name);
                    TextView TV_submit = v_dialog.findViewById(R.id.submit);
                    TV_market_name.setText(this.activity.market);
                    TV_open_result.setText(this.activity.openResult);
                    TV_open_bid.setText(this.activity.openResult);
                    TV_close_result.setText(this.activity.closeResult);
                    TV_close_bid.setText(this.activity.closeResult);
                    builder.setView(v_dialog).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    TV_submit.setOnClickListener(new DialogCloseListener(dialog, 8));
                }
                return;


            case 2:


                // Same pattern, loading only triple panels for single_bet.
                if (this.activity.marketOpen.equals("1")) {

                     ArrayList<String> list = this.activity.numbers;
                    list.clear();
                    this.activity.loadTriplePanels();
                     Intent intent = (new Intent(this.activity, single_bet.class)).putExtra("market", this.activity.market).putExtra("game", "triplepatti").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", this.activity.openAvailable);
                    this.activity.startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    View v_dialog = LayoutInflater.from(this.activity.context).inflate(R.layout.market_close, null);
                    TextView TV_open_result = v_dialog.findViewById(R.id.open_result);
                    TextView TV_open_bid = v_dialog.findViewById(R.id.open_bid);
                    TextView TV_close_result = v_dialog.findViewById(R.id.close_result);
                    TextView TV_close_bid = v_dialog.findViewById(R.id.close_bid);
                    TextView TV_market_name = v_dialog.findViewById(R.id.market_name);
                    TextView TV_submit = v_dialog.findViewById(R.id.submit);
                    TV_market_name.setText(this.activity.market);
                    TV_open_result.setText(this.activity.openResult);
                    TV_open_bid.setText(this.activity.openResult);
                    TV_close_result.setText(this.activity.closeResult);
                    TV_close_bid.setText(this.activity.closeResult);
                    builder.setView(v_dialog).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    TV_submit.setOnClickListener(new DialogCloseListener(dialog, 6));
                }
                return;


            case 3:


                // This branch loads the most sets, five in turn, before AllinOne starts.
                if (this.activity.marketOpen.equals("1")) {
                     ArrayList<String> list = this.activity.numbers;
                    list.clear();
                    this.activity.loadSingleDigits();
                    this.activity.loadJodiDigits();
                    this.activity.loadSinglePanels();
                    this.activity.loadDoublePanels();
                    this.activity.loadTriplePanels();
                     Intent intent = (new Intent(this.activity, AllinOne.class)).putExtra("market", this.activity.market).putExtra("game", "single").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", this.activity.openAvailable);
                    this.activity.startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    View v_dialog = LayoutInflater.from(this.activity.context).inflate(R.layout.market_close, null);
                    TextView TV_open_result = v_dialog.findViewById(R.id.open_result);
                    TextView TV_open_bid = v_dialog.findViewById(R.id.open_bid);
                    TextView TV_close_result = v_dialog.findViewById(R.id.close_result);
                    TextView TV_close_bid = v_dialog.findViewById(R.id.close_bid);
                    TextView TV_market_name = v_dialog.findViewById(R.id.market_name);
                    TextView TV_submit = v_dialog.findViewById(R.id.submit);
                    TV_market_name.setText(this.activity.market);
                    TV_open_result.setText(this.activity.openResult);
                    TV_open_bid.setText(this.activity.openResult);
                    TV_close_result.setText(this.activity.closeResult);
                    TV_close_bid.setText(this.activity.closeResult);
                    builder.setView(v_dialog).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    TV_submit.setOnClickListener(new DialogCloseListener(dialog, 7));
                }

                return;


            default:


                // Unlike the other branches, this one gates on openAvailable rather than
                // marketOpen. The same value is also sent as open_av.
                if (this.activity.openAvailable.equals("1")) {
                     ArrayList<String> list = this.activity.numbers;
                    list.clear();
                    this.activity.loadJodiDigits();
                     Intent intent = (new Intent(this.activity, CrossingJodi.class)).putExtra("market", this.activity.market).putExtra("game", "jodi").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", this.activity.openAvailable);
                    this.activity.startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                    View v_dialog = LayoutInflater.from(this.activity.context).inflate(R.layout.market_close, null);
                    TextView TV_open_result = v_dialog.findViewById(R.id.open_result);
                    TextView TV_open_bid = v_dialog.findViewById(R.id.open_bid);
                    TextView TV_close_result = v_dialog.findViewById(R.id.close_result);
                    TextView TV_close_bid = v_dialog.findViewById(R.id.close_bid);
                    TextView TV_market_name = v_dialog.findViewById(R.id.market_name);
                    TextView TV_submit = v_dialog.findViewById(R.id.submit);
                    TV_market_name.setText(this.activity.market);
                    TV_open_result.setText(this.activity.openResult);
                    TV_open_bid.setText(this.activity.openResult);
                    TV_close_result.setText(this.activity.closeResult);
                    TV_close_bid.setText(this.activity.closeResult);
                    builder.setView(v_dialog).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    TV_submit.setOnClickListener(new DialogCloseListener(dialog, 10));
                }

                return;
        }
    }



    /**
     * One instance is made per tile, pairing the host activity with that tile's game code.
     */
    public GameClickListener( games activity,  int gameType) {
        super();
        this.activity = activity;
        this.gameType = gameType;
    }
}
