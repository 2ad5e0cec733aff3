package com.garrilix.show.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2;
import com.garrilix.show.R;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter;
import com.garrilix.show.video.ui.dialog.OpenPermissDialog;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.ui.fragment.VideoTypeListFragment;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.AdReadiness;
import unnamed.AppComponentHolder;
import unnamed.SpHelper;
import xyz.doikki.videoplayer.player.VideoView;

/** The player from a grid tap: what it plays, swipes and loads, its ads, and what it sets and collects. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    /**
     * The grid adapter's own list, which fills in place as pages load; set by play().
     */
    private List<Data_2> rows;
    private VideoPlayActivity player;
    private VideoDetailsFragment details;
    private ViewPager2 pager;

    @Before
    public void phone() {
        Phone.mediaStore();
        // The last-show time is a static field and survives between tests. It is reset so an ad
        // shown earlier cannot hold back this test's ads.
        ReflectionHelpers.setStaticField(AdReadiness.class, "lastShow", -1000L);
    }

    /** The app's config from the stub server, as the splash gets it (ads on, ssp_* switches and rates). */
    private static void config() {
        // Waits for ssp_cp_switch to turn on, which marks the config as loaded.
        new AdConfig(null).requestConfig();
        assertTrue(Harness.waitUntil(() -> AdConfig.config.isSsp_cp_switch(), 10000));
    }

    /** The first page (20) of category 2001's grid, and the player opened by a tap on one of its videos. */
    private void play(int index) {
        SpHelper.INSTANCE.putString("VIDEO_TYPE", "2001");
        VideoTypeListFragment grid = Harness.hosted(Harness.openFragment(new VideoTypeListFragment()));
        rows = ((VideoTypeListAdapter) grid.mDatabind.rvVideoList.getAdapter()).getData();
        // The grid is only tapped once the whole first page, exactly 20 rows, is in.
        assertTrue(Harness.waitUntil(() -> rows.size() == 20, 15000));
        Harness.tap(grid.mDatabind.rvVideoList, index);
        player = (VideoPlayActivity) Harness.open(Harness.nextStarted(grid.requireActivity())).get();
        details = (VideoDetailsFragment) player.getSupportFragmentManager().getFragments().get(0);
        pager = player.findViewById(R.id.videoDetailsVp2);
        // The player is ready only when the tapped row's URL is the one playing.
        assertTrue(Harness.waitUntil(() -> rows.get(index).getUrl().equals(playing()), 5000));
    }

    /** The URL the player plays, or null. */
    private String playing() {
        try {
            // Both fields are private and read by reflection. A paused or stopped player counts as
            // playing nothing.
            VideoView video = (VideoView) Harness.field(details, "videoPlayer");
            return video.isPlaying() ? (String) Harness.field(video, "mUrl") : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Data_2> pages() throws ReflectiveOperationException {
        return (List<Data_2>) Harness.field(details, "videoList");
    }

    /** Taps a button of the page on screen, after the tips, the reward video (and the full-screen video) closed. */
    private void set(int button, String... ads) {
        Harness.advance(1000); // AdReadiness' tap guard
        // ViewPager2's only child is its RecyclerView. The button is taken from the holder of the
        // current item.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(button).performClick();
        // Each named ad must show and be closed, in order, within 15 seconds; a failure names the
        // ad.
        for (String ad : ads) {
            assertTrue(ad, Harness.waitUntil(() -> Harness.closeAd(ad), 15000));
        }
    }

    /** The text of the result dialog on screen, or null. */
    private String result() {
        // Earlier result dialogs may remain as fragments; only the one showing counts.
        for (Fragment f : details.getChildFragmentManager().getFragments()) {
            if (f instanceof SetResultsDialogFragment && ((SetResultsDialogFragment) f).isDialogShowing()) {
                return ((TextView) f.getView().findViewById(R.id.tipsTv)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aGridTapPlaysThatVideoSwipesLoadsTheGridsNextPageAndBackGoesToTheMainRoute() throws Exception {
        play(18);
        // 19 is the last video of the first page.
        pager.setCurrentItem(19, false);
        assertTrue(Harness.waitUntil(() -> rows.get(19).getUrl().equals(playing()), 5000));
        // The list came in pages of 20: the next page is 3021 to 3024, none twice.
        Harness.pull(details.mDatabind.refreshLayout, false);
        assertTrue(Harness.waitUntil(() -> pager.getAdapter().getItemCount() == 24, 5000));
        assertEquals("3021", pages().get(20).getId());
        assertEquals("3024", pages().get(23).getId());
        // A refresh brings back the first page, while the pages past it were on screen.
        Harness.pull(details.mDatabind.refreshLayout, true);
        assertTrue(Harness.waitUntil(() -> pager.getAdapter().getItemCount() == 20, 5000));
        assertTrue(Harness.waitUntil(() -> rows.get(19).getUrl().equals(playing()), 5000));

        ((ViewGroup) details.mDatabind.getRoot()).getChildAt(1).performClick();
        assertTrue(player.isFinishing());
        // Leaving may start more than one activity; the last one started is the route checked.
        String main = "";
        for (android.content.Intent next; (next = Harness.nextStarted(player)) != null; ) {
            main = next.getComponent().getClassName();
        }
        assertEquals(com.garrilix.app.activity.MainActivity.class.getName(), main);
    }

    @Test
    public void withTheServersConfigAdsTakeEveryFifthPageInTurnAndEveryThirdPageShowsAnInterstitial() throws Exception {
        config();
        play(18);
        // The three ads go in before the video on screen (at 4, 9, 14): the pager stays on it.
        assertTrue(Harness.waitUntil(() -> pager.getCurrentItem() == 21, 5000));
        assertEquals(23, pages().size());
        assertEquals(rows.get(18).getUrl(), pages().get(21).getUrl());
        Set<Object> ads = new HashSet<>();
        for (int i : new int[]{4, 9, 14}) {
            ads.add(pages().get(i).getNativeAd());
        }
        // An ad-less page gives null. Three distinct non-null ads left means each slot got its own
        // ad.
        ads.remove(null);
        assertEquals(3, ads.size());
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("插屏"), 5000));
        // A video's page bound again to an ad's row, as the list recycles it: nothing of the video stays.
        View ad = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(22).itemView;
        ((RecyclerView.Adapter) pager.getAdapter()).bindViewHolder((RecyclerView.ViewHolder) ad.getTag(), 14);
        // The title, author and collect texts are all cleared to empty, not left from the video.
        assertEquals("", ((TextView) ad.findViewById(R.id.videoTitleTv)).getText().toString());
        assertEquals("", ((TextView) ad.findViewById(R.id.videoAuthorTv)).getText().toString());
        assertEquals("", ((TextView) ad.findViewById(R.id.setCollectTv)).getText().toString());
    }

    @Test
    public void setAsCallShowStoresTheVideoThatTheIncomingCallScreenPlays() throws Exception {
        config();
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Listed as an enabled notification listener and allowed to draw overlays, together with
        // the permissions above, the app has everything set-as-call-show asks for.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), PhoneListenerService.class).flattenToString());
        ShadowSettings.setCanDrawOverlays(true);
        play(3);
        set(R.id.videoSetTv, "激励视频");
        assertTrue(Harness.waitUntil(() -> "来电秀设置成功！".equals(result()), 15000));
        File video = new File(SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertEquals("3004.mp4", video.getName());
        // Row i holds id 3001 + i, so row 3 downloads 3004.mp4, written whole at 16 bytes.
        assertEquals(16, video.length());
        assertEquals(rows.get(3).getNm(), SpHelper.INSTANCE.getString("SET_CALL_SHOW_NAME", ""));

        Phone.callState(TelephonyManager.CALL_STATE_RINGING, Phone.NUMBER);
        PhoneCallActivityTest.opened();
        // The call screen plays the stored download, not the built-in video.
        assertEquals(video.getPath(), shadowOf((android.widget.VideoView) Phone.overlay().findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void setAsWallpaperHandsTheDownloadedVideoToTheLiveWallpaper() {
        config();
        Phone.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        play(5);
        set(R.id.setWallpaperTv, "激励视频", "全屏视频");
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] step = new Intent[1];
        assertTrue(Harness.waitUntil(() -> (step[0] = shadowOf(player).getNextStartedActivity()) != null, 15000));
        assertEquals(SetWallpaperActivity.class.getName(), step[0].getComponent().getClassName());
        assertEquals("3006.mp4", new File(SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "")).getName());

        SetWallpaperActivity wallpaper = (SetWallpaperActivity) Harness.open(step[0]).get();
        wallpaper.findViewById(R.id.setWallpaperTv).performClick();
        Intent picker = shadowOf(wallpaper).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The user sets it in the system's picker.
        WallpaperManager.getInstance(wallpaper).setWallpaperComponent(picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // RESULT_OK from the picker finishes the wallpaper screen.
        shadowOf(wallpaper).receiveResult(picker, android.app.Activity.RESULT_OK, null);
        assertTrue(wallpaper.isFinishing());
        // The code handed back is RESULT_CANCELED, yet the success dialog follows once the live
        // wallpaper is set.
        shadowOf(player).receiveResult(step[0], android.app.Activity.RESULT_CANCELED, null);
        assertTrue(Harness.waitUntil(() -> "壁纸设置成功！".equals(result()), 5000));
    }

    @Test
    public void setAsRingtoneSetsTheVideosSoundAfterADownloadThatFailedSetNothing() {
        config();
        Phone.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        play(1);
        // Renames video 3002 on the shared server so its download fails. The finally restores the
        // id even when the check fails, so other tests see the data intact.
        JsonObject gone = null;
        for (JsonElement video : Harness.server().data().getAsJsonArray("videos")) {
            gone = video.getAsJsonObject().get("id").getAsString().equals("3002") ? video.getAsJsonObject() : gone;
        }
        gone.addProperty("id", "gone");
        try {
            set(R.id.setRingTv, "激励视频", "全屏视频");
            assertTrue(Harness.waitUntil(() -> "铃声设置失败！".equals(ShadowToast.getTextOfLatestToast()), 15000));
        } finally {
            gone.addProperty("id", "3002");
        }
        // The failed download set no ringtone.
        assertNull(Phone.ringtone());

        set(R.id.setRingTv, "激励视频", "全屏视频");
        assertTrue(Harness.waitUntil(() -> "铃声设置成功！".equals(result()), 15000));
        // Row 1 is id 3002, so the ringtone is 3002.mp4.
        assertEquals("3002.mp4", Phone.ringtone().getName());
        assertEquals(rows.get(1).getNm(), SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
    }

    @Test
    public void refusedPermissionsLeadToThePermissionScreenOrATipAndSetNothing() {
        config();
        play(4);
        // No call-show permissions: the dialog's "open" goes to the permission screen.
        set(R.id.videoSetTv, "激励视频");
        // With the call-show permissions missing, the permission dialog is added as a child of the
        // details page.
        assertTrue(Harness.waitUntil(() -> details.getChildFragmentManager().findFragmentByTag("OpenPermissDialog") != null, 5000));
        // Lets the dialog create its view before its button is used.
        Harness.advance(10);
        ((OpenPermissDialog) details.getChildFragmentManager().findFragmentByTag("OpenPermissDialog"))
                .getView().findViewById(R.id.openset_btn2).performClick();
        assertEquals("com.garrilix.show.video.ui.activity.SetPermissActivity",
                shadowOf(player).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // No storage for the wallpaper: "cancel" on the permission dialog leaves a tip.
        set(R.id.setWallpaperTv, "激励视频", "全屏视频");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the storage request posts the toast; this runs it.
        Harness.advance(10);
        assertEquals("需要授权使用存储权限，才能设置壁纸哦", ShadowToast.getTextOfLatestToast());
        // After both refusals, neither the call-show path nor the wallpaper path is stored.
        assertEquals("", SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertEquals("", SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", ""));
    }

    @Test
    public void collectAndUnCollectChangeTheUsersListOnTheServer() {
        play(2);
        String uid = AppComponentHolder.getInstance().getUid();
        String id = rows.get(2).getId();
        View collect = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.setCollectTv);
        // Waits out the same 1000 ms tap guard that set() waits for.
        Harness.advance(1000);
        collect.performClick();
        assertTrue(Harness.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Harness.server().collection(uid).containsKey(id));
        // The server reports it collected to this user.
        VideoTypeListFragment grid = Harness.hosted(Harness.openFragment(new VideoTypeListFragment()));
        List<Data_2> again = ((VideoTypeListAdapter) grid.mDatabind.rvVideoList.getAdapter()).getData();
        assertTrue(Harness.waitUntil(() -> again.size() == 20, 15000));
        // Read from a fresh grid, is_store "1" shows the server keeps the collection for this
        // user.
        assertEquals("1", again.get(2).is_store());

        // A second tap on the same view removes the video, leaving the user's list empty.
        collect.performClick();
        assertTrue(Harness.waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Harness.server().collection(uid).isEmpty());
    }
}
