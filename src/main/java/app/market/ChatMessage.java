/*
 * A plain data holder that ChatAdapter and the attachment listeners read. Every string starts
 * empty rather than null, so an unset field compares as "".
 */
package app.market;

/**
 * One chat message. A text message has message set; otherwise type says which file it carries
 * ("image", "audio" or "video"), file is its path under the backend's address, duration the shown
 * length of an audio message and thumbnail the path of a video's picture.
 */
public final class ChatMessage {
    public boolean fromAdmin;
    public String message = "";
    public String time = "";
    public String type = "";
    public String file = "";
    public String duration = "";
    public String thumbnail = "";
}
