package com.garrilix.show.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.SetPermissActivity;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permission page's keep-alive row: the accessibility service, its setting and the guide over it. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityGuideTest {
    /**
     * The keep-alive entry is the fourth row of the permission list, index 3; reordering the
     * page's rows moves this index.
     */
    private static final int KEEP_ALIVE_ROW = 3;

    /**
     * The row's right-hand text is its state: "去开启" while off, "已开启" while on.
     */
    private static String state(RecyclerView rows) {
        return ((TextView) Harness.row(rows, KEEP_ALIVE_ROW).findViewById(R.id.permiss_right_text)).getText().toString();
    }

    /**
     * The system keeps enabled accessibility services as one colon-separated string of flattened
     * component names, so the whole value is replaced each time.
     */
    private static void setService(Application app, String enabled) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabled);
    }

    @Test
    public void keepAliveRowOpensTheAccessibilityListWithTheGuideAndFollowsTheServicesState() {
        Application app = RuntimeEnvironment.getApplication();
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        ActivityController<SetPermissActivity> controller = Harness.open(new Intent(app, SetPermissActivity.class));
        Activity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.perimiss_recycler);
        assertEquals("去开启", state(rows));

        Harness.tap(rows, KEEP_ALIVE_ROW);
        // The guide goes over the setting (the last one started comes first).
        ActivityController<SettingGuideActivity> guide = Harness.open(Harness.nextStarted(screen));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Harness.nextStarted(screen).getAction());
        assertTrue(((TextView) guide.get().findViewById(R.id.openset_top_text)).getText().toString().endsWith("开启通话权限"));
        // A tap anywhere on the guide's root closes it, not only on a button.
        guide.get().findViewById(R.id.root_lay).performClick();
        assertTrue(guide.get().isFinishing());

        // Another app's service leaves the row off; ours turns it on.
        setService(app, "com.other/.Service");
        // The row's state is checked only after each setting change is followed by a pause and
        // resume of the page.
        controller.pause().resume();
        assertEquals("去开启", state(rows));
        // Our component comes after another entry, so it must be matched inside the list and not
        // only as the whole value.
        setService(app, "com.other/.Service:" + new ComponentName(app, PermissAccessiabilityService.class).flattenToString());
        controller.pause().resume();
        assertEquals("已开启", state(rows));
    }

    @Test
    public void theServiceIsRegisteredForTheSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo info = app.getPackageManager().getServiceInfo(
                new ComponentName(app, PermissAccessiabilityService.class), PackageManager.GET_META_DATA);
        // The system binds only a service guarded by BIND_ACCESSIBILITY_SERVICE that points at its
        // config XML through this meta-data key.
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
        assertEquals(R.xml.permiss_accessibility, info.metaData.getInt("android.accessibilityservice"));
        // Exactly one service in the package answers the accessibility action; a second would be
        // listed beside it.
        assertEquals(1, app.getPackageManager().queryIntentServices(
                new Intent("android.accessibilityservice.AccessibilityService").setPackage(app.getPackageName()), 0).size());
    }
}
