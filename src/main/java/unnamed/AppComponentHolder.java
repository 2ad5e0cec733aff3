package unnamed;

import android.text.TextUtils;

/**
 * Holds the user id the server's config assigns; it is stored so a later start sends it again.
 */
public class AppComponentHolder {
    private static final AppComponentHolder INSTANCE = new AppComponentHolder();

    public static AppComponentHolder getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return SpHelper.INSTANCE.getString("KEY_UID", "");
    }

    public void setUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            SpHelper.INSTANCE.putString("KEY_UID", uid);
        }
    }

    /** Ends the session: the stored user id is forgotten, so the next start is a new user's. */
    public void exitApp() {
        SpHelper.INSTANCE.putString("KEY_UID", "");
    }
}
