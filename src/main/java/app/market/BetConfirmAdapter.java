/*
 * Reuses the bid list's rows over the same three lists; the null listener it passes makes the
 * parent hide the delete control on every row.
 */
package app.market;

import java.util.ArrayList;

/** The bids in the confirm dialog: the bid list's rows, without a delete control. */
public final class BetConfirmAdapter extends BidListAdapter {

    public BetConfirmAdapter(ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> types) {
        super(numbers, amounts, types, null);
    }
}
