/*
 * Starts MainActivity against a local MarketServer whose market times are picked to land each row
 * in a known status. The tests check row text, color and buttons, the ticking timer, the play and
 * chart intents, and the behavior when the locale changes or the backend is down. Each test starts
 * its own server, and @After stops it.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import app.market.ResultAdapter;
import app.market.TestBackend;
import app.market.WalletUtil;
import backend.MarketServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    private MarketServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void listsTheMarketsWithTheirStatus() throws Exception {
        // The status of each market follows from the server's rules. BEFORE OPEN, opening at 11:59
        // PM, is open ("1") while now is before that. RUNNING opens at 12:00 AM, which now is
        // never before, so it is past open but betting until 11:59 PM. CLOSED closes at 12:00 AM,
        // so betting is never open. HOLIDAY gives both flags "0".
        server = TestBackend.start("balance=750",
                "BEFORE OPEN|11:59 PM|11:59 PM|***-*",
                "RUNNING|12:00 AM|11:59 PM|128-1",
                "CLOSED|12:00 AM|12:00 AM|350-8",
                "FESTIVAL|HOLIDAY|HOLIDAY|***-*");
        RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit().putString("mobile", "9000000001").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The adapter is set before its rows are laid out, so the wait also needs all 4 children.
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 4);

        // No wallet was seeded, so "750" can only come from the server's balance=750 reply.
        assertEquals("750", activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("wallet", null));
        assertRow(list, 0, "BEFORE OPEN", "Market is open", R.color.md_green_800, View.VISIBLE);
        assertRow(list, 1, "RUNNING", "Running for close", R.color.md_green_800, View.VISIBLE);
        assertRow(list, 2, "CLOSED", "Market close for today", R.color.md_red_600, View.GONE);
        assertRow(list, 3, "FESTIVAL", "Closed due Holiday", R.color.md_red_600, View.GONE);

        TextView timer = list.getChildAt(1).findViewById(R.id.timer);
        String before = timer.getText().toString();
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Advancing the Robolectric clock by 2 s runs the countdown's posted ticks, so its text
        // must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, timer.getText().toString());

        list.getChildAt(0).findViewById(R.id.play_game).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(games.class.getName(), play.getComponent().getClassName());
        assertEquals("BEFORE OPEN", play.getStringExtra("market"));
        // The open_result extra carries the market's open time, 11:59 PM, taken from the row.
        assertEquals("1", play.getStringExtra("market_open"));
        assertEquals("1", play.getStringExtra("open_av"));
        assertEquals("11:59 PM", play.getStringExtra("open_result"));

        list.getChildAt(1).findViewById(R.id.chart).performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chart.getAction());
        // The chart opens in a browser-style VIEW intent at the server's chart URL, with the
        // market name as the query.
        assertEquals(WalletUtil.baseUrl + "chart?market=RUNNING", chart.getDataString());
    }

    @Test
    public void countsDownInAnyLocaleAndClearsATimerItCannotRead() throws Exception {
        Locale locale = Locale.getDefault();
        // Locale.JAPAN uses AM/PM markers other than "AM"/"PM", so the test expects the "11:59 PM"
        // close time to be read independently of the default locale. The finally block restores
        // the default so later tests are unaffected.
        Locale.setDefault(Locale.JAPAN);
        try {
            server = TestBackend.start("balance=0", "RUNNING|12:00 AM|11:59 PM|128-1");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
            TextView timer = list.getChildAt(0).findViewById(R.id.timer);
            assertTrue(timer.getText().toString(), timer.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

            ResultAdapter adapter = (ResultAdapter) list.getAdapter();
            // An unreadable close time must make the rebound row show 00:00:00 rather than throw.
            adapter.closeTimes.set(0, "late");
            adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
            assertEquals("00:00:00", timer.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void saysSoWhenTheBackendIsDown() throws Exception {
        server = TestBackend.start("balance=0");
        // Stopping the server right away leaves its port closed, so the activity's request fails
        // and the error toast is the only outcome.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load the markets"));
    }

    private static void assertRow(RecyclerView list, int position, String name, String status, int color, int play) {
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        TextView statusText = row.findViewById(R.id.status);
        assertEquals(status, statusText.getText().toString());
        assertEquals(list.getContext().getColor(color), statusText.getCurrentTextColor());
        assertEquals(play, row.findViewById(R.id.play_game).getVisibility());
        // Exactly one of play_game and close_game is visible for each row.
        assertEquals(play == View.VISIBLE ? View.GONE : View.VISIBLE, row.findViewById(R.id.close_game).getVisibility());
    }
}
