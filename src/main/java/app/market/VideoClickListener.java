package app.market;

/** Opens the video of the chat message at position. */
public final class VideoClickListener extends ImageClickListener {

    public VideoClickListener(ChatAdapter adapter, int position) {
        super(adapter, position);
    }
}
