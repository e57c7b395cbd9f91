/*
 * Runs the Half Sangam board against a local MarketServer. The board's panel list is loaded the
 * way the games screen loads it. The tests cover input checks, expansion of a digit and panna into
 * family bids, totals, deletion, the local wallet check, the confirm dialog and the server round
 * trip. @Before starts the server and seeds the app's preferences, and @After stops the server, so
 * each test gets fresh wallets and an empty bet list.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.market.TestBackend;
import backend.MarketServer;

/**
 * A 2000dp-tall screen lets the lists lay out every row, so views fetched by position exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HalfSangamFamilyTest {
    private MarketServer server;

    @Before
    public void startBackend() throws Exception {
        // A new mobile starts with 500 in the server's wallet. NIGHT closes at 11:59 PM, so its
        // betting stays open while the time of day is before that. DAY closes at 12:00 AM, and no
        // time of day is before midnight, so DAY betting is always closed.
        server = TestBackend.start("balance=500", "NIGHT|12:00 AM|11:59 PM|***-*", "DAY|12:00 AM|12:00 AM|***-*");
        // The local wallet matches the server's starting 500. commit writes synchronously, so the
        // activity sees these values when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit()
                .putString("mobile", "9000000002").putString("wallet", "500").commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * A games instance is used only to fill its numbers list with single, double and triple panels
     * in that order. That list is passed as the "list" extra.
     */
    private static HalfSangamFamily open(String market) {
        games loader = new games();
        loader.loadSinglePanels();
        loader.loadDoublePanels();
        loader.loadTriplePanels();
        Intent intent = new Intent().putExtra("list", loader.numbers).putExtra("market", market).putExtra("game", "Half Sangam");
        return Robolectric.buildActivity(HalfSangamFamily.class, intent).setup().get();
    }

    /**
     * Idling after the click lets toasts and list updates posted by the board land before the test
     * asserts.
     */
    private static void add(HalfSangamFamily board, String first, String second, String amount) {
        board.firstInput.setText(first);
        board.secondInput.setText(second);
        board.amountInput.setText(amount);
        board.addButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(HalfSangamFamily board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    @Test
    public void addsRemovesAndTotalsFamilyBids() {
        HalfSangamFamily board = open("NIGHT");
        assertEquals("NIGHT - Sangam Board", text(board, R.id.title));
        assertEquals("500", text(board, R.id.balance));
        assertEquals("Open Digit", text(board, R.id.firstitle));

        // Each invalid entry, whether the amount is missing, the panna has two digits, or a panna
        // sits in the digit field, only shows a toast. bidNumbers stays empty.
        add(board, "5", "120", "");
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        add(board, "5", "12", "10");
        assertEquals("Please enter a valid panna", ShadowToast.getTextOfLatestToast());
        add(board, "120", "5", "10");
        assertEquals("Please enter a valid digit", ShadowToast.getTextOfLatestToast());
        assertTrue(board.bidNumbers.isEmpty());

        // Digit 5 with panna 120 expands into eight bids, one for each panna in 120's family. 8 ×
        // 10 gives a total of 80, and the inputs are cleared for the next entry.
        add(board, "5", "120", "10");
        assertEquals(Arrays.asList("5-120", "5-125", "5-157", "5-170", "5-256", "5-260", "5-567", "5-670"), board.bidNumbers);
        assertEquals("8", text(board, R.id.bid_number));
        assertEquals("80", text(board, R.id.totalamount));
        assertEquals(View.VISIBLE, board.bottomBar.getVisibility());
        assertEquals("", board.firstInput.getText().toString());

        ((Spinner) board.findViewById(R.id.type)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Open Panna", text(board, R.id.firstitle));
        assertEquals("Close Digit", text(board, R.id.secondtitle));
        // Panna 100 with close digit 3 adds 6 bids after the first 8, giving 14. Index 8 is 100-3,
        // the last bid is typed CLOSE, and the total is 80 + 6 × 5 = 110.
        add(board, "100", "3", "5");
        assertEquals(14, board.bidNumbers.size());
        assertEquals("100-3", board.bidNumbers.get(8));
        assertEquals("CLOSE", board.bidTypes.get(13));
        assertEquals("110", text(board, R.id.totalamount));

        RecyclerView bids = board.findViewById(R.id.recyclerview);
        // Deleting row 0 drops 5-120 and its 10, leaving 13 bids and 100. The following bids shift
        // up by one.
        bids.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("13", text(board, R.id.bid_number));
        assertEquals("100", text(board, R.id.totalamount));
        assertEquals("5-125", board.bidNumbers.get(0));
    }

    @Test
    public void checksTheWalletConfirmsAndSubmits() throws Exception {
        HalfSangamFamily board = open("NIGHT");
        board.submitButton.performClick();
        assertEquals("Please select A valid number", ShadowToast.getTextOfLatestToast());

        // Seven digits × 8 bids × 10 = 560, which exceeds the 500 balance. The board refuses
        // locally with an error dialog before anything is sent.
        for (String digit : new String[] {"1", "2", "3", "4", "5", "6", "7"}) {
            add(board, digit, "120", "10");
        }
        board.submitButton.performClick();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(error.findViewById(R.id.msg).isShown());
        error.findViewById(R.id.close).performClick();
        assertFalse(error.isShowing());

        // Removing from index 8 until 8 remain keeps only digit 1's family: 8 bids totalling 80.
        while (board.bidNumbers.size() > 8) {
            board.removeBid(8);
        }
        board.submitButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirm title is the market name and today's date in dd-MMM-yyyy, so it is computed
        // at run time. The dialog also shows 500 − 80 = 420 as the balance after deduction.
        assertEquals("NIGHT - " + new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()),
                ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        assertEquals("8", ((TextView) confirm.findViewById(R.id.total_bid)).getText().toString());
        assertEquals("80", ((TextView) confirm.findViewById(R.id.total_amount)).getText().toString());
        assertEquals("500", ((TextView) confirm.findViewById(R.id.before_deduction)).getText().toString());
        assertEquals("420", ((TextView) confirm.findViewById(R.id.after_deduction)).getText().toString());
        confirm.findViewById(R.id.cancel).performClick();
        assertFalse(confirm.isShowing());

        board.submitButton.performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        again.findViewById(R.id.submit).performClick();
        // Submission is asynchronous, and the board finishes only after the server accepts the
        // bids.
        TestBackend.await(board::isFinishing);
        assertFalse(again.isShowing());
        assertEquals("420", board.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("wallet", null));
        assertEquals(8, server.bets.size());
        // Bets are recorded in the order of the form's numbers, each as "digit-panna" with its
        // amount and type.
        assertEquals("9000000002|NIGHT|Half Sangam|1-120|10|OPEN", server.bets.get(0));
    }

    @Test
    public void aRefusedSubmissionKeepsTheBoard() throws Exception {
        // Submitting to DAY is always refused by the server, whose message is shown as a toast.
        // The board stays open and the local wallet keeps 500.
        HalfSangamFamily board = open("DAY");
        add(board, "5", "000", "10");
        board.submitButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        // The confirm dialog closing is taken as the sign that the server's reply has been
        // handled.
        TestBackend.await(() -> !confirm.isShowing());
        assertEquals("Betting is closed for DAY", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isFinishing());
        assertEquals("500", board.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("wallet", null));
    }
}
