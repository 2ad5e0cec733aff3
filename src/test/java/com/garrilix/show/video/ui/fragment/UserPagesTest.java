package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.app.activity.ToolMainActivity;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentLogOutBinding;
import com.garrilix.show.video.service.PermissAccessiabilityService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.tool.fragment.ToolSetPermissFragment;
import com.garrilix.show.video.ui.activity.SetPermissActivity;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.ui.adapter.MyCollectAdapter;
import com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppComponentHolder;
import unnamed.SpHelper;

/** The "我的" tab and the pages it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    /**
     * Some tests make the stub server fail its next answers. Resetting the count after every test
     * keeps a leftover failure from breaking the next test.
     */
    @After
    public void resetServer() {
        Harness.server().setFailAnswers(0);
    }

    /**
     * Pages opened through BaseReplaceFragmentActivity share one activity class. They differ only
     * by the fragment class name in this extra.
     */
    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT);
    }

    /**
     * Matching is by contained text, and the first match wins. When nothing matches, get(0)
     * throws, which fails the test at that point.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Clicks a view in the most recently shown dialog. It then advances 100 ms so the click's
     * effects have run before the next assertion.
     */
    private static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Harness.advance(100);
    }

    @Test
    public void userTabListsTheServersEntriesOpensEachPageAndShowsThePopupAd() throws Exception {
        Harness.signIn();
        FragmentActivity host = Harness.openFragment(new UserFragment());
        UserFragment user = Harness.hosted(host);
        RecyclerView entries = user.mDatabind.rvSetting;
        // The entries come from the server, so the test waits for all six rows before tapping by
        // position.
        assertTrue(Harness.waitUntil(() -> entries.getAdapter().getItemCount() == 6, 15000));
        // closeAd returns true once it has closed the "插屏" ad. The test fails if no such ad
        // appears within 5 s.
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("插屏"), 5000));

        // Row 1 is the agreement. Its URL is the server's base URL followed by "page/agreement".
        Harness.tap(entries, 1);
        Intent page = Harness.nextStarted(host);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Harness.server().baseUrl() + "page/agreement", page.getStringExtra("Url"));
        assertEquals("用户协议", page.getStringExtra("Title"));

        // 关于我们 has a page of its own, whose agreement is the one the server's entries gave.
        Harness.tap(entries, 0);
        // The recorded intent is started for real so its hosted fragment and views can be reached.
        FragmentActivity about = (FragmentActivity) Harness.open(Harness.nextStarted(host)).get();
        View aboutView = ((AboutUsFragment) Harness.hosted(about)).requireView();
        Harness.advance(100);
        withText(aboutView, "用户协议").performClick();
        assertEquals(Harness.server().baseUrl() + "page/agreement", Harness.nextStarted(about).getStringExtra("Url"));
        withText(aboutView, "注销账户").performClick();
        assertEquals(ZXFragment.class.getName(), fragmentOf(Harness.nextStarted(about)));

        ((View) Harness.field(user.mDatabind, "mboundView3")).performClick();
        assertEquals(SetPermissFragment.class.getName(), fragmentOf(Harness.nextStarted(host)));
        user.mDatabind.backgroundImage.performClick();
        assertEquals(MyCollectFragment.class.getName(), fragmentOf(Harness.nextStarted(host)));
        user.mDatabind.settingsIcon.performClick();
        assertEquals(MyCallShowFragment.class.getName(), fragmentOf(Harness.nextStarted(host)));
    }

    @Test
    public void turningTheCallShowOffAsksFirstAndTheTipsCloseForGood() {
        UserFragment user = Harness.hosted(Harness.openFragment(new UserFragment()));
        Harness.advance(100);
        user.mDatabind.switchWallpaperAudio.performClick();
        // The default is false, so a true result proves the click stored true.
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));

        SwitchCompat show = user.mDatabind.switchDisplayToShow;
        assertTrue(show.isChecked());
        show.performClick();
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
        // Cancel must leave both the switch and the stored value on.
        tapDialog(R.id.tv_cancel);
        assertTrue(show.isChecked());
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", false));
        show.performClick();
        tapDialog(R.id.tv_confirm);
        assertFalse(show.isChecked());
        // The default is true here, so a false result proves confirm stored false.
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));

        assertEquals(View.VISIBLE, user.mDatabind.nameText.getVisibility());
        // Tapping the avatar closes the tip. The next resume keeps it gone.
        user.mDatabind.avatarImage.performClick();
        user.onResume();
        Harness.advance(100);
        assertEquals(View.GONE, user.mDatabind.nameText.getVisibility());
    }

    /** Everything the call show asks for, as the user would grant it in the system's settings. */
    private static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        // The key is written as a raw string because Settings.Secure exposes no public constant
        // for it. The value is one flattened component name.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, PhoneListenerService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, PermissAccessiabilityService.class).flattenToString());
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
    }

    @Test
    public void userTabCountsWhatIsStillOffOnEachResume() {
        UserFragment user = Harness.hosted(Harness.openFragment(new UserFragment()));
        Harness.advance(100);
        assertEquals(View.VISIBLE, user.mDatabind.descriptionText.getVisibility());
        // Only the suffix is checked, because how many items are still off depends on what the
        // test environment grants by default.
        assertTrue(user.mDatabind.descriptionText.getText().toString().endsWith("项待开启"));
        grantAll();
        user.onResume();
        Harness.advance(100);
        assertEquals(View.GONE, user.mDatabind.descriptionText.getVisibility());
        // Once nothing is pending, the description hides and a "查看" entry is shown.
        assertEquals("查看", ((TextView) withText(user.requireView(), "查看")).getText().toString());
    }

    @Test
    public void onAndroid7TheGrantedCallPermissionsCountAsOn() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is overwritten by reflection. The finally block
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            grantAll();
            // On API 25 (N_MR1), once everything is granted, the denied count must be exactly 0.
            assertEquals(0, PermissionHelper.getInstance().countDeniedPermissions(RuntimeEnvironment.getApplication()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void permissionRowsOpenTheirSettingsTurnDoneWhenGrantedAndDoneGoesToTheToolMain() {
        ActivityController<SetPermissActivity> controller = Harness.open(
                new Intent(RuntimeEnvironment.getApplication(), SetPermissActivity.class));
        Activity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.perimiss_recycler);
        TextView pending = screen.findViewById(R.id.set_permiss_numstr);
        Harness.advance(100);
        // Row 4 is the contacts row. It starts out as "去开启".
        assertEquals("去开启", ((TextView) Harness.row(rows, 4).findViewById(R.id.permiss_right_text)).getText().toString());
        // Reads the pending number as shown. parseInt throws if the label is not a plain number.
        int stillOff = Integer.parseInt(pending.getText().toString());

        // Row 3 starts two activities: first SettingGuideActivity, then the system accessibility
        // settings. The two nextStarted calls depend on that order.
        Harness.tap(rows, 3);
        assertEquals(SettingGuideActivity.class.getName(), Harness.nextStarted(screen).getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Harness.nextStarted(screen).getAction());
        Harness.tap(rows, 4);
        // Row 4 asks for the permission at runtime instead of opening a settings page.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        Phone.grant(Manifest.permission.READ_CONTACTS);
        // Rows are only re-checked on resume, so a pause and resume is needed after granting.
        controller.pause().resume();
        Harness.advance(100);
        assertEquals("已开启", ((TextView) Harness.row(rows, 4).findViewById(R.id.permiss_right_text)).getText().toString());
        // One grant lowers the count by exactly one, for example 5 to 4.
        assertEquals(String.valueOf(stillOff - 1), pending.getText().toString());
        // The done button stays hidden while anything is still off.
        assertEquals(View.GONE, screen.findViewById(R.id.set_permiss_success_btn).getVisibility());

        grantAll();
        controller.pause().resume();
        Harness.advance(100);
        assertEquals(View.GONE, pending.getVisibility());
        screen.findViewById(R.id.set_permiss_success_btn).performClick();
        // Done stores MAIN_TYPE_VIDEO before opening ToolMainActivity. This picks the tab that
        // opens there.
        assertEquals("MAIN_TYPE_VIDEO", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE"));
        assertEquals(ToolMainActivity.class.getName(), Harness.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void myCollectionShowsTheUsersVideosPlaysATapAndDropsAnUncollectedOne() {
        String uid = Harness.signIn();
        Harness.collect(uid, "3001");
        Harness.collect(uid, "3002");
        FragmentActivity host = Harness.openFragment(new MyCollectFragment());
        RecyclerView grid = ((MyCollectFragment) Harness.hosted(host)).mDatabind.rvMyCollect;
        MyCollectAdapter adapter = (MyCollectAdapter) grid.getAdapter();
        // The two collected videos come from the server, so the test waits for both.
        assertTrue(Harness.waitUntil(() -> adapter.getData().size() == 2, 15000));

        Harness.tap(grid, 1);
        Intent play = Harness.nextStarted(host);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // index is the tapped position. The default 0 makes a stored 1 distinguishable.
        assertEquals(1, play.getIntExtra("index", 0));
        // The default 0 means the -2 here was set by the collection page.
        assertEquals(-2, play.getIntExtra("currentPage", 0));
        @SuppressWarnings("unchecked")
        List<VideoTypeListBean.Result.Data.Data_2> videos = (List<VideoTypeListBean.Result.Data.Data_2>) play.getSerializableExtra("bean");
        assertEquals("3002", videos.get(1).getId());
        // "1" marks the video as collected in the list handed to the player.
        assertEquals("1", videos.get(1).is_store());

        // Taps the delete icon inside row 0, not the row itself. This removes 3001 from both the
        // list and the server.
        Harness.tap(grid, 0, R.id.ivDel);
        assertTrue(Harness.waitUntil(() -> adapter.getData().size() == 1, 15000));
        assertEquals("3002", adapter.getData().get(0).getVedioId());
        assertEquals(Set.of("3002"), Harness.server().collection(uid).keySet());
    }

    @Test
    public void myCallShowNamesWhatIsSetAndLeadsToTheRingtoneTab() throws Exception {
        SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", "海边日落");
        FragmentActivity host = Harness.openFragment(new MyCallShowFragment());
        MyCallShowFragment page = Harness.hosted(host);
        Harness.advance(100);
        assertEquals("海边日落", page.mDatabind.tvCallShowName.getText().toString());
        assertEquals("暂未设定", page.mDatabind.tvSoundName.getText().toString());
        ((View) Harness.field(page.mDatabind, "toSound")).performClick();
        assertEquals("MAIN_TYPE_SOUND", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void toolMyCallShowNamesTheSetRingtoneAndLeadsToTheVideoTab() {
        SpHelper.INSTANCE.putString("SET_SOUND_NAME", "晴天");
        FragmentActivity host = Harness.openFragment(new ToolMyCallShowFragment());
        ToolMyCallShowFragment page = Harness.hosted(host);
        Harness.advance(100);
        assertEquals("晴天", page.mDatabind.secondText.getText().toString());
        page.mDatabind.firstButton.performClick();
        assertEquals("MAIN_TYPE_VIDEO", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void accountCancelKeepsTheUserWhenTheServerFailsAndElseClearsItAndClosesTheApp() {
        String uid = Harness.signIn();
        Harness.collect(uid, "3001");
        FragmentActivity host = Harness.openFragment(new ZXFragment());
        ZXFragment zx = Harness.hosted(host);
        Harness.advance(100);
        // Earlier requests are counted first, so only the call made by this click is awaited.
        int asked = Harness.server().requestCount("/Users/clearUser");
        // Only the next answer fails. The second tap below gets a normal answer.
        Harness.server().setFailAnswers(1);
        zx.mDatabind.titleView.performClick();
        assertTrue(Harness.waitUntil(() -> Harness.server().requestCount("/Users/clearUser") == asked + 1, 15000));
        // A plain 500 ms wait whose result is ignored. It gives a wrongly closing page time to
        // finish before the check.
        Harness.waitUntil(() -> false, 500);
        assertFalse(host.isFinishing());
        assertEquals(uid, AppComponentHolder.getInstance().getUid());

        zx.mDatabind.titleView.performClick();
        assertTrue(Harness.waitUntil(host::isFinishing, 15000));
        assertEquals("注销成功，退出App", ShadowToast.getTextOfLatestToast());
        // The stored uid is cleared to an empty string, not to null.
        assertEquals("", AppComponentHolder.getInstance().getUid());
        assertTrue(Harness.server().collection(uid).isEmpty());
        // A new sign-in gets a different uid, which shows the server really dropped the user.
        assertNotEquals(uid, Harness.signIn());
    }

    @Test
    public void logOutNeedsThePageTheAgreementAndTwoConfirmsBeforeTheAppCloses() throws Exception {
        String uid = Harness.signIn();
        FragmentActivity host = Harness.openFragment(new LogOutFragment());
        FragmentLogOutBinding page = ((LogOutFragment) Harness.hosted(host)).mDatabind;
        Harness.advance(100);
        assertEquals(View.GONE, page.tvSubmit.getVisibility());
        // Calling onPageFinished directly sets off what a finished load would. The submit button
        // appears only after that.
        page.webView.getWebViewClient().onPageFinished(page.webView, "");
        Harness.advance(100);
        assertEquals(View.VISIBLE, page.tvSubmit.getVisibility());
        // Submit is visible but stays disabled until the view bound as tvCancel is clicked. That
        // view is read by reflection.
        assertFalse(page.tvSubmit.isEnabled());
        ((View) Harness.field(page, "tvCancel")).performClick();
        Harness.advance(100);
        assertTrue(page.tvSubmit.isEnabled());

        page.tvSubmit.performClick();
        // The first confirm sends the request. The dialog then changes to a single-button step,
        // shown by tv_cancel going GONE.
        tapDialog(R.id.tv_confirm);
        assertTrue(Harness.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility() == View.GONE, 15000));
        // The user is still signed in until the second confirm.
        assertEquals(uid, AppComponentHolder.getInstance().getUid());
        tapDialog(R.id.tv_confirm);
        assertTrue(host.isFinishing());
        assertEquals("", AppComponentHolder.getInstance().getUid());
    }

    @Test
    public void settingsSaveTheSwitchesAndOpenThePermissionAndCancelPages() {
        FragmentActivity host = Harness.openFragment(new SettingFragment());
        SettingFragment page = Harness.hosted(host);
        Harness.advance(100);
        // Display-to-show starts checked, so one click turns it off.
        assertTrue(page.mDatabind.displayToShowSwitch.isChecked());
        page.mDatabind.displayToShowSwitch.performClick();
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
        page.mDatabind.wallpaperAudioSwitch.performClick();
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));
        page.mDatabind.settingRowOne.performClick();
        assertEquals(ToolSetPermissFragment.class.getName(), fragmentOf(Harness.nextStarted(host)));
        page.mDatabind.settingRowTwo.performClick();
        assertEquals(ZXFragment.class.getName(), fragmentOf(Harness.nextStarted(host)));
        page.mDatabind.backButton.performClick();
        assertTrue(host.isFinishing());
    }
}
