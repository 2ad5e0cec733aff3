// Stand-in for the JPush Android client behind the app's PushHelper (the client is not served):
// registering for push only records and logs what it was given.
package com.garrilix.jiguang.push;

import android.content.Context;
import android.util.Log;

public final class PushHelper {
    private PushHelper() {
    }

    public static void init(Context context, boolean debug, String channel) {
        Log.i("PushHelper", "push registered for " + context.getPackageName() + ", channel " + channel + ", debug " + debug);
    }
}
