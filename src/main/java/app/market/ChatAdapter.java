/*
 * Binds chat messages to rows of one shared layout and plays audio attachments through one
 * MediaPlayer that all rows share. Each row shows at most one of four panes: text, image, audio or
 * video. playingPosition and playingHolder record which row owns the player. A holder's play click
 * builds a new player, rebinding the playing row reattaches its controls, and a Handler message
 * that re-posts itself every 100 ms moves the seek bar. Which side a row sits on depends on the
 * stored is_admin flag and the message's fromAdmin. Remote media is fetched by prefixing
 * WalletUtil.baseUrl to each message's file or thumbnail path.
 */
package app.market;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tiranga.application.R;

import java.io.IOException;
import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter implements Handler.Callback {
    public final Context context;
    public final Handler handler;
    /**
     * Null until the first play click. After that it is released and replaced each time a
     * different row is played.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Adapter index of the row whose audio is loaded, or -1 when none. The constructor sets -1.
     * prepareAudio reads the file at this index, and onBindViewHolder compares against it.
     */
    public int playingPosition;
    /**
     * Holder that shows the playing audio's controls. It is reassigned on bind because
     * RecyclerView may recycle the first holder for another row while playback continues.
     */
    public ChatViewHolder playingHolder;
    /**
     * The constructor replaces this empty list with the caller's own list. Changes the caller
     * makes to that list show up here.
     */
    public ArrayList<ChatMessage> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ChatViewHolder.
        ChatViewHolder chatViewHolder = (ChatViewHolder)holder;
        boolean alignLeft;
        // An admin viewer (is_admin == 1) sees non-admin messages on the left. Any other viewer
        // sees admin messages on the left. Each side's own messages therefore land on the right.
        if (context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getInt("is_admin", 0) == 1) {
            alignLeft = !this.items.get(position).fromAdmin;
        } else {
            alignLeft = this.items.get(position).fromAdmin;
        }

        int alignment = Gravity.RIGHT;
        if (alignLeft) {
            alignment = Gravity.LEFT;
        }


        chatViewHolder.parentView.setGravity(alignment);
        // All panes are hidden first because holders are recycled. Without this, a row could keep
        // the pane of the message it showed before.
        chatViewHolder.audioLayout.setVisibility(View.GONE);
        chatViewHolder.imageLayout.setVisibility(View.GONE);
        chatViewHolder.messageLayout.setVisibility(View.GONE);
        chatViewHolder.videoLayout.setVisibility(View.GONE);


        // The text pane wins when the message is non-empty and not the literal "file". Otherwise
        // type selects image, audio or video, and any other type leaves every pane hidden.
        if (!this.items.get(position).message.isEmpty() && !this.items.get(position).message.equals("file")) {
            chatViewHolder.messageLayout.setVisibility(View.VISIBLE);
            chatViewHolder.timeText.setText(this.items.get(position).time);
            chatViewHolder.messageText.setText(this.items.get(position).message);
        } else {
            if (this.items.get(position).type.equals("image")) {
                chatViewHolder.imageLayout.setVisibility(View.VISIBLE);
                chatViewHolder.imageTimeText.setText(this.items.get(position).time);
                // The listener captures the bind-time position, not the holder's later adapter
                // position.
                chatViewHolder.imageLayout.setOnClickListener(new ImageClickListener(this, position));
                // Glide gets this row's spinner through the listener. The return skips the audio
                // and video checks, which cannot match an image anyway.
                Glide.with(context).load(WalletUtil.baseUrl + this.items.get(position).file).listener(new ImageLoadListener(chatViewHolder.loadingBar)).into(chatViewHolder.imageView);
                return;
            }

            if (this.items.get(position).type.equals("audio")) {
                chatViewHolder.audioLayout.setVisibility(View.VISIBLE);
                chatViewHolder.audioTimeText.setText(this.items.get(position).time);
                chatViewHolder.runningTimeText.setText(this.items.get(position).duration);
                // Rebinding the playing row moves the seek bar and icon updates onto this holder.
                // Any other audio row is reset to idle.
                if (position == this.playingPosition) {
                    this.playingHolder = chatViewHolder;
                    this.updatePlayback();
                } else {
                    this.resetHolder(chatViewHolder);
                }
            } else {
                if (this.items.get(position).type.equals("video")) {
                    chatViewHolder.videoLayout.setVisibility(View.VISIBLE);

                    // Like the image click, it captures the bind-time position.
                    chatViewHolder.videoLayout.setOnClickListener(new VideoClickListener(this,position));

                    chatViewHolder.videoTimeText.setText(this.items.get(position).time);
                    Glide.with(context).load(WalletUtil.baseUrl + this.items.get(position).thumbnail).into(chatViewHolder.videoImageView);

                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // One layout serves every message kind; onBindViewHolder toggles its panes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Puts a row's audio controls in the idle state: seek bar disabled at 0 and the play icon.
     * Ticks are cancelled only when this holder is the one they update. Resetting a recycled row
     * that is not playing therefore leaves the playing row's progress running.
     */
    public final void resetHolder(ChatViewHolder holder) {
        if (holder == this.playingHolder) {
            this.handler.removeMessages(1845);
        }

        holder.progressBar.setEnabled(false);
        holder.progressBar.setProgress(0);
        holder.playPauseButton.setImageResource(R.drawable.playico);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only code 1845 is handled here; other codes fall through to the Handler. Each tick
        // copies the player position, in milliseconds, into the seek bar and posts the next tick
        // 100 ms later. The loop runs until removeMessages(1845) is called.
        if (msg.what != 1845) {
            return false;
        } else {
            this.playingHolder.progressBar.setProgress(this.mediaPlayer.getCurrentPosition());
            this.handler.sendEmptyMessageDelayed(1845, 100L);
            return true;
        }
    }

    /**
     * Syncs playingHolder with the player: it writes the current position into the seek bar and
     * enables seeking. If the player is playing, it starts ticking and shows the pause icon;
     * otherwise it stops ticks and shows the play icon. mediaPlayer and playingHolder must both be
     * non-null when this runs.
     */
    public final void updatePlayback() {
        this.playingHolder.progressBar.setProgress(this.mediaPlayer.getCurrentPosition());
        this.playingHolder.progressBar.setEnabled(true);
        if (this.mediaPlayer.isPlaying()) {
            this.handler.sendEmptyMessageDelayed(1845, 100L);
            this.playingHolder.playPauseButton.setImageResource(R.drawable.pauseico);
        } else {
            this.handler.removeMessages(1845);
            this.playingHolder.playPauseButton.setImageResource(R.drawable.playico);
        }

    }


    public ChatAdapter( Context context,  ArrayList<ChatMessage> messages) {
        this.context = context;
        this.items =  messages;
        this.playingPosition = -1;
        // Handler(Callback) uses the constructing thread's Looper and routes every message to
        // handleMessage above.
        this.handler = new Handler(this);
    }

    /**
     * One holder per row. It listens to its own play button (click and long click) and its seek
     * bar, and reaches the shared player state through ChatAdapter.this.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener {
        public final ProgressBar loadingBar;
        public final TextView messageText;
        public final LinearLayout parentView;
        public final LinearLayout imageLayout;
        public final LinearLayout audioLayout;
        public final TextView timeText;
        public final TextView imageTimeText;
        public final TextView audioTimeText;
        public final ImageView imageView;
        public final ImageView videoImageView;
        public final LinearLayout messageLayout;

        /**
         * Progress is kept in player milliseconds because handleMessage and updatePlayback write
         * getCurrentPosition() into it.
         */
        public final SeekBar progressBar;
        public ImageView playPauseButton;
        public final TextView runningTimeText;

            public final TextView videoTimeText;
            public  final  LinearLayout videoLayout;



        @Override
        public final void onClick(View view) {

            Log.e("play","0");
            // Tapping the row that owns the player toggles pause and resume. Tapping any other row
            // resets the old holder, releases the old player and prepares a new one for this row.
            int position = this.getAdapterPosition();

            if (position == ChatAdapter.this.playingPosition) {

                Log.e("play","1");
                if (ChatAdapter.this.mediaPlayer.isPlaying()) {
                    Log.e("play","2");
                    ChatAdapter.this.mediaPlayer.pause();
                } else {
                    Log.e("play","3");
                    ChatAdapter.this.mediaPlayer.start();
                }
            } else {
                Log.e("play","4");
                // This must be set before prepareAudio, which picks the file from items at
                // playingPosition.
                ChatAdapter.this.playingPosition = getAdapterPosition();
                // On the first play click there is no player yet, so nothing is released.
                if (ChatAdapter.this.mediaPlayer != null) {
                    Log.e("play","5");
                    if (ChatAdapter.this.playingHolder != null) {
                        Log.e("play","6");
                        ChatAdapter.this.resetHolder(ChatAdapter.this.playingHolder);
                    }

                    ChatAdapter.this.mediaPlayer.release();
                }

                ChatAdapter.this.playingHolder = this;

                try {
                    Log.e("play","7");
                    this.prepareAudio();
                } catch (IOException e) {
                    // An IOException from setDataSource is rethrown unchecked, so it is not
                    // silently swallowed.
                    throw new RuntimeException(e);
                }
            }

            // For a newly chosen row the player is still preparing, so isPlaying() is false. This
            // call then shows the play icon with ticks stopped.
            ChatAdapter.this.updatePlayback();
        }

        @Override
        public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser) {

            // Ticks call setProgress, which fires this callback with fromUser false. Seeking only
            // on user drags keeps those updates from seeking the player.
            if (fromUser) {
                ChatAdapter.this.mediaPlayer.seekTo(progress);
            }

        }

        @Override
        public final boolean onLongClick(View view) {

                // Returning true consumes the long press, so the button's click does not fire
                // after it.
                return true;

        }

        /**
         * Creates a fresh player for items[playingPosition] streaming from baseUrl + file.
         * prepareAsync returns at once. The prepared and completion listeners both receive this
         * holder.
         */
        public final void prepareAudio() throws IOException {
            ChatAdapter.this.mediaPlayer = new MediaPlayer();
            ChatAdapter.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ChatAdapter.this.mediaPlayer.setDataSource( WalletUtil.baseUrl + ChatAdapter.this.items.get(ChatAdapter.this.playingPosition).file);
            ChatAdapter.this.mediaPlayer.prepareAsync();
            ChatAdapter.this.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            ChatAdapter.this.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        }

        @Override
        public final void onStartTrackingTouch( SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch( SeekBar seekBar) {

        }

        public ChatViewHolder( View itemView) {
            super(itemView);
            this.loadingBar =  itemView.findViewById(R.id.imageLoadingProgressBar);
            this.messageText =  itemView.findViewById(R.id.messageTextView);
            this.parentView =  itemView.findViewById(R.id.parentView);
            this.imageLayout =  itemView.findViewById(R.id.imgView);
            this.audioLayout =  itemView.findViewById(R.id.audioView);
            this.timeText =  itemView.findViewById(R.id.time_text);
            this.imageTimeText =  itemView.findViewById(R.id.time_image);
            this.audioTimeText =  itemView.findViewById(R.id.time_audio);
            this.imageView =   itemView.findViewById(R.id.imageAttachmentImageView);
            this.videoImageView =  itemView.findViewById(R.id.videoAttachmentImageView);
            this.messageLayout = itemView.findViewById(R.id.msgView);
            this.playPauseButton =  itemView.findViewById(R.id.ivPlayPause);
            this.videoTimeText = itemView.findViewById(R.id.video_time);
            this.videoLayout = itemView.findViewById(R.id.videoView);
            this.runningTimeText =  itemView.findViewById(R.id.running_time);

            this.progressBar =   itemView.findViewById(R.id.sbProgress);
            // The holder itself receives seek bar and button events, so its handlers can call
            // getAdapterPosition() for the tapped row.
            this.progressBar.setOnSeekBarChangeListener(this);
            this.playPauseButton.setOnClickListener(this);
            this.playPauseButton.setOnLongClickListener(this);
            this.playPauseButton = itemView.findViewById(R.id.ivPlayPause);
        }
    }
}
