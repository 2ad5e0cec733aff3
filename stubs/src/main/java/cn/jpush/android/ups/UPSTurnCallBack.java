// Stand-in for the JPush Android client (not served): the answer to turning push on or off.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
