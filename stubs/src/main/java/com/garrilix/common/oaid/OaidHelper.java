// Stand-in for the OAID (MSA device identifier) SDK behind the app's OaidHelper (not served):
// the platform has no OAID provider here, so it reports none.
package com.garrilix.common.oaid;

import android.content.Context;
import android.util.Log;

public class OaidHelper {
    public void getDeviceIds(Context context) {
        Log.i("OaidHelper", "no OAID provider on this device");
    }
}
