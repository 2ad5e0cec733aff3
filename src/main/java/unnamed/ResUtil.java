package unnamed;

/**
 * Reads the app's resources outside a screen.
 */
public final class ResUtil {
    private ResUtil() {
    }

    /**
     * Needs AdControl.instance set first; a null instance throws here.
     */
    public static String getString(int id) {
        return AdControl.instance.getString(id);
    }
}
