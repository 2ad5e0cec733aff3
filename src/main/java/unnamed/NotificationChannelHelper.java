package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The app's notification channel (Android 8 and later post only on a channel). */
public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "call_show";

    private NotificationChannelHelper() {
    }

    /**
     * Android 8 and later only, since NotificationChannel doesn't exist before. Creating an
     * existing id again keeps the user's settings for it.
     */
    public static void createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(com.garrilix.call.show.R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
