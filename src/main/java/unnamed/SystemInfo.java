package unnamed;

import android.os.Build;

/**
 * The phone maker's system: 111 Xiaomi, 112 Huawei or Honor, 113 OPPO, 114 vivo, 0 any other.
 */
public final class SystemInfo {
    private SystemInfo() {
    }

    public static int getSystemType() {
        // Lower-cased so any capitalisation matches; a null maker counts as other.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Redmi counts as Xiaomi; the first match in this order wins.
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return 111;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return 112;
        } else if (maker.contains("oppo")) {
            return 113;
        } else if (maker.contains("vivo")) {
            return 114;
        }
        return 0;
    }
}
