package com.garrilix.show.video.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrilix.show.R;

/** The draw-video page's coin animation: a coin flies from one view to another over the page. */
public final class VideoPlayHelper {
    private VideoPlayHelper() {
    }

    /** A coin (24 dp times scale) from the centre of start to the centre of end, in container. */
    public static void startAnim(View start, View end, Activity activity, FrameLayout container, float scale) {
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density * scale);
        float[] from = centre(start, container, size);
        float[] to = centre(end, container, size);
        ImageView coin = new ImageView(activity);
        coin.setImageResource(R.drawable.ic_coin);
        container.addView(coin, new FrameLayout.LayoutParams(size, size));
        coin.setTranslationX(from[0]);
        coin.setTranslationY(from[1]);
        coin.animate().translationX(to[0]).translationY(to[1]).setDuration(600)
                .withEndAction(() -> container.removeView(coin)).start();
    }

    private static float[] centre(View view, View container, int size) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        return new float[]{at[0] - origin[0] + (view.getWidth() - size) / 2f, at[1] - origin[1] + (view.getHeight() - size) / 2f};
    }
}
