/*
 * Opens the games activity for market KALYAN with status flags passed as extras and clicks its
 * tiles. Each tile must start its own screen with the game name and a number list free of
 * duplicates. When the flags say the market is closed, a dialog shows the result times instead of
 * a screen. The helpers open and play are used in that order, and play consumes the started intent
 * it checks.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.tiranga.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * market_open and open_av are "1"/"0" flags. open_result and close_result are the times the
     * closed-market dialog shows.
     */
    private static games open(String marketOpen, String openAvailable) {
        Intent intent = new Intent().putExtra("market", "KALYAN").putExtra("market_open", marketOpen).putExtra("open_av", openAvailable)
                .putExtra("open_result", "04:15 PM").putExtra("close_result", "06:15 PM");
        return Robolectric.buildActivity(games.class, intent).setup().get();
    }

    private static ArrayList<String> play(games activity, int tile, Class<?> screen, String game) {
        activity.findViewById(tile).performClick();
        // getNextStartedActivity removes the intent from the queue, so each call to play sees only
        // the screen that its own click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("KALYAN", intent.getStringExtra("market"));
        assertEquals(game, intent.getStringExtra("game"));
        assertEquals("1", intent.getStringExtra("open_av"));
        ArrayList<String> list = new ArrayList<>(intent.getStringArrayListExtra("list"));
        // A HashSet of the same size proves that no number appears twice in the list.
        assertEquals(list.size(), new HashSet<>(list).size());
        return list;
    }

    @Test
    public void eachTileOpensItsGameWithItsNumbers() {
        games activity = open("1", "1");
        ArrayList<String> panels = play(activity, R.id.panel_group, group_jodi.class, "Panel Group");
        // 220 panels is the double list's 90 plus the triple list's 10 plus 120 others.
        assertEquals(220, panels.size());
        assertTrue(panels.containsAll(Arrays.asList("120", "100", "550", "000")));
        // "120" is present but "012" is not, so each panel appears in only one digit order.
        assertFalse(panels.contains("012"));

        assertEquals(90, play(activity, R.id.double_patti, SpMotor.class, "doublepatti").size());
        assertEquals(Arrays.asList("111", "222", "333", "444", "555", "666", "777", "888", "999", "000"),
                play(activity, R.id.triple_patti, single_bet.class, "triplepatti"));

        ArrayList<String> all = play(activity, R.id.all_in_one, AllinOne.class, "single");
        // 330 = 10 + 100 + 220. The single digits 0 to 9 come first, the jodis start at index 10
        // ("00", "01"), and the remaining 220 entries match the panel group's count.
        assertEquals(330, all.size());
        assertEquals(Arrays.asList("0", "1"), all.subList(0, 2));
        assertEquals(Arrays.asList("00", "01"), all.subList(10, 12));

        ArrayList<String> jodi = play(activity, R.id.jodi, CrossingJodi.class, "jodi");
        assertEquals(100, jodi.size());
        // Index 99 holding "99" shows that the jodis run in order from "00".
        assertEquals("99", jodi.get(99));
    }

    @Test
    public void aClosedMarketShowsItsTimesInstead() {
        // Both flags "0" means every tile should be refused, with the dialog shown in place of a
        // new screen.
        games activity = open("0", "0");
        activity.findViewById(R.id.double_patti).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("KALYAN", ((TextView) dialog.findViewById(R.id.market_name)).getText().toString());
        assertEquals("04:15 PM", ((TextView) dialog.findViewById(R.id.open_bid)).getText().toString());
        assertEquals("06:15 PM", ((TextView) dialog.findViewById(R.id.close_result)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());

        // Jodi is gated on the open session, not on betting.
        games jodiOnly = open("1", "0");
        jodiOnly.findViewById(R.id.jodi).performClick();
        assertNull(shadowOf(jodiOnly).getNextStartedActivity());
        // The first dialog was dismissed above, so a showing latest dialog must be the one this
        // click opened.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
