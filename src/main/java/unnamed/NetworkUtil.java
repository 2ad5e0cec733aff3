package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App and device facts sent with every request. Device ids leave the phone only as MD5 digests.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(AdControl.instance);
        // Reads through AdControl.instance, so it needs no context. 0 when the package info is
        // missing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String encrypt(String value) {
        // Null or empty input returns "" without hashing.
        return TextUtils.isEmpty(value) ? "" : md5(value);
    }

    static String md5(String value) {
        return md5(value.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes' MD5 as lower-case hex. */
    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero (0x0a gives "0a"), and a negative byte such as -1
                // prints as "ff". The result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this isn't expected.
            throw new IllegalStateException(e);
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
