/*
 * Shows one row per market from six parallel lists indexed by position: name, result, open and
 * close times, an open flag and a betting flag. A row is playable when either flag is "1". It then
 * shows the play layout with a countdown to today's close time, and taps go to
 * PlayGameClickListener. Otherwise the closed layout shows and taps go to ClosedGameClickListener.
 * An open time of "HOLIDAY" then overrides either case with the closed layout and a holiday
 * message. The row count comes from results, so the other five lists must be at least as long.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.evveza.androidmatkaa.MainActivity;
import com.tiranga.application.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The six lists are parallel: index i in each describes the same market.
     */
    public ArrayList<String> marketNames = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    public ArrayList<String> openFlags = new ArrayList<>();
    public ArrayList<String> openTimes = new ArrayList<>();
    public ArrayList<String> closeTimes = new ArrayList<>();
    public ArrayList<String> bettingFlags = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder)holder;
        CountdownView countdownView = resultViewHolder.countdownView;
        resultViewHolder.nameText.setText(this.marketNames.get(position));
        resultViewHolder.resultText.setText(this.results.get(position));
        resultViewHolder.openTimeText.setText(this.openTimes.get(position));
        resultViewHolder.closeTimeText.setText(this.closeTimes.get(position));
        // Every row gets a chart listener, whether the market is open, closed or on holiday.
        resultViewHolder.chartLayout.setOnClickListener(new ChartClickListener(this, position));

        // A row is playable if either flag is "1". For example, open "0" with betting "1" is
        // playable.
        if (this.bettingFlags.get(position).equals("1") || this.openFlags.get(position).equals("1")) {
            resultViewHolder.playLayout.setVisibility(View.VISIBLE);
            resultViewHolder.closeLayout.setVisibility(View.GONE);

            // An open flag of "1" shows "Market is open". Reaching this branch without it means
            // only betting was "1", which shows "Running for close".
            resultViewHolder.statusText.setText(this.openFlags.get(position).equals("1") ? "Market is open" : "Running for close");
            resultViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.md_black_1000));
            // Of the two colour calls, only this later green one takes effect.
            resultViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.md_green_800));

            resultViewHolder.playLayout.setOnClickListener(new PlayGameClickListener(this, position));

            // Today's date is joined to the close time and parsed as "dd/MM/yyyy hh:mm aa" with
            // US AM/PM markers, whatever the device locale. Close times must therefore look like
            // "09:30 PM", which counts down to 21:30 today. Text that does not match throws
            // ParseException, which is printed and clears the countdown, so a recycled row shows
            // no other market's timer.
            String today = (new SimpleDateFormat("dd/MM/yyyy", Locale.US)).format(Calendar.getInstance().getTime());
            String dateTime = today + " " + this.closeTimes.get(position);
            System.out.println(this.marketNames.get(position));
            System.out.println(dateTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);

            try {
                Date dateObject = simpleDateFormat.parse(dateTime);
                // Example: a close time of "09:30 PM" with the clock at 21:00 gives 1,800,000 ms
                // left.
                long millisLeft = dateObject.getTime() - System.currentTimeMillis();
                countdownView.start(millisLeft);


                countdownView.interval = 1L;
                // A new tick listener is set on each bind, so a recycled row's timer does not keep
                // the previous row's listener.
                countdownView.intervalListener = new CountdownTickListener();
            } catch (ParseException e) {
                e.printStackTrace();
                countdownView.start(0L);
            }

        } else {
            resultViewHolder.playLayout.setVisibility(View.GONE);
            resultViewHolder.closeLayout.setVisibility(View.VISIBLE);
            resultViewHolder.statusText.setText("Betting is Closed");
            // The later text and colour replace the earlier ones, so closed rows read "Market
            // close for today" in red.
            resultViewHolder.statusText.setText( "Market close for today");
            resultViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.md_white_1000));
            resultViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.md_red_600));

            // The play layout is hidden in this branch, but it still gets the closed-game
            // listener.
            resultViewHolder.playLayout.setOnClickListener(new ClosedGameClickListener(this, position));

        }

        // This check runs after the flag branches, so a holiday overrides even a row whose flags
        // are "1".
        if (this.openTimes.get(position).equals("HOLIDAY")) {

            resultViewHolder.playLayout.setVisibility(View.GONE);
            resultViewHolder.closeLayout.setVisibility(View.VISIBLE);
            resultViewHolder.statusText.setText( "Closed due Holiday");
            resultViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.md_red_600));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return  (new ResultViewHolder(v));
    }

    @Override
    public final int getItemCount() {
        // Size is taken from results. Binding reads all six lists at the same index.
        return this.results.size();
    }

    /**
     * The caller's lists are stored as given, not copied, and a MainActivity serves as the Context
     * for colours.
     */
    public ResultAdapter(MainActivity context, ArrayList<String> marketNames, ArrayList<String> results, ArrayList<String> openFlags, ArrayList<String> openTimes, ArrayList<String> closeTimes, ArrayList<String> bettingFlags) {
        this.context = context;
        this.marketNames = marketNames;
        this.results = results;
        this.openFlags = openFlags;
        this.openTimes = openTimes;
        this.closeTimes = closeTimes;
        this.bettingFlags = bettingFlags;
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final CountdownView countdownView;
        public final TextView nameText;
        public final TextView resultText;
        public final TextView openTimeText;
        public final TextView closeTimeText;
        public final LinearLayout playLayout;
        public final LinearLayout closeLayout;
        public final TextView statusText;
        public final LinearLayout chartLayout;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.nameText =  itemView.findViewById(R.id.name);
            ImageView playImage =  itemView.findViewById(R.id.play_image);
            this.resultText =  itemView.findViewById(R.id.result);
            this.openTimeText =  itemView.findViewById(R.id.open_time);
            this.closeTimeText =  itemView.findViewById(R.id.close_time);
            this.playLayout =  itemView.findViewById(R.id.play_game);
            this.closeLayout =  itemView.findViewById(R.id.close_game);
            LinearLayout animationLayout =  itemView.findViewById(R.id.layout);
            this.statusText =itemView.findViewById(R.id.status);
            // The timer view is kept on the holder because onBindViewHolder restarts it on every
            // bind.
            this.countdownView =   itemView.findViewById(R.id.timer);
            this.chartLayout =  itemView.findViewById(R.id.chart);
        }
    }
}
