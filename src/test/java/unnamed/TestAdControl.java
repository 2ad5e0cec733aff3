package unnamed;

import com.garrilix.testing.Harness;

/**
 * The Application under Robolectric: before the app's own start it does the host's part
 * (stub server, API host setting, ARouter's route list).
 */
public class TestAdControl extends AdControl {
    @Override
    public void onCreate() {
        Harness.prepareHost(this);
        super.onCreate();
    }
}
