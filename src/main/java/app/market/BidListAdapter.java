/*
 * Holders are inflated from bid_item and bound by index into three parallel lists. Each holder
 * reports a removal by position to the listener. The listener's owner changes the lists and
 * refreshes the view, because this adapter never changes them itself.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import java.util.ArrayList;

/**
 * The bid list over three parallel lists: a row per bid with its number, amount and session, and a
 * delete control that hands the row's position to the listener. Without a listener the control is
 * hidden.
 */
public class BidListAdapter extends RecyclerView.Adapter<BidListAdapter.BidViewHolder> {
    /**
     * Index i of numbers, amounts and types together make one bid, so callers must keep the three
     * lists the same length; the row count comes from numbers alone, and a shorter amounts or
     * types list makes binding throw.
     */
    public final ArrayList<String> numbers;
    public final ArrayList<String> amounts;
    public final ArrayList<String> types;
    /**
     * May be null; onBindViewHolder then hides every delete control, so the click lambda below
     * can't be reached.
     */
    public final BidRemovalListener listener;

    public BidListAdapter(ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> types, BidRemovalListener listener) {
        this.numbers = numbers;
        this.amounts = amounts;
        this.types = types;
        this.listener = listener;
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BidViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BidViewHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        holder.amountText.setText(amounts.get(position));
        holder.typeText.setText(types.get(position));
        // Visibility is set on every bind because holders are recycled across rows.
        holder.deleteView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public final class BidViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final TextView amountText;
        public final TextView typeText;
        public final View deleteView;

        public BidViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number);
            amountText = itemView.findViewById(R.id.amount);
            typeText = itemView.findViewById(R.id.type);
            deleteView = itemView.findViewById(R.id.delete);
            // The position is read when the click happens, not when the holder is created, so a
            // recycled holder reports the row it shows now.
            deleteView.setOnClickListener(v -> listener.removeBid(getAdapterPosition()));
        }
    }
}
