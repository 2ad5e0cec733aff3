// Stand-in for GuideView's guide (com.binioter.guideview, not served): a dark mask over the
// activity with a lit hole at its target and its components beside it; a tap closes it.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private FrameLayout mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect hole = new Rect();
        int[] at = new int[2];
        config.target.getLocationInWindow(at);
        hole.set(at[0], at[1], at[0] + config.target.getWidth(), at[1] + config.target.getHeight());
        hole.inset(-config.padding, -config.padding);
        mask = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                int save = canvas.save();
                if (!config.overlayTarget) {
                    canvas.clipOutRect(hole);
                }
                canvas.drawColor(Color.argb(config.alpha, 0, 0, 0));
                canvas.restoreToCount(save);
                super.dispatchDraw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return !config.outsideTouchable;
            }
        };
        mask.setWillNotDraw(false);
        for (Component component : config.components) {
            View view = component.getView(LayoutInflater.from(activity));
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                v.setX(Math.max(0, Math.min(mask.getWidth() - v.getWidth(), hole.centerX() - v.getWidth() / 2f)));
                int anchor = component.getAnchor();
                v.setY(anchor == Component.ANCHOR_TOP ? hole.top - v.getHeight()
                        : anchor == Component.ANCHOR_BOTTOM ? hole.bottom : hole.centerY() - v.getHeight() / 2f);
            });
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            if (config.listener != null) {
                config.listener.onDismiss();
            }
        }
    }
}
