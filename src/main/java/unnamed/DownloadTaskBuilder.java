package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.garrilix.show.video.util.OkGoDownloadUtil;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Downloads a file (a new APK) into the app's download folder through OkGoDownloadUtil, showing
 * its progress in a notification with the given icon; a file whose MD5 differs from the given one
 * is deleted as failed.
 */
public final class DownloadTaskBuilder {
    /**
     * One fixed id, so every update replaces the same notification. A second download would share
     * it.
     */
    private static final int NOTIFICATION_ID = 1002;
    private final Context context;
    private String fileName;
    private String url;
    private int icon;
    /**
     * An empty value skips the MD5 check.
     */
    private String md5 = "";

    private DownloadTaskBuilder(Context context) {
        // Only the application context is kept, so a download outliving the activity holds no
        // reference to it.
        this.context = context.getApplicationContext();
    }

    public static DownloadTaskBuilder create(Activity activity) {
        return new DownloadTaskBuilder(activity);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void start() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        new OkGoDownloadUtil().download(url, dir.getPath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                showProgress("正在下载 " + fileName, 0);
            }

            @Override
            public void onProgress(float progress, long total) {
                // Scaled by 100 to the notification's 0 to 100 range. For example, 0.42 becomes
                // 42.
                showProgress("正在下载 " + fileName, (int) (progress * 100));
            }

            @Override
            public void onResponse(File file) {
                // Hex case does not matter. An unreadable file gives "", which counts as a
                // mismatch.
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(file))) {
                    file.delete();
                    // A mismatched file goes down the error path: it is logged and shown as
                    // failed.
                    onError("MD5 mismatch");
                    return;
                }
                showProgress("下载完成 " + fileName, 100);
            }

            @Override
            public void onError(String error) {
                AppLog.error("DownloadTaskBuilder", url + ": " + error);
                showProgress("下载失败 " + fileName, -1);
            }
        });
    }

    /** A progress of 0 to 100, or -1 for none. */
    private void showProgress(String text, int progress) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel must exist before notifying on Android 8 and later.
        NotificationChannelHelper.createChannel(context);
        // A progress of -1 draws an empty bar. Only values from 0 to 99 keep the notice ongoing,
        // so finished or failed ones can be dismissed.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(text)
                .setProgress(100, Math.max(progress, 0), false)
                .setOngoing(progress >= 0 && progress < 100)
                .build());
    }

    private static String md5Of(File file) {
        try {
            return NetworkUtil.md5(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return "";
        }
    }
}
