package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import unnamed.AdCodeIdUtils;
import unnamed.AdControl;
import unnamed.AdReadiness;
import unnamed.SpHelper;

/** Setting a ringtone (reward video, full-screen video, download, the phone's default) and a 彩铃. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneSetTest {
    private final ArrayList<FragmentActivity> hosts = new ArrayList<>();

    @Before
    public void phone() {
        Phone.mediaStore();
        ReflectionHelpers.setStaticField(AdReadiness.class, "lastShow", -1000L); // a new process: no ad shown yet
    }

    @After
    public void leave() {
        // Finishing the hosts keeps a screen from one test out of the next.
        hosts.forEach(FragmentActivity::finish);
    }

    @Test
    public void setRingtoneFromTheListWithAdsAndFromSearchWithAdsOff() throws Exception {
        // With storage already granted, no permission dialog comes before the tips.
        Phone.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdControl.instance.setAdEnabled(true); // the server's adSwitch 0
        SoundTypeListFragment list = open(SoundTypeListFragment.Companion.newInstance("315874"));
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 6, 15000));
        // The third argument is the id of the child view tapped inside the row.
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        // The tips, then the reward video and the full-screen video, each closed by the user.
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("激励视频"), 15000));
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("全屏视频"), 15000));
        String title = rows(list.mDatabind.rvSound).get(0).getTitle();
        assertTrue(Harness.waitUntil(() -> resultShown(list), 15000));
        assertSet(title);
        // The result's feed ad comes from the native slot, as its show report says.
        Map<String, String>[] feed = new Map[1];
        assertTrue(Harness.waitUntil(() -> (feed[0] = Harness.server().adEvents().stream()
                .filter(e -> "信息流".equals(e.get("small_type"))).findFirst().orElse(null)) != null, 15000));
        // aid is the slot id the feed ad was asked with.
        assertEquals(AdCodeIdUtils.getNativeAdId(), feed[0].get("aid"));

        // Search, with ads off: the list screen, still open, does not react to its events.
        AdControl.instance.setAdEnabled(false);
        SearchSoundFragment search = open(new SearchSoundFragment());
        search.mDatabind.etSearch.setText("晴天");
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Harness.waitUntil(() -> rows(search.mDatabind.rvSoundSearch).size() > 1, 15000));
        // With ads off, the result shows with no video first.
        Harness.tap(search.mDatabind.rvSoundSearch, 1, R.id.llSetSound);
        assertTrue(Harness.waitUntil(() -> resultShown(search), 15000));
        assertSet(rows(search.mDatabind.rvSoundSearch).get(1).getTitle());

        // Ads on again: the videos show on the search screen that asks, not on the list screen behind it.
        AdControl.instance.setAdEnabled(true);
        Harness.advance(1000); // AdReadiness' tap guard
        Harness.tap(search.mDatabind.rvSoundSearch, 0, R.id.llSetSound);
        for (String ad : new String[]{"激励视频", "全屏视频"}) {
            assertTrue(ad, Harness.waitUntil(() -> adScreen(ad) != null, 15000));
            // The same Activity instance as the search screen, so the videos are not attached to
            // the list screen's window.
            assertSame(ad, search.requireActivity(), adScreen(ad));
            assertTrue(Harness.closeAd(ad));
        }
        String again = rows(search.mDatabind.rvSoundSearch).get(0).getTitle();
        // The stored name is awaited first; assertSet then checks the file.
        assertTrue(Harness.waitUntil(() -> again.equals(SpHelper.INSTANCE.getString("SET_SOUND_NAME", "")), 15000));
        assertSet(again);
    }

    /** The screen whose window shows the stand-in ad of that kind, or null. */
    private static Activity adScreen(String kind) {
        // Ads may show in dialog windows, so every window is searched, not only the Activity's
        // content.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, kind, View.FIND_VIEWS_WITH_TEXT);
            Context screen = window.getContext();
            // A dialog window's context can be a wrapper around the Activity, so wrappers are
            // unwound until an Activity or a plain context is left.
            while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
                screen = ((ContextWrapper) screen).getBaseContext();
            }
            // Only a window that is shown counts; a hidden one still holding the text is passed
            // over.
            if (!found.isEmpty() && window.isShown() && screen instanceof Activity) return (Activity) screen;
        }
        return null;
    }

    @Test
    public void setCaiLingOpensTheRowsPageThatTheServerServes() throws Exception {
        SoundTypeListFragment list = open(SoundTypeListFragment.Companion.newInstance("315874"));
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 6, 15000));
        SoundTypeListBean.Result.Data.Data_2 row = rows(list.mDatabind.rvSound).get(2);
        Harness.tap(list.mDatabind.rvSound, 2, R.id.llSetRingtone);
        Intent intent = Harness.nextStarted(list.requireActivity());
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("RingUl", intent.getStringExtra("Task"));
        assertEquals("设彩铃", intent.getStringExtra("Title"));
        WebViewActivity web = (WebViewActivity) Harness.open(intent).get();
        // The WebView is expected as the first child of the content view.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(row.getRingUl(), shadowOf(view).getLastLoadedUrl());
        // A real HTTP request to the stub server, so the page's content is checked, not just the
        // URL handed to the WebView.
        HttpURLConnection page = (HttpURLConnection) new URL(row.getRingUl()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(row.getTitle()));
    }

    @Test
    public void refusedPermissionsLeftTipsAndAFailedDownloadSetNothing() throws Exception {
        SoundTypeListFragment list = open(SoundTypeListFragment.Companion.newInstance("315874"));
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 6, 15000));
        FragmentActivity host = list.requireActivity();
        // No storage permission: the dialog asks; "取消", then "去开启" and a refused request.
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        // The negative button refuses both permissions at once, as the toast shows.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("需要授权使用存储、系统设置权限，才能设置铃声哦", ShadowToast.getTextOfLatestToast());
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // A refused system request gets its own toast, naming storage alone.
        answerPermissions(host, PackageManager.PERMISSION_DENIED);
        assertEquals("需要授权使用存储权限，才能设置铃声哦", ShadowToast.getTextOfLatestToast());
        // Storage granted, but modifying system settings refused on the settings screen.
        shadowOf(host.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), host.getPackageName(), AppOpsManager.MODE_ERRORED);
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        answerPermissions(host, PackageManager.PERMISSION_GRANTED);
        Intent settings = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // A cancelled settings screen with the op still errored ends in the system-settings toast.
        shadowOf(host).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("需要授权系统设置权限，才能设置铃声哦", ShadowToast.getTextOfLatestToast());

        // Both granted now; the screen left while the tips show (they cannot be closed): nothing goes on.
        shadowOf(host.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), host.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        // The fragment is removed while the tips show. 3000 ms later nothing may have been
        // downloaded or set.
        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        Harness.advance(3000);
        assertNull(Phone.ringtone());

        // The ringtone gone from the server: the download fails and says so.
        SearchSoundFragment search = open(new SearchSoundFragment());
        search.mDatabind.etSearch.setText("晴天");
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Harness.waitUntil(() -> rows(search.mDatabind.rvSoundSearch).size() > 0, 15000));
        String id = rows(search.mDatabind.rvSoundSearch).get(0).getId();
        JsonObject tone = null;
        for (JsonElement t : Harness.server().data().getAsJsonArray("ringtones")) {
            // The last entry whose id matches is kept. If none matches, tone stays null and the
            // next line throws.
            tone = t.getAsJsonObject().get("id").getAsString().equals(id) ? t.getAsJsonObject() : tone;
        }
        // With the entry renamed, the download for the tapped row finds nothing on the server.
        tone.addProperty("id", "gone");
        try {
            Harness.tap(search.mDatabind.rvSoundSearch, 0, R.id.llSetSound);
            assertTrue(Harness.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        } finally {
            // The server's data outlives the test, so the id is put back even when the wait fails.
            tone.addProperty("id", id);
        }
        assertNull(Phone.ringtone());
        assertEquals("", SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
    }

    private <T extends Fragment> T open(T fragment) {
        FragmentActivity host = Harness.openFragment(fragment);
        hosts.add(host);
        return Harness.hosted(host);
    }

    private static java.util.List<SoundTypeListBean.Result.Data.Data_2> rows(RecyclerView list) {
        return ((SoundTypeListAdapter) list.getAdapter()).getData();
    }

    /** A tap on a button of the permission dialog. */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // 10 ms lets the work the click posted run before the next step reads toasts or requests.
        Harness.advance(10);
    }

    /** The system's answer to the screen's last permission request. */
    private static void answerPermissions(FragmentActivity host, int answer) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant comes before the result is delivered, so checks made in the callback
            // already see it.
            Phone.grant(request.requestedPermissions);
        }
        // Every requested permission gets the same answer.
        int[] answers = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(answers, answer);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
    }

    private static boolean resultShown(Fragment screen) {
        // The result dialog must be shown through the screen's child fragment manager to be found.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof SetResultsDialogFragment && ((SetResultsDialogFragment) f).isDialogShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The phone's default ringtone is the downloaded file of that title, and the name is stored. */
    private static void assertSet(String title) throws Exception {
        File file = Phone.ringtone();
        assertEquals(title, file.getName());
        // The first four bytes are the RIFF container tag, so audio was saved, not an error page.
        assertEquals("RIFF", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.US_ASCII));
        assertEquals(title, SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
    }
}
