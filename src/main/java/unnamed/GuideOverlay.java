package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** The player's operation guides over the videos: 0 how to set a call show, 1 a wallpaper. */
public class GuideOverlay implements Component {
    private final int type;

    public GuideOverlay(Activity activity, int type) {
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        // Every type other than 0 gets the wallpaper text.
        tip.setText(type == 0 ? "开启权限后，来电时就会播放你设置的视频" : "点「设为壁纸」，把视频设为动态壁纸");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(18);
        tip.setGravity(Gravity.CENTER);
        return tip;
    }

    @Override
    public int getAnchor() {
        // ANCHOR_OVER lays the tip over the highlighted view itself, not beside it.
        return ANCHOR_OVER;
    }
}
