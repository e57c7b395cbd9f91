/*
 * Lets one class serve several buttons of a dialog: each instance holds the dialog and dismisses
 * it on click, whichever view was clicked.
 */
package app.market;

import android.app.AlertDialog;
import android.view.View;

/** Closes the dialog it is given. The number names the caller's button and changes nothing. */
public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int button;

    public DialogCloseListener(AlertDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
