package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Screen density and the device's identifiers. Where the system gives no device id, an id made
 * on first use is kept, so the server sees the same device on every start.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(AdControl.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers need only the empty check.
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        // Once stored, this id is returned unchanged on every later call, even if ANDROID_ID is
        // empty or changes.
        String id = SpHelper.INSTANCE.getString("KEY_DEVICE_ID", "");
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId();
            if (TextUtils.isEmpty(id)) {
                // A random UUID without its four dashes, giving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SpHelper.INSTANCE.putString("KEY_DEVICE_ID", id);
        }
        return id;
    }

    /** The IMEI of a SIM slot, or "" where the app may not read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(int slot) {
        try {
            TelephonyManager manager = (TelephonyManager) AdControl.instance.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei(slot);
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
