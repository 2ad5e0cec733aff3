package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.testing.Harness;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Application under Robolectric: before the app's own start it does the host's part
 * (stub server, API host setting, ARouter's route list). Each test is a new process, so the ad
 * presenters that an earlier test made (and the screens they hold) are gone, and so are its
 * server config and the EventBus subscribers of its screens (Robolectric never destroys them, so
 * they would still answer this test's events). ARouter starts again on this Application, so
 * screens open from it and not from an earlier test's.
 */
public class TestAdControl extends AdControl {
    @Override
    public void onCreate() {
        Harness.prepareHost(this);
        for (Class<?> presenter : new Class<?>[]{FullScreenVideoPresenter.class, RewardVideoPresenter.class,
                FeedAdSinglePresenter.class, CpAdManager.class}) {
            // Each class must keep its singleton in a static field named instance, or
            // ReflectionHelpers fails the start.
            ReflectionHelpers.setStaticField(presenter, "instance", null);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ARouter.init does nothing while hasInit is set.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        AdConfig.config = new com.garrilix.common.bean.AppConfigBean();
        // This comes last, so the app's own start sees only the reset state.
        super.onCreate();
    }
}
