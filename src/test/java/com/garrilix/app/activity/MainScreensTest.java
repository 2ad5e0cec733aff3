package com.garrilix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.call.show.databinding.MainScreenBinding;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.tool.fragment.ToolUserFragment;
import com.garrilix.show.video.tool.fragment.ToolMyCollectFragment;
import com.garrilix.show.video.tool.fragment.ToolSetPermissFragment;
import com.garrilix.show.video.tool.fragment.ToolSettingFragment;
import com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment;
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity;
import com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment;
import com.garrilix.show.video.tool.fragment.ToolVideoTypeListFragment;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.ui.fragment.VideoMainFragment;
import com.garrilix.testing.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import unnamed.LogoutHelper;
import unnamed.SpHelper;

/** The two main screens: their tabs and pages, the switch other pages ask for, and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Reads the private mDatabind by reflection; renaming that field breaks these tests.
     */
    private static MainScreenBinding binding(Activity main) throws ReflectiveOperationException {
        return (MainScreenBinding) Harness.field(main, "mDatabind");
    }

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Each item as its id then its title, as in "0首页 1我的".
            titles.append(menu.getItem(i).getItemId()).append(menu.getItem(i).getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    /** The fragment on a tab's page (ViewPager2 tags its pages f + position). */
    private static Object page(Activity main, int position) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Presses and releases back; returns the exit dialog that shows. */
    private static Dialog back(Activity main) {
        // Both down and up, as a real back press sends.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives the dialog time to show before it is looked up.
        Harness.advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Makes sure it is the exit dialog and not some other.
        assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void mainScreenHasHomeAndMineTabsReportsTheUserChecksUpdatesAndBackClosesTheApp() throws Exception {
        // Signed in, so the user report is filed under this uid.
        String uid = Harness.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MainScreenBinding views = binding(main);
        assertEquals("0首页 1我的", titles(views.bottomNavigation.getMenu()));
        assertNotNull(views.bottomNavigation.getMenu().getItem(1).getIcon());
        // Waits for the second tab's fragment before checking both pages.
        Harness.waitUntil(() -> page(main, 1) != null, 2000);
        assertTrue(page(main, 0) instanceof VideoMainFragment);
        assertTrue(page(main, 1) instanceof UserFragment);

        assertTrue(Harness.waitUntil(() -> Harness.server().userInfo(uid) != null, 15000));
        Map<String, String> info = Harness.server().userInfo(uid);
        // The report carries the app id and a 32-character device id.
        assertEquals("60021", info.get("app_id"));
        assertEquals(32, info.get("device_id").length());

        views.bottomNavigation.setSelectedItemId(1);
        assertEquals(1, views.viewPager.getCurrentItem());
        // 我的来电秀 asks for the home tab (and its ringtones), then closes.
        SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND");
        // Pausing and resuming makes the screen read SWITCH_MAIN_TYPE, as it does on return from
        // another screen.
        controller.pause().resume();
        Harness.advance(100);
        assertEquals(0, views.viewPager.getCurrentItem());
        assertEquals(0, views.bottomNavigation.getSelectedItemId());
        // The sound request also turns the home tab's own pager to 1.
        assertEquals(1, ((VideoMainFragment) page(main, 0)).mDatabind.vpVideo.getCurrentItem());
        // The request is cleared, so it acts only once.
        assertEquals("", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE", ""));

        // The update check logs two lines; the first must read Yes.
        assertTrue(Harness.waitUntil(() -> ShadowLog.getLogsForTag("checkUpdate").size() == 2, 15000));
        assertEquals("Yes", ShadowLog.getLogsForTag("checkUpdate").get(0).msg);

        // A second screen is open, to show that confirming exit closes it too.
        Activity other = Harness.openFragment(new ToolSettingFragment());
        Dialog exit = back(main);
        // Cancel leaves the app open.
        exit.findViewById(R.id.tv_cancel).performClick();
        assertFalse(main.isFinishing());
        back(main).findViewById(R.id.tv_confirm).performClick();
        assertTrue(main.isFinishing());
        // Confirming on the main screen closes every screen.
        assertTrue(other.isFinishing());
    }

    @Test
    public void toolScreenHasThreeTabsSwitchesOnceAsAskedAndBackClosesOnlyItself() throws Exception {
        ActivityController<ToolMainActivity> controller = Robolectric.buildActivity(ToolMainActivity.class).setup();
        ToolMainActivity tool = controller.get();
        MainScreenBinding views = binding(tool);
        // Three tabs, with ringtones between home and mine.
        assertEquals("0首页 1铃声 2我的", titles(views.bottomNavigation.getMenu()));
        Harness.waitUntil(() -> page(tool, 2) != null, 2000);
        assertTrue(page(tool, 0) instanceof ToolVideoTypeFragment);
        assertTrue(page(tool, 1) instanceof ToolSoundTypeFragment);
        assertTrue(page(tool, 2) instanceof ToolUserFragment);

        SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND");
        controller.pause().resume();
        // Here the sound request goes to the tool screen's own ringtone tab, with no wait.
        assertEquals(1, views.viewPager.getCurrentItem());
        assertEquals(1, views.bottomNavigation.getSelectedItemId());
        assertEquals("", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE", ""));
        views.bottomNavigation.setSelectedItemId(2);
        // With the request cleared, a later resume leaves the tab the user picked.
        controller.pause().resume();
        assertEquals(2, views.viewPager.getCurrentItem());

        // 我的: the server's entries; permissions, collection and settings.
        ToolUserFragment mine = (ToolUserFragment) page(tool, 2);
        // Four entries come from the server.
        assertTrue(Harness.waitUntil(() -> mine.mDatabind.settingList.getAdapter().getItemCount() == 4, 15000));
        Class<?>[] opened = {ToolSetPermissFragment.class, ToolMyCollectFragment.class, ToolSettingFragment.class};
        View[] buttons = {mine.mDatabind.firstImage, mine.mDatabind.secondImage, mine.mDatabind.thirdImage};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // Each button opens its page through BaseReplaceFragmentActivity, which names the
            // fragment by class.
            assertEquals(opened[i].getName(), Harness.nextStarted(tool).getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT));
        }

        Activity other = Harness.openFragment(new ToolSettingFragment());
        back(tool).findViewById(R.id.tv_confirm).performClick();
        assertTrue(tool.isFinishing());
        // Exit on the tool screen closes only itself; the other screen stays open.
        assertFalse(other.isFinishing());
        // A top activity remains after the tool screen closes.
        assertTrue(LogoutHelper.getInstance().getTopActivity() != null);
    }

    private static RecyclerView grid(ToolVideoTypeFragment home, int key) {
        // Each category's list fragment is tagged with its class name plus its key.
        ToolVideoTypeListFragment list = (ToolVideoTypeListFragment) home.getChildFragmentManager()
                .findFragmentByTag(ToolVideoTypeListFragment.class.getName() + key);
        return list == null ? null : list.mDatabind.rvVideoList;
    }

    @Test
    public void toolHomeShowsEachCategorysOwnGridAndPlaysATap() {
        ToolVideoTypeFragment home = Harness.hosted(Harness.openFragment(new ToolVideoTypeFragment()));
        assertTrue(Harness.waitUntil(() -> grid(home, 0) != null && grid(home, 0).getAdapter().getItemCount() > 0, 15000));
        // Category 0 gives 20 videos; category 1, once tapped, gets its own grid with 5.
        assertEquals(20, grid(home, 0).getAdapter().getItemCount());
        Harness.tap(home.mDatabind.rvVideoType, 1);
        assertTrue(Harness.waitUntil(() -> grid(home, 1) != null && grid(home, 1).getAdapter().getItemCount() > 0, 15000));
        assertEquals(5, grid(home, 1).getAdapter().getItemCount());
        // Tapping the third video opens the player at index 2 with the category's whole list of 5.
        Harness.tap(grid(home, 1), 2);
        Intent play = Harness.nextStarted(home.requireActivity());
        assertEquals(ToolVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("index", -1));
        assertEquals(5, ((List<?>) play.getSerializableExtra("bean")).size());
    }
}
