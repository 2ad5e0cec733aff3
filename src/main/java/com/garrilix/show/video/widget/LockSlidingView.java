package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Slide control of the call overlays: dragged across half its width it reports a slide, tapped it
 * reports a tap; either way it springs back.
 */
public class LockSlidingView extends TextView {
    public interface SlideListener {
        void onSlide();
    }

    public interface SingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    private SlideListener listener;
    private SingleTapListener tapListener;
    private float downX;

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setOnSingleTapListener(SingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void reset() {
        setTranslationX(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                reset();
                if (Math.abs(dx) > getWidth() / 2f && listener != null) {
                    listener.onSlide();
                } else if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop() && tapListener != null) {
                    tapListener.onSingleTap(event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
