/*
 * Click handler for a chat row's attachment. It reads the message at the fixed position from the
 * adapter, prefixes the backend base to the file path, and asks the system to view the result.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the file of the chat message at position, with its media type. */
public class ImageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;

    public ImageClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChatMessage message = adapter.items.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(WalletUtil.baseUrl + message.file), message.type + "/*");
        adapter.context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
