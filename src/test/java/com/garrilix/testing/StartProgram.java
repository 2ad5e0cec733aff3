package com.garrilix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.service.wallpaper.WallpaperService;
import android.telecom.Call;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.app.activity.HomeSplashActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.service.LiveWallpaperService;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter;
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter;
import com.garrilix.show.databinding.FragmentLogOutBinding;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.ui.fragment.MyCollectFragment;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.ui.fragment.SettingFragment;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.ui.fragment.SoundTypeFragment;
import com.garrilix.show.video.ui.fragment.SoundTypeListFragment;
import com.garrilix.show.video.ui.fragment.VideoMainFragment;
import com.garrilix.show.video.ui.fragment.VideoTypeFragment;
import com.garrilix.show.video.ui.fragment.VideoTypeListFragment;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.ui.fragment.VideoPlayFragment;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import stubserver.StubServer;

import unnamed.AdConfig;
import unnamed.AdControl;
import unnamed.SpHelper;

/**
 * The start command (see README): runs the app from its launcher twice (both main screens), or opens one screen named by
 * -Dscreen (an activity, or a fragment hosted in BaseReplaceFragmentActivity), or walks through a
 * named job (-Dscreen=main, tool, ringtones, set-ringtone, call, videos, user, update, player, withdraw), saves a screenshot of each screen under target/screens and
 * prints what happened.
 * -Dtool=1 makes the stub server's config pick the tool version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Counts screenshots in the order taken, so the files under target/screens sort as the run
     * went.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        // "tool" and "main" force 1 and 0. Any other screen takes -Dtool, defaulting to 0.
        int tool = screen.equals("tool") ? 1 : screen.equals("main") ? 0 : Integer.getInteger("tool", 0);
        // Written into the server's data before anything asks for the config.
        Harness.server().data().getAsJsonObject("config").addProperty("toolSwitch", tool);
        say("stub server at " + Harness.server().baseUrl() + ", toolSwitch " + tool);
        if (screen.isEmpty()) {
            launcher();
            // The second launch flips the switch, e.g. 0 then 1, so one run shows both main
            // screens.
            Harness.server().data().getAsJsonObject("config").addProperty("toolSwitch", 1 - tool);
            say("launched again, the stub server's toolSwitch now " + (1 - tool));
            launcher();
        } else if (screen.equals("main") || screen.equals("tool")) {
            launcher();
        } else if (screen.equals("call")) {
            call();
        } else if (screen.equals("ringtones")) {
            ringtones();
        } else if (screen.equals("videos")) {
            videos();
        } else if (screen.equals("user")) {
            user();
        } else if (screen.equals("set-ringtone")) {
            setRingtone();
        } else if (screen.equals("update")) {
            update();
        } else if (screen.equals("player")) {
            player();
        } else if (screen.equals("withdraw")) {
            unopened();
        } else {
            // Any other value is taken as a fully qualified class name. An unknown name throws
            // ClassNotFoundException.
            Class<?> type = Class.forName(screen);
            Harness.signIn();
            // A fragment is built through its public no-argument constructor and hosted; anything
            // else is opened as an activity.
            Activity activity = Fragment.class.isAssignableFrom(type)
                    ? Harness.openFragment((Fragment) type.getDeclaredConstructor().newInstance())
                    : Harness.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)).get();
            // A condition that never holds turns waitUntil into a pause: about 2 s of real time,
            // with more of the looper's clock passing.
            Harness.waitUntil(() -> false, 2000);
            shoot(type.getSimpleName());
        }
    }

    /** The ringtone screens (until the main screen lands): categories, lists, preview, search. */
    private void ringtones() {
        FragmentActivity host = Harness.openFragment(new SoundTypeFragment());
        SoundTypeFragment types = Harness.hosted(host);
        CommonNavigator tabs = (CommonNavigator) types.mDatabind.magicIndicator.getNavigator();
        // A tab's list exists only once its pager page was created, so the wait checks both the
        // fragment and its rows.
        Harness.waitUntil(() -> tabs.getTitleCount() > 0 && list(types, 0) != null && rows(list(types, 0)) > 0, 15000);
        say(tabs.getTitleCount() + " categories from the server, first list shows " + rows(list(types, 0)) + " ringtones");
        shoot("ringtone-categories");
        tabs.getTitleView(1).performClick();
        Harness.waitUntil(() -> list(types, 1) != null && rows(list(types, 1)) > 0, 15000);
        say("tab \"" + ((TextView) tabs.getTitleView(1)).getText() + "\": " + rows(list(types, 1)) + " ringtones");
        shoot("ringtone-tab-2");
        tabs.getTitleView(0).performClick();
        SoundTypeListFragment first = list(types, 0);
        // Pulling up loads more. The first page holds 20 rows here, so more than 20 means the next
        // page arrived.
        Harness.pull(first.mDatabind.refreshLayout, false);
        Harness.waitUntil(() -> rows(first) > 20, 15000);
        say("loaded the next page: " + rows(first) + " ringtones");
        Harness.tap(first.mDatabind.rvSound, 0);
        Harness.waitUntil(() -> Harness.playing(first), 5000);
        say("tapped \"" + adapter(first).getData().get(0).getTitle() + "\": preview "
                + (Harness.playing(first) ? "playing" : "not playing"));
        shoot("ringtone-preview-playing");
        // The same row tapped again toggles the preview.
        Harness.tap(first.mDatabind.rvSound, 0);
        say("tapped it again: preview " + (Harness.playing(first) ? "playing" : "paused"));

        types.mDatabind.soundTypeLayout.performClick();
        // The search opens as a separate activity, which is built from the intent the host
        // started.
        FragmentActivity searchHost = (FragmentActivity) Harness.open(Harness.nextStarted(host)).get();
        SearchSoundFragment search = Harness.hosted(searchHost);
        RecyclerView hot = search.mDatabind.rvSoundHot;
        Harness.waitUntil(() -> hot.getAdapter().getItemCount() > 0, 15000);
        say("search opened with " + hot.getAdapter().getItemCount() + " hot keywords");
        shoot("ringtone-search-hot");
        // Tapping a hot keyword puts it into etSearch, which the line below reads.
        Harness.tap(hot, 1);
        RecyclerView results = search.mDatabind.rvSoundSearch;
        Harness.waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0, 15000);
        say("hot keyword \"" + search.mDatabind.etSearch.getText() + "\": " + results.getAdapter().getItemCount() + " results");
        shoot("ringtone-search-hot-keyword");
        search.mDatabind.etSearch.setText("周杰伦");
        // Called directly, as the keyboard's search key would.
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait holds until every result is by the typed singer, so rows left from the hot
        // keyword are not counted.
        Harness.waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0
                && ((SoundTypeListAdapter) results.getAdapter()).getData().stream().allMatch(r -> r.getSinger().equals("周杰伦")), 15000);
        say("typed \"周杰伦\": " + results.getAdapter().getItemCount() + " results");
        Harness.tap(results, 0);
        Harness.waitUntil(() -> Harness.playing(search), 5000);
        say("tapped the first result: preview " + (Harness.playing(search) ? "playing" : "not playing"));
        shoot("ringtone-search-typed");
    }

    /** The home tab's videos: tabs, categories, a grid and its next page, the daily banner, a tap into the player. */
    private void videos() {
        VideoMainFragment home = Harness.hosted(Harness.openFragment(new VideoMainFragment()));
        CommonNavigator tabs = (CommonNavigator) home.mDatabind.magicIndicator.getNavigator();
        // The home's first page is tagged "f0"; each grid is tagged by its class name plus its
        // key.
        Harness.waitUntil(() -> videoTypes(home) != null && grid(videoTypes(home), 0) != null
                && gridRows(grid(videoTypes(home), 0)).size() > 0, 15000);
        VideoTypeFragment types = videoTypes(home);
        VideoTypeListFragment hot = grid(types, 0);
        say("home tab: tabs \"" + ((TextView) tabs.getTitleView(0)).getText() + "\" and \"" + ((TextView) tabs.getTitleView(1)).getText().toString().trim()
                + "\", " + types.mDatabind.rvVideoType.getAdapter().getItemCount() + " categories, the first grid shows " + gridRows(hot).size() + " videos");
        Harness.waitUntil(() -> false, 500);
        shoot("video-home");
        Harness.pull(hot.mDatabind.refreshLayout, false);
        Harness.waitUntil(() -> gridRows(hot).size() > 20, 15000);
        say("loaded the next page: " + gridRows(hot).size() + " videos");

        // The daily banner is a dialog that opens by itself; it gets up to 6 s.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 6000);
        android.app.Dialog banner = ShadowDialog.getLatestDialog();
        say("first open today: the daily banner " + (banner != null && banner.isShowing() ? "opened" : "did not open"));
        shoot("daily-banner-guide");
        banner.findViewById(R.id.lottieSwiperVideo).performClick();
        Harness.waitUntil(() -> false, 2000);
        shoot("daily-banner");
        banner.findViewById(R.id.ivSwiper).performClick();
        Harness.waitUntil(() -> false, 2000);
        shoot("daily-banner-next");
        banner.findViewById(R.id.ivClose).performClick();
        say("closed: banner " + (banner.isShowing() ? "still open" : "gone"));

        Harness.tap(types.mDatabind.rvVideoType, 1);
        Harness.waitUntil(() -> grid(types, 1) != null && gridRows(grid(types, 1)).size() > 0, 15000);
        say("category \"" + ((com.garrilix.show.video.ui.adapter.VideoTypeAdapter) types.mDatabind.rvVideoType.getAdapter()).getData().get(1).getName() + "\": " + gridRows(grid(types, 1)).size() + " videos");
        Harness.waitUntil(() -> false, 1500);
        shoot("video-category-2");
        Harness.tap(types.mDatabind.rvVideoType, 0);
        // Row 21 lies on the second page loaded above. The player's intent carries the list as
        // "bean", plus "index" and "currentPage".
        Harness.tap(hot.mDatabind.rvVideoList, 21);
        Intent play = Harness.nextStarted(hot.requireActivity());
        java.util.List<?> list = (java.util.List<?>) play.getSerializableExtra("bean");
        say("tapped video 21 \"" + gridRows(hot).get(21).getNm() + "\": " + play.getComponent().getShortClassName() + " with "
                + list.size() + " videos, index " + play.getIntExtra("index", -1) + ", page " + play.getIntExtra("currentPage", -1));
        FragmentActivity player = (FragmentActivity) Harness.open(play).get();
        androidx.viewpager2.widget.ViewPager2 pager = player.findViewById(R.id.videoDetailsVp2);
        Harness.waitUntil(() -> pager.getCurrentItem() == 21, 2000);
        Harness.advance(50);
        say("the player shows page " + pager.getCurrentItem() + " of " + pager.getAdapter().getItemCount() + ", with its first-use guide");
        shoot("video-player");

        // A second open on the same day: if the latest dialog is still the first banner, no new
        // one opened.
        VideoMainFragment second = Harness.hosted(Harness.openFragment(new VideoMainFragment()));
        Harness.waitUntil(() -> videoTypes(second) != null && grid(videoTypes(second), 0) != null, 15000);
        Harness.waitUntil(() -> false, 4000);
        say("second open today: " + (ShadowDialog.getLatestDialog() == banner ? "no banner" : "the banner opened again"));
    }

    /** ./start player: from a grid tap, the player plays, swipes, loads more, collects, and sets call show, wallpaper, ringtone. */
    private void player() throws Exception {
        new AdConfig(null).requestConfig();
        // The config must have arrived before the player opens, or its ads are not shown.
        Harness.waitUntil(() -> AdConfig.config.isSsp_cp_switch(), 10000);
        Phone.mediaStore();
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app's notification listener as enabled, in the format the system keeps in
        // Settings.Secure.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService.class).flattenToString());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // The grid below loads the category stored under VIDEO_TYPE.
        SpHelper.INSTANCE.putString("VIDEO_TYPE", "2001");
        SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true); // its first-use guide was seen (./start videos)
        VideoTypeListFragment grid = Harness.hosted(Harness.openFragment(new VideoTypeListFragment()));
        // Exactly 20: the first page, before anything loads more.
        Harness.waitUntil(() -> gridRows(grid).size() == 20, 15000);
        Harness.tap(grid.mDatabind.rvVideoList, 18);
        FragmentActivity player = (FragmentActivity) Harness.open(Harness.nextStarted(grid.requireActivity())).get();
        Object details = player.getSupportFragmentManager().findFragmentById(R.id.content);
        androidx.viewpager2.widget.ViewPager2 pager = player.findViewById(R.id.videoDetailsVp2);
        // The interstitial opens over the player; it is closed before the page is read.
        Harness.waitUntil(() -> Harness.closeAd("插屏"), 5000);
        say("tapped video 18 \"" + gridRows(grid).get(18).getNm() + "\": the player shows page " + pager.getCurrentItem() + " of "
                + pager.getAdapter().getItemCount() + " (feed ads every 5th page), an interstitial was shown and closed, plays " + playing(details));
        Harness.waitUntil(() -> false, 1000);
        shootPlayer(details, "player");
        // Without smooth scrolling the pager jumps at once.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        Harness.waitUntil(() -> false, 1000);
        say("swiped to page " + pager.getCurrentItem() + ": plays " + playing(details));
        Harness.pull(((com.garrilix.show.video.ui.fragment.VideoDetailsFragment) details).mDatabind.refreshLayout, false);
        Harness.waitUntil(() -> false, 1500);
        say("pulled at the end: " + pager.getAdapter().getItemCount() + " pages");
        String uid = unnamed.AppComponentHolder.getInstance().getUid();
        page(pager, R.id.setCollectTv).performClick();
        Harness.waitUntil(() -> !Harness.server().collection(uid).isEmpty(), 5000);
        say("collected: the server's list for user " + uid + " is " + Harness.server().collection(uid).keySet());

        page(pager, R.id.videoSetTv).performClick();
        say("设为来电秀: reward video " + (Harness.waitUntil(() -> Harness.closeAd("激励视频"), 15000) ? "shown and closed" : "not shown"));
        // The path is stored only once the download finished; an empty string means not yet.
        Harness.waitUntil(() -> !SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "").isEmpty(), 15000);
        Harness.waitUntil(() -> false, 1000);
        say("call-show video " + SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "") + " (" + SpHelper.INSTANCE.getString("SET_CALL_SHOW_NAME", "") + ")");
        shootPlayer(details, "set-call-show-result");
        closeResult(details);

        Harness.advance(1000);
        page(pager, R.id.setWallpaperTv).performClick();
        for (String ad : new String[]{"激励视频", "全屏视频"}) {
            say("壁纸: " + ad + (Harness.waitUntil(() -> Harness.closeAd(ad), 15000) ? " shown and closed" : " not shown"));
        }
        // An array, so the lambda can keep the intent it pops.
        Intent[] step = new Intent[1];
        // Each call pops one started intent, so the first one found is kept.
        Harness.waitUntil(() -> (step[0] = shadowOf(player).getNextStartedActivity()) != null, 15000);
        org.robolectric.android.controller.ActivityController<Activity> wallpaperScreen = Harness.open(step[0]);
        Activity setWallpaper = wallpaperScreen.get();
        say("downloaded " + SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "") + ", " + setWallpaper.getClass().getSimpleName() + " opened");
        shoot("set-wallpaper");
        setWallpaper.findViewById(R.id.setWallpaperTv).performClick();
        // The wallpaper screen starts the picker for a result. Its component is set as the system
        // would, and RESULT_OK goes back.
        Intent picker = shadowOf(setWallpaper).getNextStartedActivityForResult().intent;
        WallpaperManager.getInstance(app).setWallpaperComponent(picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(setWallpaper).receiveResult(picker, Activity.RESULT_OK, null);
        // The screen finishes after the result, so its controller is taken through to destroy.
        wallpaperScreen.pause().stop().destroy(); // it finished
        // The player started the wallpaper screen for a result and gets RESULT_OK back.
        shadowOf(player).receiveResult(step[0], Activity.RESULT_OK, null);
        Harness.waitUntil(() -> false, 1000);
        say("the picker set " + LiveWallpaperService.class.getSimpleName() + ": running " + LiveWallpaperService.isLiveWallpaperRunning(app, app.getPackageName()));
        shootPlayer(details, "set-wallpaper-result");
        closeResult(details);

        Harness.advance(1000);
        page(pager, R.id.setRingTv).performClick();
        for (String ad : new String[]{"激励视频", "全屏视频"}) {
            say("铃声: " + ad + (Harness.waitUntil(() -> Harness.closeAd(ad), 15000) ? " shown and closed" : " not shown"));
        }
        Harness.waitUntil(() -> Phone.ringtone() != null, 15000);
        say("the phone's ringtone: " + Phone.ringtone() + ", SET_SOUND_NAME " + SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
    }

    /** The host draws no video frames (its render surface would show white): left out of the picture. */
    private void shootPlayer(Object details, String name) throws ReflectiveOperationException {
        ((ViewGroup) ((ViewGroup) Harness.field(details, "videoPlayer")).getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
        shoot(name);
    }

    /** Taps the result dialog's close icon. */
    private static void closeResult(Object details) {
        ((Fragment) details).getChildFragmentManager().findFragmentByTag("VideoDetailsFragment").requireView().findViewById(R.id.closeIv).performClick();
        Harness.advance(100);
    }

    /**
     * ViewPager2's only child is its RecyclerView. A page not laid out has no holder, and this
     * throws.
     */
    private static View page(androidx.viewpager2.widget.ViewPager2 pager, int id) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(id);
    }

    private static String playing(Object details) throws ReflectiveOperationException {
        xyz.doikki.videoplayer.player.VideoView video = (xyz.doikki.videoplayer.player.VideoView) Harness.field(details, "videoPlayer");
        return Harness.field(video, "mUrl") + (video.isPlaying() ? " (playing)" : " (not playing)");
    }

    private static VideoTypeFragment videoTypes(VideoMainFragment home) {
        // The pager's first page is tagged "f0".
        return (VideoTypeFragment) home.getChildFragmentManager().findFragmentByTag("f0");
    }

    private static VideoTypeListFragment grid(VideoTypeFragment types, int key) {
        // Grids are tagged by class name plus key, e.g. the first is VideoTypeListFragment's name
        // followed by 0.
        return (VideoTypeListFragment) types.getChildFragmentManager().findFragmentByTag(VideoTypeListFragment.class.getName() + key);
    }

    private static java.util.List<VideoTypeListBean.Result.Data.Data_2> gridRows(VideoTypeListFragment grid) {
        return ((VideoTypeListAdapter) grid.mDatabind.rvVideoList.getAdapter()).getData();
    }

    /** ./start set-ringtone: "设铃声" on a row (tips, reward and full-screen videos, download, the phone's ringtone), then "设彩铃". */
    private void setRingtone() {
        Phone.mediaStore();
        Phone.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdControl.instance.setAdEnabled(true);
        SoundTypeListFragment list = Harness.hosted(Harness.openFragment(SoundTypeListFragment.Companion.newInstance("315873")));
        Harness.waitUntil(() -> rows(list) > 0, 15000);
        String title = adapter(list).getData().get(0).getTitle();
        // This taps the set-ringtone control inside row 0, not the row itself.
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetSound);
        Harness.advance(300);
        say("tapped 设铃声 on \"" + title + "\": the tips show");
        shoot("set-ringtone-tips");
        for (String ad : new String[]{"激励视频", "全屏视频"}) {
            say(ad + (Harness.waitUntil(() -> Harness.closeAd(ad), 15000) ? " shown and closed" : " not shown"));
        }
        // The ringtone is set once the default ringtone points at a row the app inserted into the
        // media store.
        Harness.waitUntil(() -> Phone.ringtone() != null, 15000);
        Harness.waitUntil(() -> false, 500);
        say("the phone's default ringtone: " + RingtoneManager.getActualDefaultRingtoneUri(list.requireContext(),
                RingtoneManager.TYPE_RINGTONE) + " = " + Phone.ringtone() + ", SET_SOUND_NAME " + SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        shoot("set-ringtone-result");
        Harness.tap(list.mDatabind.rvSound, 0, R.id.llSetRingtone);
        Intent page = Harness.nextStarted(list.requireActivity());
        Activity web = Harness.open(page).get();
        say("设彩铃 opened " + web.getClass().getSimpleName() + " \"" + web.getTitle() + "\" at " + page.getStringExtra("Url"));
    }

    private static SoundTypeListFragment list(SoundTypeFragment types, int tab) {
        // ViewPager2's fragment adapter tags pages "f" plus the item id; by default the id is the
        // position.
        return (SoundTypeListFragment) types.getChildFragmentManager().findFragmentByTag("f" + tab);
    }

    private static SoundTypeListAdapter adapter(SoundTypeListFragment list) {
        return (SoundTypeListAdapter) list.mDatabind.rvSound.getAdapter();
    }

    private static int rows(SoundTypeListFragment list) {
        return adapter(list).getData().size();
    }

    /** The "我的" tab (until the main screen lands) and each page it opens, then the account cancel. */
    private void user() throws Exception {
        String uid = Harness.signIn();
        // Two videos collected; the collection grid below waits for exactly these two.
        Harness.collect(uid, "3001");
        Harness.collect(uid, "3002");
        SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", "海边日落");
        FragmentActivity host = Harness.openFragment(new UserFragment());
        UserFragment user = Harness.hosted(host);
        RecyclerView entries = user.mDatabind.rvSetting;
        // Waits for both the server's entries and the popup ad dialog.
        Harness.waitUntil(() -> entries.getAdapter().getItemCount() > 0 && ShadowDialog.getLatestDialog() != null, 15000);
        say("user " + uid + ": " + entries.getAdapter().getItemCount() + " entries from the server, "
                + user.mDatabind.descriptionText.getText() + ", the page's popup ad shows");
        shoot("user-popup-ad");
        Harness.closeAd("插屏");
        shoot("user-tab");
        user.mDatabind.switchDisplayToShow.performClick();
        say("turning the call show off asks first");
        Harness.advance(100);
        shoot("user-close-call-show");
        // Cancel keeps the call show on, as the next line reports.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        say("kept: IS_DISPLAY_TO_SHOW = " + SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", false));


        ((View) Harness.field(user.mDatabind, "mboundView3")).performClick();
        Activity permissions = Harness.open(Harness.nextStarted(host)).get();
        Harness.waitUntil(() -> false, 500);
        say("permissions: " + ((TextView) permissions.findViewById(R.id.set_permiss_numstr)).getText() + " still to turn on");
        shoot("permissions");

        user.mDatabind.backgroundImage.performClick();
        MyCollectFragment collect = Harness.hosted((FragmentActivity) Harness.open(Harness.nextStarted(host)).get());
        RecyclerView grid = collect.mDatabind.rvMyCollect;
        // Both the adapter count and the child count, so the rows are laid out before the shot.
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2, 15000);
        Harness.waitUntil(() -> false, 1000);
        say("my collection: " + grid.getAdapter().getItemCount() + " videos");
        shoot("my-collection");
        // Deleting row 0 must drop it on the server too, as the next report shows.
        Harness.tap(grid, 0, R.id.ivDel);
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 1, 15000);
        say("un-collected one: " + grid.getAdapter().getItemCount() + " left, server keeps " + Harness.server().collection(uid).keySet());
        Harness.tap(grid, 0);
        Harness.open(Harness.nextStarted(collect.requireActivity()));
        Harness.waitUntil(() -> false, 1500);
        say("tapped it: the player opens at it");
        shoot("my-collection-plays");

        user.mDatabind.settingsIcon.performClick();
        Harness.open(Harness.nextStarted(host));
        Harness.waitUntil(() -> false, 300);
        shoot("my-call-show");

        Harness.tap(entries, 0);
        FragmentActivity about = (FragmentActivity) Harness.open(Harness.nextStarted(host)).get();
        Harness.waitUntil(() -> false, 300);
        shoot("about-us");
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        // The second search appends to the same list. The account-cancel row is at index 1 only if
        // each text matched exactly once.
        about.getWindow().getDecorView().findViewsWithText(rows, "用户协议", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        say("用户协议 opens " + Harness.nextStarted(about).getStringExtra("Url"));
        about.getWindow().getDecorView().findViewsWithText(rows, "注销账户", View.FIND_VIEWS_WITH_TEXT);
        rows.get(1).performClick();
        Harness.open(Harness.nextStarted(about));
        Harness.waitUntil(() -> false, 300);
        shoot("account-cancel");

        Harness.openFragment(new SettingFragment());
        Harness.waitUntil(() -> false, 300);
        shoot("settings");

        FragmentActivity logOutHost = Harness.openFragment(new LogOutFragment());
        FragmentLogOutBinding logOut = ((LogOutFragment) Harness.hosted(logOutHost)).mDatabind;
        // The WebView loads nothing here, so the page's finish is reported by hand.
        logOut.webView.getWebViewClient().onPageFinished(logOut.webView, "");
        Harness.advance(100);
        ((View) Harness.field(logOut, "tvCancel")).performClick();
        Harness.advance(100);
        logOut.tvSubmit.performClick();
        Harness.advance(100);
        shoot("log-out-tips");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The dialog's second state hides tv_cancel; this waits for it.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility() == View.GONE, 15000);
        Harness.advance(100);
        shoot("log-out-done");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        say("account cancelled: app closed " + logOutHost.isFinishing() + ", uid \"" + unnamed.AppComponentHolder.getInstance().getUid()
                + "\", the server's collection of " + uid + " " + Harness.server().collection(uid).keySet());
    }

    /**
     * ./start withdraw: the draw-video feed (first red packet, the countdown's reward video, a page
     * turned), withdraw (WeChat, then Alipay and the phone bound; two withdrawals; too little gold),
     * the records, SMS binding and the video feed.
     */
    private void unopened() throws Exception {
        String uid = Harness.signIn();
        StubServer.User user = Harness.server().user(uid);
        DrawVideoFragment draw = Harness.hosted(Harness.openFragment(new DrawVideoFragment()));
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000);
        Harness.advance(500);
        say("draw video: gold " + draw.mDatabind.tipsTextTv.getText() + ", the first red packet is offered");
        shoot("draw-video-red-packet");
        ShadowDialog.getLatestDialog().findViewById(R.id.openIv).performClick();
        Harness.waitUntil(() -> draw.mDatabind.addAnimContentLay.getVisibility() == View.VISIBLE, 15000);
        Harness.advance(300);
        shoot("draw-video-coins");
        // user.gold is the server's record. The screen must show the same figure.
        Harness.waitUntil(() -> draw.mDatabind.tipsTextTv.getText().toString().equals(user.gold), 15000);
        say("opened it: " + draw.mDatabind.animTextTv.getText() + ", gold " + draw.mDatabind.tipsTextTv.getText());
        ((xyz.doikki.videoplayer.player.VideoView) Harness.field(((unnamed.VideoListController) Harness.field(draw,
                "videoListController")).getFragment(), "videoPlayer")).setLooping(false); // see UnopenedScreensTest
        // 61 s of looper clock runs the countdown out.
        Harness.advance(61000);
        say("the countdown ran out: " + (Harness.waitUntil(() -> Harness.closeAd("激励视频"), 15000) ? "reward video shown and closed" : "no reward video"));
        // The reward raises the server's gold to 1300.
        Harness.waitUntil(() -> draw.mDatabind.tipsTextTv.getText().toString().equals(user.gold) && user.gold.equals("1300"), 15000);
        say("reward paid: gold " + draw.mDatabind.tipsTextTv.getText());
        androidx.viewpager2.widget.ViewPager2 feed = draw.requireView().findViewById(R.id.videoDetailsVp2);
        // Turning the page reports a second watched video to the server.
        feed.setCurrentItem(1);
        Harness.waitUntil(() -> user.videosWatched == 2, 15000);
        Harness.advance(500);
        say("feed turned to \"" + ((TextView) Harness.row((RecyclerView) feed.getChildAt(0), 1).findViewById(R.id.tv_title)).getText()
                + "\": " + user.videosWatched + " videos reported");
        shootPlayer(((unnamed.VideoListController) Harness.field(draw, "videoListController")).getFragment(), "draw-video-feed");
        say("the page turn's interstitial: " + (Harness.waitUntil(() -> Harness.closeAd("插屏"), 15000) ? "shown and closed" : "none"));

        // Set on the server's record directly, as if enough had been watched.
        user.gold = "20000";
        say("the user has watched enough for 20000 gold");
        ((View) Harness.field(draw.mDatabind, "tipsTv")).performClick();
        // The page below pauses, as on a phone (its countdown and video stop).
        draw.getParentFragmentManager().beginTransaction()
                .setMaxLifecycle(draw, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        FragmentActivity withdrawHost = (FragmentActivity) Harness.open(Harness.nextStarted(draw.requireActivity())).get();
        WithdrawDepositFragment withdraw = Harness.hosted(withdrawHost);
        RecyclerView amounts = withdraw.mDatabind.rvRedPaper;
        // Six amounts to pick from before any withdrawal.
        Harness.waitUntil(() -> amounts.getAdapter().getItemCount() == 6, 15000);
        Harness.advance(300);
        say("withdraw: " + withdraw.mDatabind.tvWithdrawAmount.getText() + " 元, " + amounts.getAdapter().getItemCount() + " amounts");
        shoot("withdraw");
        withdraw.mDatabind.tvSubmit.performClick();
        // The first submit only binds the account; the second withdraws.
        Harness.waitUntil(() -> user.wechat != null && Boolean.TRUE.equals(com.garrilix.common.app.AppViewModelKt.appViewModel().getWechatBound().getValue()), 15000);
        say("first tap binds WeChat: " + user.wechat);
        withdraw.mDatabind.tvSubmit.performClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvToVideo) != null, 15000);
        Harness.advance(300);
        say("then 0.3 元 to WeChat: gold " + user.gold + ", " + user.withdrawals.get(0));
        shoot("withdraw-success");
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.ivClose).performClick();
        // After the first withdrawal the list drops to five amounts.
        Harness.waitUntil(() -> amounts.getAdapter().getItemCount() == 5, 15000);
        withdraw.mDatabind.mLayoutOption1.performClick();
        withdraw.mDatabind.tvSubmit.performClick();
        Harness.waitUntil(() -> user.alipay != null
                && Boolean.TRUE.equals(com.garrilix.common.app.AppViewModelKt.appViewModel().getAlipayBound().getValue()), 15000);
        withdraw.mDatabind.tvSubmit.performClick();
        Harness.waitUntil(() -> Boolean.TRUE.equals(com.garrilix.common.app.AppViewModelKt.appViewModel().getPhoneBound().getValue()), 15000);
        say("Alipay chosen for 1 元: bound " + user.alipay + ", phone checked " + user.phone);
        withdraw.mDatabind.tvSubmit.performClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvToVideo) != null, 15000);
        Harness.advance(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        say("then 1 元 to Alipay: gold " + user.gold);
        // Row 1 asks for more than the gold left, so a toast is expected.
        Harness.tap(amounts, 1);
        withdraw.mDatabind.tvSubmit.performClick();
        Harness.waitUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("金币不足"), 15000);
        say("5 元 with " + user.gold + " gold: \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        shoot("withdraw-too-little-gold");

        withdraw.mDatabind.tvRecord.performClick();
        WithdrawalsRecordFragment records = Harness.hosted((FragmentActivity) Harness.open(Harness.nextStarted(withdrawHost)).get());
        Harness.waitUntil(() -> records.mDatabind.recordList.getAdapter().getItemCount() == 2, 15000);
        Harness.advance(300);
        say("records: " + records.mDatabind.recordList.getAdapter().getItemCount() + " withdrawals");
        shoot("withdrawal-records");

        SMSVerificationFragment sms = Harness.hosted(Harness.openFragment(new SMSVerificationFragment()));
        // A seven-digit number is rejected without a request, so the toast is read at once.
        sms.mDatabind.phoneEt.setText("1380013");
        sms.mDatabind.sendCodeTv.performClick();
        say("SMS: \"1380013\" gives \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        sms.mDatabind.phoneEt.setText("13800138000");
        sms.mDatabind.sendCodeTv.performClick();
        Harness.waitUntil(() -> Harness.server().smsCode(uid, "13800138000") != null, 15000);
        Harness.advance(2000);
        say("code sent, the button counts down: " + sms.mDatabind.sendCodeTv.getText());
        // The code the server made for this uid and number.
        sms.mDatabind.codeEt.setText(Harness.server().smsCode(uid, "13800138000"));
        shoot("sms-binding");
        sms.mDatabind.loginTv.performClick();
        Harness.waitUntil(() -> sms.requireActivity().isFinishing(), 15000);
        say("bound with the code: the server's phone " + user.phone + ", page closed " + sms.requireActivity().isFinishing());

        VideoPlayFragment videoFeed = Harness.hosted(Harness.openFragment(new VideoPlayFragment()));
        Harness.waitUntil(() -> false, 2000);
        shootPlayer(videoFeed, "video-feed");
    }

        private void launcher() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        say("launcher " + splash.getClass().getSimpleName() + " started");
        Intent next = Harness.nextStarted(splash);
        // The agreement comes only on a first launch. Agreeing starts the splash again.
        if (next != null && next.getComponent().getClassName().endsWith("AgreementActivity")) {
            Activity agreement = Harness.open(next).get();
            say("first launch: the agreement is shown");
            shoot("agreement");
            agreement.findViewById(com.garrilix.call.show.R.id.agreement_agree).performClick();
            say("agreed: KEY_SHOW_GUIDE = " + SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));
            splash = Harness.open(Harness.nextStarted(agreement)).get();
        }
        ViewGroup container = splash.findViewById(com.garrilix.call.show.R.id.splash_container);
        Activity current = splash;
        // The splash ad goes into splash_container. The splash may also end without one.
        if (Harness.waitUntil(() -> container.getChildCount() > 0 || current.isFinishing(), 15000)) {
            say("config from the stub server: uid " + unnamed.AppComponentHolder.getInstance().getUid()
                    + ", toolSwitch " + AdConfig.config.getToolSwitch() + ", adSwitch " + AdConfig.config.getAdSwitch());
            if (container.getChildCount() > 0) {
                say("splash ad shown");
                shoot("splash");
            }
        }
        Harness.waitUntil(current::isFinishing, 30000);
        say("splash ended");
        // Once the splash finished, the intent it started last is the main screen.
        Intent main = Harness.nextStarted(splash);
        if (main != null) {
            say("navigated to " + main.getComponent().getClassName());
            mainScreen((FragmentActivity) Harness.open(main).get());
        }
    }

    /** A main screen: as it opens (with what pops up over it), each tab, then back and its dialog. */
    private void mainScreen(FragmentActivity main) throws Exception {
        String name = main.getClass().getSimpleName();
        Harness.waitUntil(() -> false, 4000);
        shoot(name);
        // The update check logs under the tag checkUpdate. Clearing the log afterwards keeps a
        // second launch's report to its own lines.
        for (org.robolectric.shadows.ShadowLog.LogItem log : org.robolectric.shadows.ShadowLog.getLogsForTag("checkUpdate")) {
            say("the update check (Index/update) logged: " + log.msg);
        }
        org.robolectric.shadows.ShadowLog.clear();
        say("closed what popped up: ad " + Harness.closeAd("插屏"));
        // The daily banner is the shown dialog with an ivClose.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ivClose) != null) {
                dialog.findViewById(R.id.ivClose).performClick();
                say("closed the daily banner");
            }
        }
        com.garrilix.call.show.databinding.MainScreenBinding views = (com.garrilix.call.show.databinding.MainScreenBinding) Harness.field(main, "mDatabind");
        android.view.Menu tabs = views.bottomNavigation.getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            // The index is used as the menu item id, so this needs the tabs' ids to be 0 to n-1.
            views.bottomNavigation.setSelectedItemId(i);
            Harness.waitUntil(() -> false, 2000);
            say("tab \"" + tabs.getItem(i).getTitle() + "\": page " + views.viewPager.getCurrentItem() + ", "
                    + main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass().getSimpleName());
            shoot(name + "-tab-" + tabs.getItem(i).getTitle());
        }
        // Down and up together make one back press.
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Harness.advance(100);
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        say("back: \"" + ((TextView) exit.findViewById(R.id.tv_title)).getText() + "\"");
        shoot("exit-dialog");
        exit.findViewById(R.id.tv_confirm).performClick();
        say("退出: " + name + " closed " + main.isFinishing());
    }

    /** ./start update: the tool edition's 我的 tab, its about and settings pages, 清除缓存, and the update dialog for a newer version. */
    private void update() throws Exception {
        Harness.signIn();
        FragmentActivity tool = (FragmentActivity) Harness.open(new Intent(RuntimeEnvironment.getApplication(), com.garrilix.app.activity.ToolMainActivity.class)).get();
        ((com.garrilix.call.show.databinding.MainScreenBinding) Harness.field(tool, "mDatabind")).bottomNavigation.setSelectedItemId(2);
        Harness.waitUntil(() -> tool.getSupportFragmentManager().findFragmentByTag("f2") != null, 2000);
        com.garrilix.show.video.tool.fragment.ToolUserFragment page = (com.garrilix.show.video.tool.fragment.ToolUserFragment) tool.getSupportFragmentManager().findFragmentByTag("f2");
        RecyclerView list = page.mDatabind.settingList;
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0, 15000);
        Harness.advance(300);
        say("ToolMainActivity's 我的 tab: " + list.getAdapter().getItemCount() + " entries, permissions " + page.mViewModel.getCopyrightText().getValue());
        shoot("tool-user");
        Harness.tap(list, 0);
        org.robolectric.android.controller.ActivityController<Activity> about = Harness.open(Harness.nextStarted(tool));
        shoot("tool-about-us");
        // Each page is closed before the next, so nextStarted(tool) returns the next page's
        // intent.
        about.pause().stop().destroy();
        page.mDatabind.thirdImage.performClick();
        org.robolectric.android.controller.ActivityController<Activity> settings = Harness.open(Harness.nextStarted(tool));
        shoot("tool-settings");
        settings.pause().stop().destroy();
        Harness.tap(list, 2);
        say("清除缓存: \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        // The last row is the update check.
        Harness.tap(list, list.getAdapter().getItemCount() - 1);
        Harness.waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 15000);
        Harness.waitUntil(() -> false, 300);
        say("检测更新: the server has " + Harness.server().data().getAsJsonObject("appUpdate").get("versionname") + ", the update dialog shows");
        shoot("update-dialog");
    }

    /** ./start call: with a call show set, a call comes in, is answered and hung up; then the live wallpaper; then the keep-alive row's guide. */
    private void call() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        Phone.addContact(Phone.NUMBER, Phone.NAME);
        say("call show set: " + Phone.storeVideo("KEY_CALL_SHOW_VIDEO_SAVE_PATH") + "; contact " + Phone.NAME + " " + Phone.NUMBER);
        Phone phone = new Phone();
        phone.call(Phone.NUMBER, Call.STATE_RINGING);
        // The in-call service starts the call screen; it is built from that intent.
        Activity screen = Harness.open(shadowOf(app).getNextStartedActivity()).get();
        View panel = Phone.overlay();
        VideoView video = panel.findViewById(R.id.video_view);
        say("incoming call: " + screen.getClass().getSimpleName() + " shows " + Phone.text(panel, R.id.name_tv) + " "
                + Phone.text(panel, R.id.number_tv) + ", video " + shadowOf(video).getVideoPath()
                + (shadowOf(video).getCurrentVideoState() == ShadowVideoView.START ? " playing" : " stopped"));
        shoot("incoming-call");
        // Phone.tap, since the answer slider reacts to touches, not clicks.
        Phone.tap(panel.findViewById(R.id.get_call));
        View calling = Phone.overlay();
        // The call timer should read 00:03 after 3 s of looper clock.
        Harness.waitUntil(() -> Phone.text(calling, R.id.tv_phone_calling_time).endsWith("00:03"), 6000);
        say("answered: call active " + (phone.state() == Call.STATE_ACTIVE) + ", " + Phone.text(calling, R.id.tv_phone_calling_time));
        shoot("in-call");
        Phone.tap(calling.findViewById(R.id.end_call));
        say("hung up: call disconnected " + (phone.state() == Call.STATE_DISCONNECTED) + ", call screen closed " + screen.isFinishing());

        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Keeps the shadow of the next MediaPlayer created: the wallpaper engine's.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        String wallpaper = Phone.storeVideo("KEY_WALLPAPER_SAVE_PATH");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // A created surface is what makes the engine start its player.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        say("live wallpaper " + wallpaper + ": running " + LiveWallpaperService.isLiveWallpaperRunning(app, app.getPackageName())
                + ", engine player " + player[0].getState() + ", volume " + player[0].getLeftVolume());

        org.robolectric.android.controller.ActivityController<Activity> permissions = Harness.open(
                new Intent(app, com.garrilix.show.video.ui.activity.SetPermissActivity.class));
        RecyclerView rows = permissions.get().findViewById(R.id.perimiss_recycler);
        Harness.tap(rows, 3);
        org.robolectric.android.controller.ActivityController<Activity> guideScreen = Harness.open(Harness.nextStarted(permissions.get()));
        Activity guide = guideScreen.get();
        // Each nextStarted call pops one intent. The row started both the guide and the settings
        // action.
        say("keep-alive row opens " + Harness.nextStarted(permissions.get()).getAction() + " with " + guide.getClass().getSimpleName() + " over it");
        shoot("setting-guide");
        guide.findViewById(R.id.root_lay).performClick();
        guideScreen.pause().stop().destroy();
        Phone.grant(Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, com.garrilix.show.video.service.PermissAccessiabilityService.class).flattenToString());
        // Pausing and resuming, as returning to the screen would, makes the rows show the new
        // state.
        permissions.pause().resume();
        say("service on (and the call permissions): keep-alive row " + ((TextView) Harness.row(rows, 3).findViewById(R.id.permiss_right_text)).getText());
        shoot("permissions-keep-alive-on");
    }

    private void shoot(String name) {
        // A two-digit counter first, e.g. 07-incoming-call.png.
        File file = Harness.screenshot(String.format("%02d-%s", ++shot, name));
        say("screenshot " + file);
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
