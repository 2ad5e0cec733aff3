package unnamed;

import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates counted from the app's first install.
 */
public final class DateUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** A calendar day, as the once-a-day rules compare them. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private DateUtils() {
    }

    /** True while fewer than the given number of days have passed since the first install. */
    public static boolean isWithinDays(int days) {
        try {
            long installed = AdControl.instance.getPackageManager()
                    .getPackageInfo(AdControl.instance.getPackageName(), 0).firstInstallTime;
            // days is widened to long before multiplying. With days = 3, this is true until
            // 259,200,000 ms after the first install.
            return System.currentTimeMillis() - installed < days * DAY_MILLIS;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as outside the window.
            return false;
        }
    }

    /** The time (milliseconds since 1970) in the pattern, in the phone's time zone. */
    public static String format(long millis, String pattern) {
        // SimpleDateFormat keeps state while formatting, so one instance must not be shared across
        // threads. A new one is made per call.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getToday() {
        // Uses DATE_FORMAT, so equal strings mean the same calendar day in the phone's time zone.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }
}
