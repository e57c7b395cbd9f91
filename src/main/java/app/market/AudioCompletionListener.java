/*
 * Completion callback tied to one chat row: when its clip has played to the end, it asks the row's
 * current adapter to reset that same row through resetHolder.
 */
package app.market;

import android.media.MediaPlayer;

/** Returns an audio message's row to idle when it has played to the end. */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatAdapter.ChatViewHolder holder;

    public AudioCompletionListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        ((ChatAdapter) holder.getBindingAdapter()).resetHolder(holder);
    }
}
