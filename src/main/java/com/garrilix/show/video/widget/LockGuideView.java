/*
 * A small floating prompt that tells the user to change a setting, with a close button and a
 * button that opens the app's settings page. show adds the inflated layout to the WindowManager as
 * an overlay sized to its content, and both buttons remove it through dismiss. The shown flag
 * records whether addView succeeded, so dismiss only removes a view that is actually attached.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.garrilix.show.R;
import com.garrilix.show.video.util.PermissionHelper;

public class LockGuideView {

    /**
     * True only between a successful addView and a successful removeView.
     */
    private boolean shown = false;
    private View guideView;
    private WindowManager windowManager;

    public LockGuideView(Context context) {

        guideView = LayoutInflater.from(context).inflate(R.layout.float_lock_guide, null);
        guideView.findViewById(R.id.close).setOnClickListener(view -> {
            onCloseClicked(view);
        });
        guideView.findViewById(R.id.go_open).setOnClickListener(view -> {
            onGoOpenClicked(context, view);
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Dismisses before opening settings, so the prompt does not stay on top of the settings
     * screen.
     */
    private void onGoOpenClicked(Context context, View view) {
        dismiss();
        PermissionHelper.getInstance().openAppSettings(context);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * If removeView throws, the error is swallowed and shown stays true.
     */
    public void dismiss() {
        if (shown) {
            try {
                windowManager.removeView(guideView);
                shown = false;
            } catch (Exception e) {

            }
        }
    }

    /**
     * show does not check shown; adding the same view twice makes addView throw, the error is
     * swallowed and shown keeps its value.
     */
    public void show() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            // A system overlay would get no touches, so the buttons take the alert type.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        // Wrap-content sizing keeps the prompt small, and because it is not touch-modal, touches
        // outside it reach the windows below.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        try {
            windowManager.addView(guideView, params);
            shown = true;
        } catch (Exception e) {

        }
    }
}
