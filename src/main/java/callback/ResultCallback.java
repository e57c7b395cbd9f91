/*
 * Activity result callback that stores the Uri a content picker returns into picked, where the
 * screen can read it later.
 */
package callback;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/** Receives the content a screen picked; it keeps the last one. */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int request;
    public final Activity activity;
    public Uri picked;

    public ResultCallback(int request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri result) {
        // Overwritten on every result, so a later result, including null, replaces the earlier
        // pick.
        picked = result;
    }
}
