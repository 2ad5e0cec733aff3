package unnamed;

/**
 * The result of a dialog (0 when it is done).
 */
public interface ResultListener {
    /**
     * 0 means done; no other value is given a meaning here.
     */
    void onResult(int result);
}
