package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.VideoTypeBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.ui.adapter.VideoTypeAdapter;
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter;
import com.garrilix.testing.Harness;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import unnamed.SpHelper;

/** The home tab's videos against the stub server: tabs, categories, grid, daily banner, the way into the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /**
     * Failures set by a test must not reach the next one.
     */
    @After
    public void resetServer() {
        Harness.server().setFailAnswers(0);
    }

    /**
     * Each category's grid is added under its class name plus the category position. This returns
     * null until that category has been shown.
     */
    private static VideoTypeListFragment grid(VideoTypeFragment types, int key) {
        return (VideoTypeListFragment) types.getChildFragmentManager().findFragmentByTag(VideoTypeListFragment.class.getName() + key);
    }

    private static List<VideoTypeListBean.Result.Data.Data_2> rows(VideoTypeListFragment grid) {
        return ((VideoTypeListAdapter) grid.mDatabind.rvVideoList.getAdapter()).getData();
    }

    private static List<VideoTypeBean.Result.Data.Data_2.Col> categories(VideoTypeFragment types) {
        return ((VideoTypeAdapter) types.mDatabind.rvVideoType.getAdapter()).getData();
    }

    /**
     * Waits for the first category's first page of 20 before returning.
     */
    private static VideoTypeFragment openTypes() {
        VideoTypeFragment types = Harness.hosted(Harness.openFragment(new VideoTypeFragment()));
        assertTrue(Harness.waitUntil(() -> grid(types, 0) != null && rows(grid(types, 0)).size() == 20, 15000));
        return types;
    }

    @Test
    public void homeTabHasBothTabsAndSwitchMainTypePicksOneOnce() {
        SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND");
        FragmentActivity host = Harness.openFragment(new VideoMainFragment());
        VideoMainFragment home = Harness.hosted(host);
        CommonNavigator tabs = (CommonNavigator) home.mDatabind.magicIndicator.getNavigator();
        assertEquals(2, tabs.getTitleCount());
        assertEquals("分类", ((TextView) tabs.getTitleView(0)).getText().toString());
        assertTrue(((TextView) tabs.getTitleView(1)).getText().toString().contains("彩铃"));
        assertEquals(1, home.mDatabind.vpVideo.getCurrentItem());
        assertEquals("", SpHelper.INSTANCE.getString("SWITCH_MAIN_TYPE"));
        Harness.advance(100);
        // ViewPager2's fragment adapter tags pages "f" plus the item id, which here is the
        // position. The advance lets page 1 attach first.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("f1") instanceof SoundTypeFragment);

        // Once cleared, a later resume keeps the tab the user chose.
        tabs.getTitleView(0).performClick();
        home.onResume();
        assertEquals(0, home.mDatabind.vpVideo.getCurrentItem());
        // MAIN_TYPE_VIDEO selects tab 0 on resume, even after the user moved to tab 1.
        SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
        home.mDatabind.vpVideo.setCurrentItem(1, false);
        home.onResume();
        assertEquals(0, home.mDatabind.vpVideo.getCurrentItem());
    }

    @Test
    public void categoriesLoadAfterARetryAndATapShowsThatCategorysGridWithCovers() {
        // The first category request fails, so the list stays empty until the retry view is
        // tapped.
        Harness.server().setFailAnswers(1);
        VideoTypeFragment types = Harness.hosted(Harness.openFragment(new VideoTypeFragment()));
        Harness.waitUntil(() -> Harness.server().requestCount("/KeXunShiPing/lanMuZiYuan") > 0, 15000);
        // Lets the failed answer be handled before checking that no categories were shown.
        Harness.advance(500);
        assertEquals(0, categories(types).size());
        // The first child of flFragment is the retry view shown after the failure.
        types.mDatabind.flFragment.getChildAt(0).performClick();
        assertTrue(Harness.waitUntil(() -> grid(types, 0) != null && rows(grid(types, 0)).size() == 20, 15000));
        assertEquals(4, categories(types).size());
        assertTrue(categories(types).get(0).isSelect());
        // The selected category's id is stored for the grid to read.
        assertEquals("2001", SpHelper.INSTANCE.getString("VIDEO_TYPE"));
        RecyclerView list = grid(types, 0).mDatabind.rvVideoList;
        assertTrue(Harness.waitUntil(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.ivPic)).getDrawable() != null, 10000));

        Harness.tap(types.mDatabind.rvVideoType, 1);
        assertTrue(Harness.waitUntil(() -> grid(types, 1) != null && rows(grid(types, 1)).size() == 5, 15000));
        assertEquals("2002", SpHelper.INSTANCE.getString("VIDEO_TYPE"));
        assertFalse(categories(types).get(0).isSelect());
        assertTrue(categories(types).get(1).isSelect());
        // The earlier grid is hidden, not removed, so it can be shown again without reloading.
        assertTrue(grid(types, 0).isHidden());
    }

    @Test
    public void gridPagesByTwentyAndATapOpensThePlayerAtThatVideo() {
        // The grid takes its category from VIDEO_TYPE, so this must be set before it opens.
        SpHelper.INSTANCE.putString("VIDEO_TYPE", "2001");
        VideoTypeListFragment grid = Harness.hosted(Harness.openFragment(new VideoTypeListFragment()));
        assertTrue(Harness.waitUntil(() -> rows(grid).size() == 20, 15000));
        // pull(false) loads more: 20 + 4 = 24, with the second page starting at index 20 (id
        // 3021).
        Harness.pull(grid.mDatabind.refreshLayout, false);
        assertTrue(Harness.waitUntil(() -> rows(grid).size() == 24, 15000));
        assertEquals("3021", rows(grid).get(20).getId());
        Harness.pull(grid.mDatabind.refreshLayout, true);
        // A refresh replaces the list with the first page instead of appending to it.
        assertTrue(Harness.waitUntil(() -> rows(grid).size() == 20, 15000));
        Harness.pull(grid.mDatabind.refreshLayout, false);
        assertTrue(Harness.waitUntil(() -> rows(grid).size() == 24, 15000));

        Harness.tap(grid.mDatabind.rvVideoList, 21);
        Intent play = Harness.nextStarted(grid.requireActivity());
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(21, play.getIntExtra("index", -1));
        // The player gets the grid's page counter, which is 1 after one load-more.
        assertEquals(1, play.getIntExtra("currentPage", -1));
        assertEquals(24, ((List<?>) play.getSerializableExtra("bean")).size());
        ViewPager2 pager = Harness.open(play).get().findViewById(R.id.videoDetailsVp2);
        assertTrue(Harness.waitUntil(() -> pager.getCurrentItem() == 21, 5000));
        assertEquals(24, pager.getAdapter().getItemCount());

        // A list of one (not an ArrayList) opens too.
        VideoPlayActivity.start(grid.requireActivity(), 0, Collections.singletonList(rows(grid).get(3)), 1);
        ViewPager2 single = Harness.open(Harness.nextStarted(grid.requireActivity())).get().findViewById(R.id.videoDetailsVp2);
        Harness.advance(200);
        assertEquals(1, single.getAdapter().getItemCount());
    }

    @Test
    public void dailyBannerOpensOncePerDaySkipsEmptyCategoriesAndPlaysATappedVideo() throws Exception {
        VideoTypeFragment types = openTypes();
        // The banner waits about 3 s after the grid loads, so no dialog exists before that.
        assertNull(ShadowDialog.getLatestDialog());
        Harness.advance(3000);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertNotNull(banner);
        assertTrue(banner.isShowing());
        banner.findViewById(R.id.lottieSwiperVideo).performClick();
        // The popup is the first child of the dialog's content. Its video list is read by
        // reflection.
        Object popup = ((ViewGroup) banner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Harness.waitUntil(() -> videos(popup).size() == 12 && videos(popup).get(0).getId().equals("3001"), 10000));

        // 热门 → 风景 → 动漫 (no videos, dropped) → 萌宠.
        banner.findViewById(R.id.ivSwiper).performClick();
        assertTrue(Harness.waitUntil(() -> videos(popup).size() == 5, 10000));
        banner.findViewById(R.id.ivSwiper).performClick();
        assertTrue(Harness.waitUntil(() -> videos(popup).size() == 4 && videos(popup).get(0).getId().equals("3013"), 10000));

        // Reaches the page RecyclerView two levels inside xBanner. This depends on that view's
        // internal layout.
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) banner.findViewById(R.id.xBanner)).getChildAt(0)).getChildAt(0);
        Harness.tap(pages, 2);
        Intent play = Harness.nextStarted(types.requireActivity());
        assertEquals(2, play.getIntExtra("index", -1));
        assertEquals("3015", ((VideoTypeListBean.Result.Data.Data_2) ((List<?>) play.getSerializableExtra("bean")).get(2)).getId());
        // Tapping a video also closes the banner.
        assertFalse(banner.isShowing());

        // The same day: no banner; the next day: the banner again.
        openTypes();
        Harness.advance(3500);
        // The latest dialog is still the old one, so no new banner opened on the same day.
        assertEquals(banner, ShadowDialog.getLatestDialog());
        // SHOW_SWIPER_VIDEO holds the last show time in ms. Moving it back 86,400,000 ms (one day)
        // makes the banner due again.
        SpHelper.INSTANCE.putLong("SHOW_SWIPER_VIDEO", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        openTypes();
        Harness.advance(3500);
        assertTrue(ShadowDialog.getLatestDialog() != banner && ShadowDialog.getLatestDialog().isShowing());

        // Three taps before the answers come: the last one's (萌宠) is shown, and no category is dropped.
        Dialog next = ShadowDialog.getLatestDialog();
        Object again = ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Harness.waitUntil(() -> videos(again).size() == 12, 10000));
        // Only requests sent by the three taps below are counted.
        int asked = Harness.server().requestCount("/KeXunShiPing/qcolresvr");
        for (int i = 0; i < 3; i++) {
            next.findViewById(R.id.ivSwiper).performClick();
        }
        assertTrue(Harness.waitUntil(() -> videos(again).size() == 4 && videos(again).get(0).getId().equals("3013"), 10000));
        // A plain 1 s wait so any late answer would still land before the final checks.
        Harness.waitUntil(() -> false, 1000);
        // Each tap sends its own request, three in all, yet only the last answer is shown.
        assertEquals(asked + 3, Harness.server().requestCount("/KeXunShiPing/qcolresvr"));
        assertEquals(4, videos(again).size());
        // All four category ids remain in typeList, in this order, so none was dropped.
        assertEquals(java.util.Arrays.asList("2001", "2002", "2004", "2003"), Harness.field(again, "typeList"));
    }

    /**
     * Wraps the reflective exception so this can be called inside waitUntil lambdas.
     */
    @SuppressWarnings("unchecked")
    private static List<VideoTypeListBean.Result.Data.Data_2> videos(Object popup) {
        try {
            return (List<VideoTypeListBean.Result.Data.Data_2>) Harness.field(popup, "videoList");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
