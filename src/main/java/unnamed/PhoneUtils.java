package unnamed;

import java.util.regex.Pattern;

/** Phone number checks. */
public final class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private PhoneUtils() {
    }

    /** A mainland mobile number: 11 digits from 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        // The whole string must match: no spaces and no +86 prefix.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
