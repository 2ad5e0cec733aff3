// Stand-in for the GroMore SDK (not served): the error passed to load/show failure callbacks.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;
    public final String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorMessage = "";
    }
}
