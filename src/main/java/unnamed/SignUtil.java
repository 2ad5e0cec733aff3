package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: sign = upper-case MD5 of "k1=v1&k2=v2&...&key=SECRET" over the
 * parameters sorted by name. The server checks it the same way.
 */
public final class SignUtil {
    private static final String SECRET = "callshow-60021";

    private SignUtil() {
    }

    public static TreeMap<String, String> sign(Map<String, String> params) throws Exception {
        // TreeMap sorts names by case-sensitive String order, which the server must match.
        TreeMap<String, String> sorted = new TreeMap<>(params);
        // An old sign is dropped so it never goes into its own input.
        sorted.remove("sign");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Values go in as they are, not URL-encoded; a null value is written as "null".
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Example: {b=2, a=1} signs "a=1&b=2&key=" followed by the secret.
        plain.append("key=").append(SECRET);
        sorted.put("sign", NetworkUtil.md5(plain.toString()).toUpperCase());
        return sorted;
    }
}
