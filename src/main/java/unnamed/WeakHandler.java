package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands its messages to a listener it does not keep alive.
 */
public class WeakHandler extends Handler {
    public interface HandlerListener {
        void handleMsg(Message msg);
    }

    /**
     * Weak, so a pending message doesn't keep the listener alive after its screen is gone.
     */
    private final WeakReference<HandlerListener> listener;

    public WeakHandler(HandlerListener listener) {
        // Always the main looper, whatever thread builds it.
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerListener target = listener.get();
        // Messages that come after the listener is collected are dropped without notice.
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
