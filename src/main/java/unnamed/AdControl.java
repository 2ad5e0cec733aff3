/*
 * Application subclass that starts the app's libraries when the process is created, then holds
 * process-wide state that other classes read and change through the static instance. onCreate
 * publishes instance first, then sets up key-value storage, the channel name, the WebView data
 * directory, analytics, HTTP and routing, in that order. Push and the services tied to it start
 * only once the stored guide flag is false, either here or when initPush is called later. The
 * remaining fields are plain flags set by config results and ad playback, and ads count as closed
 * whenever adEnabled is false.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.common.ApiConfig;
import com.garrilix.common.oaid.OaidHelper;
import com.garrilix.jiguang.push.PushHelper;
import com.tencent.mmkv.MMKV;
import com.zzxy.httplibrary.HttpHelper;

import java.util.List;

public class AdControl extends Application {
    protected String logTag = "JlAppApplication";
    protected long startTime;
    /**
     * Set in onCreate; reading it earlier yields null.
     */
    public static AdControl instance;

    protected boolean debugMode;
    protected String channel;
    protected String registrationId;
    protected String pushId;
    protected int sdkStatus;
    protected int launchCount;
    protected boolean adEnabled;
    protected long lastTime;
    protected boolean toolSwitch;
    protected int mode;
    protected boolean blocking;
    protected boolean videoPlaying;
    protected int rewardType;

    /**
     * debugMode is set false in onCreate before this runs, so only the base SDK setup happens
     * there.
     */
    private void initAnalytics() {
        if (debugMode) {
            SdkInitializer.initDebugTools();
            SdkInitializer.initCrashReport();
            SdkInitializer.initPerformance();
        }
        SdkInitializer.init(this);
    }

    private void initUmeng() {
        //友盟初始化预加载
        UmengHelper.preInit(this);
        UmengHelper.init(this);
        Log.e(logTag, "Umeng channel = " + channel);
    }

    private void initMmkv() {
        MMKV.initialize(this);
    }

    private void initOaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new OaidHelper().getDeviceIds(getApplicationContext());
        }
    }

    /**
     * Finds the current process name by matching its pid among the running processes; returns null
     * when the context or ActivityManager is missing or no entry matches.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Reads debugMode, so it must run after onCreate has set it.
     */
    private void initHttp() {
        HttpHelper.init(getApplicationContext(), ApiConfig.getHost(), debugMode, new GzipDecompressInterceptor());
    }

    private void initChannel() {
        channel = ChannelHelper.getInstance().getChannelName();
    }

    /**
     * On Android 9 and later, processes may not share a WebView data directory. A process whose
     * name differs from the package name therefore gets its own name as the suffix, while the main
     * process keeps the default. Any exception from the call is printed and ignored.
     */
    private void initWebViewDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long start = System.currentTimeMillis();
            String procName = getProcessName(this);
            String pkgName = getPackageName();
            long end = System.currentTimeMillis();
            Log.e(logTag, "initWebViewDirectory init time  = " + (end - start));
            if (!TextUtils.isEmpty(pkgName) && !pkgName.equals(procName)) {
                try {
                    WebView.setDataDirectorySuffix(procName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step because getChannelName and other helpers read
        // AdControl.instance.
        instance = this;
        debugMode = false;
        registerActivityLifecycleCallbacks(LogoutHelper.getInstance());
        initMmkv();
        initChannel();
        initWebViewDirectory();
        initAnalytics();
        initHttp();
        ARouter.init(this);
        // The guide flag defaults to true, so on a first run push is skipped until the stored flag
        // is set false or initPush is called directly.
        if (!SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true)){
            initPush();
        }
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Also obtains device ids on Android 9 and later before push starts; it uses channel, so
     * initChannel must have run first.
     */
    public void initPush() {
        initOaid();
        initUmeng();
        PushHelper.init(instance, debugMode, channel);
    }

    public String getChannel() {
        return channel;
    }

    public void setToolSwitch(boolean isOpen) {
        this.toolSwitch = isOpen;
    }

    public void setAdEnabled(boolean isOpen) {
        this.adEnabled = isOpen;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public String getPushId() {
        return pushId;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * All ads are closed while the server's ad switch keeps them off.
     */
    public boolean isCloseAllAd() {
        return !adEnabled;
    }

    /**
     * What a full-screen ad is shown before: 0 none, 2 wallpaper, 3 ringtone.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * True while an ad covers the screen.
     */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /** True while a reward video plays. */
    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
    }

    /** What the reward video being shown is for: 0 nothing, 1 call show, 2 wallpaper, 3 ringtone. */
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /** With ads off a reward video is skipped and its reward handed on at once. */
    public boolean isDirectShowMode() {
        return isCloseAllAd();
    }
}
