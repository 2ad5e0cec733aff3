// Stand-in for the JPush Android client's JPushUPSManager (not served): turning push on or off is
// kept and logged, and the callback hears the result (a token while push is on).
package cn.jpush.android.ups;

import android.content.Context;
import android.util.Log;

public final class JPushUPSManager {
    private static boolean on;

    private JPushUPSManager() {
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        turn(context, true, callBack);
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        turn(context, false, callBack);
    }

    private static void turn(Context context, boolean push, UPSTurnCallBack callBack) {
        on = push;
        Log.i("JPushUPSManager", "push " + (on ? "on" : "off") + " for " + context.getPackageName());
        if (callBack != null) {
            callBack.onResult(new TokenResult(0, on ? context.getPackageName() : ""));
        }
    }
}
