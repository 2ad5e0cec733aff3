package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** The player's first guide: a tip above the "set as call show" button it lights. */
public class GuideComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        tip.setText("点这里，把视频设为来电秀");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(16);
        tip.setGravity(Gravity.CENTER);
        // The bottom padding keeps the tip clear of the lit button below it.
        tip.setPadding(0, 0, 0, 24);
        return tip;
    }

    @Override
    public int getAnchor() {
        // ANCHOR_TOP places the tip above the highlighted view.
        return ANCHOR_TOP;
    }
}
