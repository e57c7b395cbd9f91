/*
 * Stateless static wrappers that a bid screen calls around its RecyclerView; none depends on
 * another having run first.
 */
package com.evveza.androidmatkaa;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The bid board's list helpers. */
public final class BidListHelper {

    /** Gives the list a LinearLayoutManager of that orientation. */
    public static void useLinearLayout(int orientation, RecyclerView recyclerView) {
        // reverseLayout is false, so items run from the start edge; orientation takes
        // LinearLayoutManager's HORIZONTAL or VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** Sets the adapter and returns the number of entries. */
    public static int setAdapterAndCount(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, List<?> list) {
        recyclerView.setAdapter(adapter);
        // The count comes from list, not from the adapter, so the two must describe the same data.
        return list.size();
    }

    /** Shows the number of entries, followed by suffix. */
    public static void showCount(List<?> list, StringBuilder builder, String suffix, TextView textView) {
        // Appends to the caller's builder, so text already in it is kept; an empty builder, a list
        // of 3 and the suffix " bids" give "3 bids".
        builder.append(list.size()).append(suffix);
        textView.setText(builder);
    }
}
