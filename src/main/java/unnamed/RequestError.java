package unnamed;

/** A failed request: the server's code and message, or -1 and a network message when no answer came. */
public final class RequestError {
    /**
     * -1 when no answer came. Otherwise it is the server's code, or the HTTP status when there was
     * no body.
     */
    private final int errCode;
    private final String errMsg;

    public RequestError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
