// Stand-in for the JPush Android client's JPushInterface (not served): the app badge's number is
// kept and logged (there is no launcher to show it).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
        Log.i("JPushInterface", "badge of " + context.getPackageName() + ": " + badgeNumber);
    }
}
