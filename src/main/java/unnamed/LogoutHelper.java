package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, in the order they were created (the Application registers it). */
public final class LogoutHelper implements Application.ActivityLifecycleCallbacks {
    private static final LogoutHelper INSTANCE = new LogoutHelper();
    /**
     * The lifecycle callbacks fill and empty this on the main thread. The last element is the
     * newest created.
     */
    private final List<Activity> activities = new ArrayList<>();

    private LogoutHelper() {
    }

    public static LogoutHelper getInstance() {
        return INSTANCE;
    }

    /** The activity created last that is still open, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes the app: every open activity finishes. */
    public void logout() {
        // Loops over a copy, so removals from onActivityDestroyed can't disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on creation, not on resume: the "top" is the newest created, not the one in front.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
