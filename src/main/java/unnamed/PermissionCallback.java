package unnamed;

/**
 * The answer to a PermissionDialog. The screens name the two answers differently (granted,
 * agree or confirm; denied, refuse or cancel): each form hands on to the next, so overriding any
 * one of them gets the answer.
 */
public interface PermissionCallback {
    /**
     * onGranted → onAgree → onConfirm. Overriding one stops the chain there.
     */
    default void onGranted() {
        onAgree();
    }

    default void onAgree() {
        onConfirm();
    }

    default void onConfirm() {
    }

    /**
     * Same for denial: onDenied → onRefuse → onCancel.
     */
    default void onDenied() {
        onRefuse();
    }

    default void onRefuse() {
        onCancel();
    }

    default void onCancel() {
    }
}
