package unnamed;

/**
 * Declares no members. Subclasses supply run() themselves.
 */
public abstract class DelayedRunnable implements Runnable {
}
