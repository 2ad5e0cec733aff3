package com.garrilix.show.video.tool.activity;

import android.content.Context;
import android.content.Intent;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;

import java.io.Serializable;
import java.util.List;

/** The tool edition's player: VideoPlayActivity at the tapped video of the grid's first pages. */
public class ToolVideoPlayActivity extends VideoPlayActivity {

    public static void start(Context context, int index, List<VideoTypeListBean.Result.Data.Data_2> beans) {
        // beans must be a Serializable list, such as ArrayList, or the cast throws. index is the
        // tapped video's position in beans.
        context.startActivity(new Intent(context, ToolVideoPlayActivity.class)
                .putExtra("index", index)
                .putExtra("bean", (Serializable) beans));
    }
}
