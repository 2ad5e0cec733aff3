package com.garrilix.show.video.widget;

import static com.garrilix.testing.Phone.overlay;
import static com.garrilix.testing.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.garrilix.show.R;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Proxy;

/**
 * Overlays go through the activity's window manager into WindowManagerGlobal, and Phone.overlay
 * finds them there by a view id they hold.
 */
@RunWith(RobolectricTestRunner.class)
public class CallWidgetsTest {
    /**
     * setup() takes the activity through create, start and resume, so its window and window
     * manager exist before any overlay is added.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void floatingAndCallingViewsShowAFailedContactLookupInTheNameField() {
        FloatingView floating = new FloatingView(activity);
        floating.setCaller("", Phone.NUMBER);
        floating.show();
        assertEquals("获联系人失败\n请手动开启联系人权限", text(overlay(R.id.get_call), R.id.name_tv));
        assertEquals(Phone.NUMBER, text(overlay(R.id.get_call), R.id.number_tv));

        CallingView calling = new CallingView(activity);
        calling.setCaller(null, Phone.NUMBER);
        calling.show();
        assertEquals("获联系人失败\n请手动开启联系人权限", text(overlay(R.id.tv_phone_calling_time), R.id.name_tv));
        assertEquals(Phone.NUMBER, text(overlay(R.id.tv_phone_calling_time), R.id.number_tv));
    }

    /**
     * This only checks that drawing at 200×200 throws nothing. No pixels are compared.
     */
    @Test
    public void circleViewsDraw() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        for (View view : new View[]{new CircleTextView(activity, null), new CustomCircleProgressBar(activity, null)}) {
            view.layout(0, 0, 200, 200);
            view.draw(canvas);
        }
    }

    @Test
    public void lockGuideLeadsToTheAppSettings() {
        new LockGuideView(activity).show();
        overlay(R.id.go_open).findViewById(R.id.go_open).performClick();
        // The click's work is posted to the main looper. Idling the looper runs it before the
        // started intent and the removed overlay are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(overlay(R.id.go_open));
    }

    @Test
    public void incomingCallPanelsShowAgainForTheNextCall() {
        CallPanel panel = new CallPanel(activity);
        panel.showCallView();
        panel.dismiss();
        panel.showCallView();
        VideoView video = overlay(R.id.get_call).findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        panel.dismiss();

        FloatingView floating = new FloatingView(activity);
        floating.show();
        floating.dismiss();
        floating.show();
        video = overlay(R.id.get_call).findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** A phone without the draw-over-other-apps right: its window manager refuses the overlays. */
    @Test
    public void overlaysTheWindowManagerRefusesPlayNothing() throws Exception {
        WindowManager real = activity.getWindowManager();
        // Every call but addView goes to the real window manager. Only adding an overlay fails,
        // with the exception a phone without the overlay right throws.
        Object refusing = Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addView")) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    return method.invoke(real, args);
                });
        // Only WINDOW_SERVICE is replaced; every other service still comes from the activity.
        Context phone = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
            }
        };
        CallPanel panel = new CallPanel(phone);
        panel.showCallView();
        FloatingView floating = new FloatingView(phone);
        floating.show();
        CallingView calling = new CallingView(phone);
        calling.show();
        CallStateView state = new CallStateView(phone);
        state.show();
        // Each widget has to survive the refused add without starting its video. The field is read
        // by the name "videoView", so renaming it breaks this test.
        for (Object overlay : new Object[]{panel, floating, calling, state}) {
            VideoView video = (VideoView) Harness.field(overlay, "videoView");
            assertNotEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        }
    }
}
