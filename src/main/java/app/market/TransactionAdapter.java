package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import java.util.ArrayList;

/**
 * Transaction list adapter over three parallel lists indexed by position. The count comes from
 * remarks, so amounts and dates need at least as many entries or binding throws
 * IndexOutOfBoundsException.
 */
public final class TransactionAdapter extends RecyclerView.Adapter {
    public ArrayList<String> remarks = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder)viewHolder;
        CharSequence text = (CharSequence)this.remarks.get(position);
        holder.remarkText.setText(text);
        text = (CharSequence)this.amounts.get(position);
        holder.amountText.setText(text);
        text = (CharSequence)this.dates.get(position);
        holder.dateText.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_details, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.remarks.size();
    }

    /**
     * Keeps the caller's lists themselves rather than copies. Changes the caller makes appear once
     * the adapter is notified.
     */
    public TransactionAdapter( ArrayList remarks, ArrayList amounts, ArrayList dates) {
        this.remarks = remarks;
        this.amounts = amounts;
        this.dates = dates;
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView amountText;
        public final TextView remarkText;

        public TransactionViewHolder( View itemView) {
            super(itemView);
            this.dateText = (TextView)itemView.findViewById(R.id.date);
            this.amountText = (TextView)itemView.findViewById(R.id.amount);
            this.remarkText = (TextView)itemView.findViewById(R.id.remark);
        }
    }
}
