/*
 * Checks that TransactionAdapter, given three parallel lists of remarks, amounts and dates, binds
 * one RecyclerView row per entry. Each row must show the three values taken from the same index.
 */
package app.market;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransactionAdapterTest {

    @Test
    public void listsEachTransaction() {
        // A real set-up activity supplies the themed context and the window the list needs in
        // order to be laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager, RecyclerView skips layout and would have no children to
        // inspect.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TransactionAdapter(new ArrayList<>(Arrays.asList("Deposit", "Bid KALYAN", "Win KALYAN")),
                new ArrayList<>(Arrays.asList("500", "-80", "900")), new ArrayList<>(Arrays.asList("01-12-2026", "02-12-2026", "03-12-2026"))));
        activity.setContentView(list);
        // Idling the main looper lets the pending layout pass run, so the rows exist before they
        // are counted.
        ShadowLooper.idleMainLooper();

        assertEquals(3, list.getChildCount());
        // The middle row is checked so that a shift in any one of the three lists shows up as a
        // mismatch.
        View row = list.getChildAt(1);
        assertEquals("Bid KALYAN", ((TextView) row.findViewById(R.id.remark)).getText().toString());
        assertEquals("-80", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("02-12-2026", ((TextView) row.findViewById(R.id.date)).getText().toString());
    }
}
