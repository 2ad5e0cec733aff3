// Stand-in for the GroMore SDK (not served): shared plumbing of the stand-in ad objects (not a
// real SDK class). It answers loads on the main looper, holds the ad's ecpm info and draws
// plain placeholder views and dialogs in place of real ads.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public final class StandInAd {
    public static final int BLUE = 0xFF1E3A8A;
    private static final int DARK = 0xFF111827;

    public final Activity activity;
    public final GMAdEcpmInfo info;
    private final boolean unitIdSet;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded, shown, destroyed;
    private Dialog dialog;

    public StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.unitIdSet = adUnitId != null && !adUnitId.isEmpty();
        this.info = new GMAdEcpmInfo(1, adUnitId == null ? "" : adUnitId, "100", UUID.randomUUID().toString());
    }

    /** After 200 ms: onFilled if the network fills (and the unit id is set), else onFailed("no fill"). */
    public void load(Runnable onFilled, Consumer<AdError> onFailed) {
        boolean fills = GMMediationAdSdk.fill && unitIdSet;
        post(() -> {
            loaded = fills;
            if (fills) onFilled.run();
            else onFailed.accept(new AdError(20005, "no fill"));
        }, 200);
    }

    /** Runs r on the main looper after delayMs, unless the ad is destroyed by then. */
    public void post(Runnable r, long delayMs) {
        handler.postDelayed(() -> {
            if (!destroyed) r.run();
        }, delayMs);
    }

    /** Posts a show failure; it runs even for a destroyed ad. */
    public void failShow(Consumer<AdError> onFail) {
        new Handler(Looper.getMainLooper()).post(() -> onFail.accept(new AdError(40001, "ad not ready")));
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Marks the ad shown if it can be; false when it is not loaded, already shown or destroyed. */
    public boolean startShow() {
        if (!isReady()) return false;
        shown = true;
        return true;
    }

    public boolean isDialogShowing() {
        return dialog != null;
    }

    public List<GMAdEcpmInfo> ecpmList() {
        List<GMAdEcpmInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** A solid placeholder with centred white text; a tap runs onClick. */
    public static TextView placeholder(Context context, String text, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /**
     * Shows a full-screen dialog with a dark placeholder and a "关闭" button, which dismisses it
     * and runs onClose. False (nothing shown) when the ad cannot show or the host is gone.
     */
    public boolean showDialog(Activity host, String text, Runnable onClick, Runnable onClose) {
        if (host == null || host.isFinishing() || host.isDestroyed() || !startShow()) return false;
        FrameLayout root = new FrameLayout(host);
        root.addView(placeholder(host, text, DARK, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(host);
        close.setText("关闭");
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Dialog d = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setCancelable(false);
        d.setContentView(root);
        close.setOnClickListener(v -> {
            if (dialog != d) return;
            dialog = null;
            d.dismiss();
            onClose.run();
        });
        dialog = d;
        d.show();
        return true;
    }
}
