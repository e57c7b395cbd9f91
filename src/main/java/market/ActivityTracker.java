/*
 * A static counter that onResumed raises and onPaused lowers; the calls must come in pairs for the
 * count to hold.
 */
package market;

/** Counts the app's screens that are resumed. */
public final class ActivityTracker {
    public static int resumed;

    public static void onResumed() {
        resumed++;
    }

    public static void onPaused() {
        resumed--;
    }
}
