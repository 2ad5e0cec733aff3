package unnamed;

import android.app.Activity;

import com.garrilix.show.video.widget.XVideoView;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The shared player's controller on the video pages: the cover of the page the player is on
 * (XVideoView) follows the player's state.
 */
public class VideoController extends BaseVideoController {
    public VideoController(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        // 0: no layout of its own; the page covers are its views.
        return 0;
    }

    /** The page's cover now follows the player, instead of the last page's; dissociate: it stays in its page. */
    public void attachTo(XVideoView cover, boolean dissociate) {
        // Drops the covers added as dissociate first, so an old page's cover stops following the
        // player.
        removeAllDissociateComponents();
        addControlComponent(cover, dissociate);
    }
}
