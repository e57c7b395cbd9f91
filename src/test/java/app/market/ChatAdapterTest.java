/*
 * Robolectric tests that render ChatAdapter in a bare AppCompat activity against a test backend
 * started for each test. The first walks text, image, two audio clips and video through side,
 * visibility, image loading, play and pause, seeking, switching clips, completion and the view
 * intents. The second shows that an admin viewer sees the sides turned. Audio is faked with
 * ShadowMediaPlayer media info registered at the same full address the adapter builds from
 * WalletUtil.baseUrl.
 */
package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tiranga.application.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import backend.MarketServer;

/**
 * A 2000dp-tall screen lays out all five rows at once, so getChildAt can reach each of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatAdapterTest {
    /**
     * Started inside each test and stopped after each, so every test must call TestBackend.start
     * itself.
     */
    private MarketServer server;

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The time follows the type's length so rows differ: "" gives "10:00" and "image" gives
     * "10:05". All messages share the same duration and thumbnail.
     */
    private static ChatMessage message(boolean fromAdmin, String text, String type, String file) {
        ChatMessage message = new ChatMessage();
        message.fromAdmin = fromAdmin;
        message.message = text;
        message.type = type;
        message.file = file;
        message.time = "10:0" + type.length();
        message.duration = "00:03";
        message.thumbnail = "files/photo.png";
        return message;
    }

    /**
     * Idling the main looper lets the RecyclerView measure and lay out its rows before any
     * getChildAt call.
     */
    private static RecyclerView show(Activity activity, ArrayList<ChatMessage> messages) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ChatAdapter(activity, messages));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Returns the resource id the play/pause drawable was made from, so assertions compare against
     * R.drawable ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEachKindOfMessageAndPlaysAudio() throws Exception {
        server = TestBackend.start();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(message(true, "Hello", "", ""));
        messages.add(message(false, "file", "image", "files/photo.png"));
        messages.add(message(true, "", "audio", "files/voice.wav"));
        messages.add(message(false, "", "audio", "files/other.wav"));
        messages.add(message(true, "file", "video", "files/clip.mp4"));
        // Indexes 2 and 3 are the audio messages; each is registered as 3000 ms long with no
        // preparation delay.
        for (int i = 2; i <= 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WalletUtil.baseUrl + messages.get(i).file), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = show(activity, messages);

        View text = list.getChildAt(0);
        // Only the horizontal gravity bits are compared; for a non-admin viewer, a message from
        // the admin sits on the left.
        assertEquals(Gravity.LEFT, ((LinearLayout) text.findViewById(R.id.parentView)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("Hello", ((TextView) text.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.imgView).getVisibility());

        View image = list.getChildAt(1);
        // The user's own message sits on the right, and an attachment hides the text bubble.
        assertEquals(Gravity.RIGHT, ((LinearLayout) image.findViewById(R.id.parentView)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, image.findViewById(R.id.imgView).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.msgView).getVisibility());
        // Glide loads the picture from the test backend, so the test waits until ImageLoadListener
        // hides the bar before it checks the drawable.
        TestBackend.await(() -> image.findViewById(R.id.imageLoadingProgressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) image.findViewById(R.id.imageAttachmentImageView)).getDrawable());

        View first = list.getChildAt(2);
        View second = list.getChildAt(3);
        assertEquals(View.VISIBLE, first.findViewById(R.id.audioView).getVisibility());
        // Idling 1000 ms lets the clip prepare, AudioPreparedListener start it, and the seek bar
        // move past 0.
        first.findViewById(R.id.ivPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        assertTrue(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pauseico, icon(first));
        SeekBar seekBar = first.findViewById(R.id.sbProgress);
        // Equals the registered 3000 ms, which AudioPreparedListener set as the max.
        assertEquals(3000, seekBar.getMax());
        assertTrue(seekBar.getProgress() > 0);

        // A second click on the playing row pauses it and brings back the play icon.
        first.findViewById(R.id.ivPlayPause).performClick();
        assertFalse(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playico, icon(first));
        // Simulates a user dragging the paused clip to 2500 ms; the playing holder must move the
        // player to that position.
        adapter.playingHolder.onProgressChanged(seekBar, 2500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, adapter.mediaPlayer.getCurrentPosition());

        // Starting another clip resets the first row: its bar goes back to 0 and its icon to play,
        // while the second row shows pause.
        second.findViewById(R.id.ivPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seekBar.getProgress());
        assertEquals(R.drawable.playico, icon(first));
        assertEquals(R.drawable.pauseico, icon(second));
        // 3500 ms passes the second clip's 3000 ms length, so completion fires
        // AudioCompletionListener and the row returns to the play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(R.drawable.playico, icon(second));

        // getNextStartedActivity takes started intents off in order, so the image intent is read
        // first and the video intent next.
        image.findViewById(R.id.imgView).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletUtil.baseUrl + "files/photo.png", open.getDataString());
        assertEquals("image/*", open.getType());
        list.getChildAt(4).findViewById(R.id.videoView).performClick();
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void anAdminSeesTheSidesTurned() throws Exception {
        server = TestBackend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit writes synchronously, so the flag is in place before show builds the adapter.
        activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit().putInt("is_admin", 1).commit();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(message(true, "Hello", "", ""));
        messages.add(message(false, "Hi", "", ""));
        RecyclerView list = show(activity, messages);
        // For an admin viewer the admin's message moves to the right and the user's to the left,
        // the mirror of the first test.
        assertEquals(Gravity.RIGHT, ((LinearLayout) list.getChildAt(0).findViewById(R.id.parentView)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, ((LinearLayout) list.getChildAt(1).findViewById(R.id.parentView)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
