package unnamed;

/**
 * The answer of a gold request: the bean with the server's status code, or a failure.
 */
public interface GoldCallback<T> {
    /**
     * status_code is the response body's code, not the HTTP status.
     */
    void onResult(T bean, int status_code);

    void onFail(String errorCode, int code);
}
