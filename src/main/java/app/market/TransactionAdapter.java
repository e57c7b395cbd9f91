/*
 * Shows one row per entry from three parallel string lists. Remark, amount and date at the same
 * index fill each row of the transaction_details layout. The remarks list sets the row count, so
 * amounts and dates must be at least as long. The constructor keeps the caller's lists themselves,
 * so later changes to them show after a notify call.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import java.util.ArrayList;

public final class TransactionAdapter extends RecyclerView.Adapter {
    public ArrayList<String> remarks = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder)viewHolder;
        // All three lists are read at the same index. A shorter amounts or dates list throws
        // IndexOutOfBoundsException here.
        holder.remarkText.setText(this.remarks.get(position));
        holder.amountText.setText(this.amounts.get(position));
        holder.dateText.setText(this.dates.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_details, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        // Only remarks sets the count, which is why the other two lists must match its length.
        return this.remarks.size();
    }

    public TransactionAdapter( ArrayList<String> remarks, ArrayList<String> amounts, ArrayList<String> dates) {
        this.remarks = remarks;
        this.amounts = amounts;
        this.dates = dates;
    }

    /**
     * The holder caches the three text views so each bind sets text without a findViewById lookup.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView amountText;
        public final TextView remarkText;

        public TransactionViewHolder( View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.date);
            this.amountText = itemView.findViewById(R.id.amount);
            this.remarkText = itemView.findViewById(R.id.remark);
        }
    }
}
