// Stand-in for the Umeng analytics SDK behind the app's UmengHelper (not served): nothing is sent.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class UmengHelper {
    private UmengHelper() {
    }

    public static void preInit(Context context) {
        Log.i("UmengHelper", "analytics pre-init (stand-in, nothing is sent)");
    }

    public static void init(Context context) {
        Log.i("UmengHelper", "analytics init (stand-in, nothing is sent)");
    }
}
