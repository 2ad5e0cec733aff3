// Stand-in for the JPush Android client (not served): a push switch's result code and token.
package cn.jpush.android.ups;

public class TokenResult {
    public final int returnCode;
    public final String token;

    public TokenResult(int returnCode, String token) {
        this.returnCode = returnCode;
        this.token = token;
    }
}
