package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garrilix.common.bean.DrawVideoBean;

/**
 * The draw-video page's reward countdown, from the page data's seconds (zj_time). States: -1 no
 * data yet, 0 stopped by the page, 1 running, 3 run out (the page was told to give the reward).
 * pause and resume hold it while the page is away; running again after 3 starts a new countdown.
 */
public final class CountdownController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DrawPageListener listener;
    private int state = -1;
    private int total = -1;
    private int left;
    private boolean paused;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With total 5, ticks one to four bring left down to 4, 3, 2 and 1 and post again. The
            // fifth tick reaches 0 and fires the reward after 5 s.
            if (--left > 0) {
                handler.postDelayed(this, 1000);
                return;
            }
            state = 3;
            listener.onRewardTriggered();
        }
    };

    public CountdownController(Activity activity, DrawPageListener listener) {
        this.listener = listener;
    }

    public void setData(DrawVideoBean bean) {
        // Negative seconds become 0. A zero countdown still fires the reward on its first tick,
        // one second after starting.
        total = Math.max(0, bean.getZj_time());
        left = total;
    }

    public int getState() {
        return state;
    }

    /** Without data only -1 is taken. */
    public void setState(int state) {
        if (total < 0 && state != -1) {
            return;
        }
        // Any queued tick is dropped first, so a state change never leaves two ticks pending.
        handler.removeCallbacks(tick);
        this.state = state;
        if (state == 1) {
            // A countdown that ran out starts over from total. One stopped with state 0 goes on
            // with the seconds it had left.
            if (left <= 0) {
                left = total;
            }
            schedule();
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume(Activity activity) {
        paused = false;
        // Removing first keeps a resume without a pause from queuing a second tick. The current
        // second restarts from a full 1000 ms.
        handler.removeCallbacks(tick);
        schedule();
    }

    public void release() {
        handler.removeCallbacks(tick);
        state = -1;
        total = -1;
    }

    private void schedule() {
        // Nothing is posted while paused or outside state 1.
        if (!paused && state == 1) {
            handler.postDelayed(tick, 1000);
        }
    }
}
