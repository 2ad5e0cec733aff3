/*
 * Resolves the app's distribution channel name from channel data written into the installed APK,
 * read with the Walle ChannelReader. getChannelName falls back to Constants.CHANNEL when nothing
 * can be read or the read value is empty. The single instance is created lazily under a class
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.Constants;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

/**
 * 获取apk对应的渠道包
 */
public class ChannelHelper {

    private static final String TAG = "\u11b0";

    private static ChannelHelper instance;

    private ChannelHelper() {

    }

    /**
     * Double-checked creation: the null test is repeated inside the lock so that two threads
     * cannot both create an instance.
     */
    public static ChannelHelper getInstance() {
        if (instance == null) {
            synchronized (ChannelHelper.class) {
                if (instance == null) {
                    instance = new ChannelHelper();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Prefers ApplicationInfo.sourceDir and falls back to the package resource path; any throwable
     * yields null.
     */
    private String getApkPath(Context context) {
        String apk;
        try {
            ApplicationInfo app = context.getApplicationInfo();
            Log.e(TAG, "context.getApplicationInfo() = " + app);
            if (app != null) {
                apk = app.sourceDir;
            } else {
                Log.e(TAG, "context.getPackageResourcePath() = " + context.getPackageResourcePath());
                apk = context.getPackageResourcePath();
            }
            return apk;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns null when no APK path is found; otherwise it reads the channel data from the package
     * resource path.
     */
    public ChannelInfo getWalleInfo(Context context) {
        String apkPath = getApkPath(context);
        Log.e(TAG, "apkPath =" + apkPath);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        File apkFile = new File(context.getPackageResourcePath());
        return ChannelReader.get(apkFile);
    }

    public String getChannelName() {
        // Uses AdControl.instance, so it must not run before the application's onCreate assigns
        // it.
        ChannelInfo channelInfo = ChannelHelper.getInstance().getWalleInfo(AdControl.instance.getApplicationContext());
        String channel;
        if (channelInfo == null || TextUtils.isEmpty(channelInfo.getChannel())) {
            channel = Constants.CHANNEL;
        } else {
            channel = channelInfo.getChannel();
        }
        if (TextUtils.isEmpty(channel)) {
            channel = Constants.CHANNEL;
        }
        AppLog.logDebug("JlAppApplication", "channel = " + channel);
        return channel;
    }

}
