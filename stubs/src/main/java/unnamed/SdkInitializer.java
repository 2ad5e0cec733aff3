// Stand-in for the third-party SDKs (debug tools, crash report, performance monitor, base SDK)
// that the app's SdkInitializer starts; none is served, so each start is only logged.
package unnamed;

import android.app.Application;
import android.util.Log;

public final class SdkInitializer {
    private static final String TAG = "SdkInitializer";

    private SdkInitializer() {
    }

    public static void initDebugTools() {
        Log.i(TAG, "debug tools (stand-in)");
    }

    public static void initCrashReport() {
        Log.i(TAG, "crash report (stand-in)");
    }

    public static void initPerformance() {
        Log.i(TAG, "performance monitor (stand-in)");
    }

    public static void init(Application application) {
        Log.i(TAG, "base SDK (stand-in) for " + application.getPackageName());
    }
}
