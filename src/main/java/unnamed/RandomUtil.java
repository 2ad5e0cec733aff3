package unnamed;

import java.security.SecureRandom;

public final class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    /**
     * Each of the length characters is drawn by SecureRandom from the 62 letters and digits. 0
     * gives an empty string, and a negative length throws.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
