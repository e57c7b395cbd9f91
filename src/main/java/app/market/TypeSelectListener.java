/*
 * Spinner selection handler for the Half Sangam board: the chosen session decides which input is
 * titled as the digit and which as the panna.
 */
package app.market;

import android.view.View;
import android.widget.AdapterView;

import com.evveza.androidmatkaa.HalfSangamFamily;

/**
 * Titles the board's inputs by session: Half Sangam pairs one session's digit with the other
 * session's panna.
 */
public final class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final HalfSangamFamily activity;

    public TypeSelectListener(HalfSangamFamily activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the open session and any other position is close; position 1, for example,
        // titles the inputs Open Panna and Close Digit. ActionClickListener reads the same rule,
        // so the two must agree.
        boolean open = position == 0;
        activity.firstTitleView.setText(open ? "Open Digit" : "Open Panna");
        activity.secondTitleView.setText(open ? "Close Panna" : "Close Digit");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
