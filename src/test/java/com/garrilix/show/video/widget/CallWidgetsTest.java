package com.garrilix.show.video.widget;

import static com.garrilix.testing.Phone.overlay;
import static com.garrilix.testing.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.garrilix.show.R;
import com.garrilix.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallWidgetsTest {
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
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(overlay(R.id.go_open));
    }
}
