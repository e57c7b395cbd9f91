/*
 * Checks the board's inputs in order (digit, panna, amount) and stops at the first failure with a
 * toast. On success it expands the panna through the board's getFamilyGroup and appends to all
 * three bid lists together, so they stay aligned for the bid list adapter.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import com.evveza.androidmatkaa.HalfSangamFamily;

/**
 * The board's Add button. By the chosen session one input holds the digit and the other the panna
 * (OPEN: first digit, second panna; CLOSE: first panna, second digit). Adds one bid for each member
 * of the panna's family, then refreshes the board and clears the inputs.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final HalfSangamFamily activity;

    public ActionClickListener(int action, HalfSangamFamily activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HalfSangamFamily board = this.activity;
        // Same rule as TypeSelectListener: spinner position 0 is the open session.
        boolean open = board.typeSpinner.getSelectedItemPosition() == 0;
        String first = board.firstInput.getText().toString();
        String second = board.secondInput.getText().toString();
        String digit = open ? first : second;
        String panna = open ? second : first;
        String amount = board.amountInput.getText().toString();

        // The whole check is membership in the board's lists, so "5" passes only if digitNumbers
        // holds exactly that string; " 5" fails.
        if (!board.digitNumbers.contains(digit)) {
            Toast.makeText(board, "Please enter a valid digit", Toast.LENGTH_SHORT).show();
        } else if (!board.numbers.contains(panna)) {
            Toast.makeText(board, "Please enter a valid panna", Toast.LENGTH_SHORT).show();
        } else if (amount.isEmpty()) {
            Toast.makeText(board, "Please enter an amount", Toast.LENGTH_SHORT).show();
        } else {
            String session = open ? "OPEN" : "CLOSE";
            for (String member : board.getFamilyGroup(panna)) {
                // The digit always sits on its session's side: an open digit 5 with member "123"
                // gives "5-123", and a close digit 7 gives "123-7".
                board.bidNumbers.add(open ? digit + "-" + member : member + "-" + digit);
                board.bidAmounts.add(amount);
                board.bidTypes.add(session);
            }
            board.refreshBids();
            // Inputs are cleared only after bids are added; a failed check keeps them so the user
            // can correct them.
            board.firstInput.setText("");
            board.secondInput.setText("");
            board.amountInput.setText("");
        }
    }
}
