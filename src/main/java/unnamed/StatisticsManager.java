package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Counts the app's statistics events; with no analytics SDK in the build they go to the log.
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";
    /**
     * One shared instance; the class keeps no state.
     */
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public void onEvent(Context context, String eventId, String label) {
        // Log lines: "id label", "id = value", and "id label = value".
        Log.i(TAG, eventId + " " + label);
    }

    public void onEventWithValue(Context context, String eventId, String value) {
        Log.i(TAG, eventId + " = " + value);
    }

    /**
     * Static, unlike the others, so it is called on the class.
     */
    public static void onEventWithValue(Context context, String eventId, String label, String value) {
        Log.i(TAG, eventId + " " + label + " = " + value);
    }
}
