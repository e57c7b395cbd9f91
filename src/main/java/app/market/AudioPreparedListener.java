/*
 * Preparation callback tied to one chat row: it sizes the seek bar to the clip, starts playback,
 * then leaves the display updates to the adapter's updatePlayback.
 */
package app.market;

import android.media.MediaPlayer;

/** Starts an audio message once it is prepared, and lets its row's seek bar span its duration. */
public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatAdapter.ChatViewHolder holder;

    public AudioPreparedListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The max is set before start so that positions in milliseconds fit the bar; a 3000 ms
        // clip gives a max of 3000.
        holder.progressBar.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        ((ChatAdapter) holder.getBindingAdapter()).updatePlayback();
    }
}
