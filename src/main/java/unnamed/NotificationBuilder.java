package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Builds a notification for a channel: small icon (notification.icon), title, text and the flags
 * set with setFlag (Notification.FLAG_*; 2 ongoing, 8 only alert once).
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Caps the text at 5120 characters, as notification texts are. */
    public static CharSequence text(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public void setFlag(int flag) {
        notification.flags |= flag;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
