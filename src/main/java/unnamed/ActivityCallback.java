package unnamed;

/**
 * Answer of the app-config request: a failure word ("exit", "reLoad" or the server's message), or
 * the success code and message.
 */
public interface ActivityCallback {
    void onResult(String result);

    void onResult(int code, String msg);
}
