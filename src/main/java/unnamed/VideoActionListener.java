package unnamed;

import com.garrilix.common.model.callshow.VideoTypeListBean;

/** What a player page's buttons ask of its screen. */
public interface VideoActionListener {
    /** The collect button: collected is the new state. */
    void onCollectToggled(boolean collected, VideoTypeListBean.Result.Data.Data_2 video);

    /** A set button: 0 call show, 1 wallpaper, 2 ringtone. */
    void onSetClicked(int type, VideoTypeListBean.Result.Data.Data_2 video);
}
