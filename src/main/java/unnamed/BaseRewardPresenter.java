package unnamed;

import android.app.Activity;

/**
 * A reward video presenter: the entry's task, the listener of the reward, and showing the video
 * with the callback type that says what happens after it.
 */
public abstract class BaseRewardPresenter {
    public abstract void setTaskInfo(int rewardType, String taskId, String did);

    public abstract void setListener(RewardListener listener);

    public abstract void showRewardVideo(int callBackType, Activity activity);
}
