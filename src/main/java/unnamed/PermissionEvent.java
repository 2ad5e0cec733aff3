package unnamed;

/**
 * Posted when the full-screen ad before a set action is over: the type says which action goes on.
 */
public class PermissionEvent {
    public static final int WALLPAPER = 2;
    public static final int RINGTONE = 3;

    private final int eventType;

    public PermissionEvent() {
        // Type 0 matches neither WALLPAPER nor RINGTONE.
        this(0);
    }

    public PermissionEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
