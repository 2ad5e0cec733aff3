package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garrilix.call.show.R;

/** The main screen's standing notification: the call show is on; a tap opens the app. */
public final class LDXNotifications {
    /**
     * Both paths post under this one id, so a later post replaces the shown one.
     */
    public static final int ID = 1001;
    private static final LDXNotifications INSTANCE = new LDXNotifications();

    private LDXNotifications() {
    }

    public static LDXNotifications getInstance() {
        return INSTANCE;
    }

    public void notifyWithChannel(Context context, NotificationManager manager) {
        // On Android 8 and later the channel must exist first
        // (NotificationChannelHelper.createChannel), or nothing shows.
        manager.notify(ID, build(new NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID), context));
    }

    /** Before Android 8 there are no channels. */
    @SuppressWarnings("deprecation")
    public void notifyLegacy(Context context, NotificationManager manager) {
        manager.notify(ID, build(new NotificationCompat.Builder(context), context));
    }

    private Notification build(NotificationCompat.Builder builder, Context context) {
        // Null when the package has no launcher activity. The notification then has no tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("来电秀已开启")
                .setOngoing(true)
                .setContentIntent(open == null ? null : PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
