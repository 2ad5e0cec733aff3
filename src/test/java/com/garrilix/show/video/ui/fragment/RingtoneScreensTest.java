package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter;
import com.garrilix.testing.Harness;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The ringtone screens against the stub server: categories, a category's list, search. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneScreensTest {
    /**
     * The search path as the stub server counts it; the empty-keyword check compares its count
     * before and after.
     */
    private static final String SEARCH = "/KeXunCaiLing/search";

    @After
    public void resetServer() {
        // The stub server outlives a test, so failures one test asked for and never used are
        // cleared here rather than hitting the next test's first requests.
        Harness.server().setFailAnswers(0);
    }

    /**
     * Any list passed in must carry a SoundTypeListAdapter, or the cast throws.
     */
    private static List<SoundTypeListBean.Result.Data.Data_2> rows(androidx.recyclerview.widget.RecyclerView list) {
        return ((SoundTypeListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void categoriesBecomeTabsOverTheirListsAndTheSearchBarOpensSearch() {
        FragmentActivity host = Harness.openFragment(new SoundTypeFragment());
        SoundTypeFragment types = Harness.hosted(host);
        CommonNavigator tabs = (CommonNavigator) types.mDatabind.magicIndicator.getNavigator();
        // waitUntil reports a timeout as false instead of throwing, so every wait that must
        // succeed is wrapped in assertTrue.
        assertTrue(Harness.waitUntil(() -> tabs.getTitleCount() > 0, 15000));
        // Six categories on the server, one without a targetid: five tabs, the retry view gone.
        assertEquals(5, tabs.getTitleCount());
        assertEquals("抖音", ((TextView) tabs.getTitleView(1)).getText().toString());
        // No child in the frame means the retry view is not shown.
        assertEquals(0, types.mDatabind.flFragment.getChildCount());

        tabs.getTitleView(1).performClick();
        // ViewPager2's fragment adapter tags its pages "f" plus the item id. The fragment exists
        // before its rows arrive, so both are awaited.
        assertTrue(Harness.waitUntil(() -> types.getChildFragmentManager().findFragmentByTag("f1") != null
                && rows(((SoundTypeListFragment) types.getChildFragmentManager().findFragmentByTag("f1")).mDatabind.rvSound).size() == 6, 15000));

        types.mDatabind.soundTypeLayout.performClick();
        Intent search = Harness.nextStarted(host);
        assertEquals(BaseReplaceFragmentActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchSoundFragment.class.getName(), search.getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT));

        // The view made again, as on a return from the back stack: the categories, sent again and
        // asked again, show once.
        Object shown = types.mViewModel.getSoundType().getValue();
        // Detach and attach rebuild the view, as a return from the back stack does; tabs or pages
        // added twice would show as 10, not 5.
        host.getSupportFragmentManager().beginTransaction().detach(types).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(types).commitNow();
        assertTrue(Harness.waitUntil(() -> types.mViewModel.getSoundType().getValue() != shown, 15000));
        assertEquals(5, ((CommonNavigator) types.mDatabind.magicIndicator.getNavigator()).getTitleCount());
        assertEquals(5, types.mDatabind.vpNews.getAdapter().getItemCount());
    }

    @Test
    public void failedCategoryRequestLeavesTheRetryViewWhichLoadsAgain() {
        // Only the next answer fails, so the retry's request succeeds.
        Harness.server().setFailAnswers(1);
        SoundTypeFragment types = Harness.hosted(Harness.openFragment(new SoundTypeFragment()));
        // This wait is not asserted. The advance after it gives the failed answer time to reach
        // the screen before the counts are read.
        Harness.waitUntil(() -> Harness.server().requestCount("/KeXunCaiLing/lanMuZiYuan") > 0, 15000);
        Harness.advance(500);
        CommonNavigator tabs = (CommonNavigator) types.mDatabind.magicIndicator.getNavigator();
        assertEquals(0, tabs.getTitleCount());
        assertEquals(1, types.mDatabind.flFragment.getChildCount());

        types.mDatabind.flFragment.getChildAt(0).performClick();
        assertTrue(Harness.waitUntil(() -> tabs.getTitleCount() == 5, 15000));
        assertEquals(0, types.mDatabind.flFragment.getChildCount());
    }

    /**
     * Pages hold 20 rows, and this category has 45: pages of 20, 20 and 5, then an empty fourth.
     */
    @Test
    public void listPagesByTwentyEndsAndRefreshStartsAgainAtTheFirstPage() {
        // The server's count runs across tests, so only the growth from here is checked.
        int asked = Harness.server().requestCount("/KeXunCaiLing/qcolres");
        SoundTypeListFragment list = Harness.hosted(Harness.openFragment(SoundTypeListFragment.Companion.newInstance("315873")));
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 20, 15000));
        // With false the pull loads the next page; with true it refreshes from the first.
        Harness.pull(list.mDatabind.refreshLayout, false);
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 40, 15000));
        Harness.pull(list.mDatabind.refreshLayout, false);
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 45, 15000));
        String first = rows(list.mDatabind.rvSound).get(0).getId();
        // Row 20 is the first row of the second page.
        assertEquals("1021", rows(list.mDatabind.rvSound).get(20).getId());

        // A further page is empty: the list stays and loading more ends.
        Harness.pull(list.mDatabind.refreshLayout, false);
        // asked + 4 is the first load plus three pulls for more, the last of them answered empty.
        assertTrue(Harness.waitUntil(() -> Harness.server().requestCount("/KeXunCaiLing/qcolres") == asked + 4, 15000));
        Harness.advance(500);
        assertEquals(45, rows(list.mDatabind.rvSound).size());
        // State None means loading more finished and nothing is left spinning.
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, list.mDatabind.refreshLayout.getState());
        // The empty answer leaves the page number at the last page that had rows.
        assertTrue(Harness.waitUntil(() -> list.mViewModel.getSoundListData().getValue().getPage() == 3, 15000));
        assertTrue(list.mViewModel.getSoundListData().getValue().getNoMoreData());

        Harness.pull(list.mDatabind.refreshLayout, true);
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 20, 15000));
        assertEquals(first, rows(list.mDatabind.rvSound).get(0).getId());
    }

    @Test
    public void tapPlaysAndPausesAPreviewAndAnotherRowStopsTheFirst() {
        SoundTypeListFragment list = Harness.hosted(Harness.openFragment(SoundTypeListFragment.Companion.newInstance("315874")));
        assertTrue(Harness.waitUntil(() -> rows(list.mDatabind.rvSound).size() == 6, 15000));
        Harness.tap(list.mDatabind.rvSound, 0);
        assertTrue(Harness.waitUntil(() -> Harness.playing(list), 5000));
        assertTrue(rows(list.mDatabind.rvSound).get(0).isPlay());

        Harness.tap(list.mDatabind.rvSound, 0);
        // A pause is checked at once, without a wait: a tap on the playing row stops it before the
        // tap returns.
        assertFalse(Harness.playing(list));
        assertFalse(rows(list.mDatabind.rvSound).get(0).isPlay());

        Harness.tap(list.mDatabind.rvSound, 1);
        assertTrue(Harness.waitUntil(() -> Harness.playing(list), 5000));
        assertFalse(rows(list.mDatabind.rvSound).get(0).isPlay());
        assertTrue(rows(list.mDatabind.rvSound).get(1).isPlay());
        // The preview ends with its file (1.5 s) and the row shows it.
        Harness.advance(2000);
        assertFalse(rows(list.mDatabind.rvSound).get(1).isPlay());
    }

    @Test
    public void searchByHotKeywordAndByTypedKeywordButNotByAnEmptyOne() {
        SearchSoundFragment search = Harness.hosted(Harness.openFragment(new SearchSoundFragment()));
        assertTrue(Harness.waitUntil(() -> search.mDatabind.rvSoundHot.getAdapter().getItemCount() == 6, 15000));
        // The results list stays hidden until a search has answered.
        assertEquals(View.GONE, search.mDatabind.rvSoundSearch.getVisibility());

        // Tapping a hot keyword both fills the field and searches it.
        Harness.tap(search.mDatabind.rvSoundHot, 1);
        assertTrue(Harness.waitUntil(() -> search.mDatabind.rvSoundSearch.getVisibility() == View.VISIBLE
                && rows(search.mDatabind.rvSoundSearch).size() == 4, 15000));
        assertEquals("晴天", search.mDatabind.etSearch.getText().toString());
        assertTrue(rows(search.mDatabind.rvSoundSearch).stream().allMatch(r -> r.getTitle().contains("晴天")));

        search.mDatabind.etSearch.setText("朴树");
        // Typing and the IME action both search the same keyword, so whichever answer lands last
        // leaves the same two rows.
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Harness.waitUntil(() -> search.mDatabind.rvSoundSearch.getVisibility() == View.VISIBLE
                && rows(search.mDatabind.rvSoundSearch).size() == 2, 15000));
        assertTrue(rows(search.mDatabind.rvSoundSearch).stream().allMatch(r -> r.getSinger().equals("朴树")));

        int searches = Harness.server().requestCount(SEARCH);
        search.mDatabind.etSearch.setText("");
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Time for a request to go out if one were sent; the count must stay the same, and the old
        // rows stay.
        Harness.advance(500);
        assertEquals(searches, Harness.server().requestCount(SEARCH));
        assertEquals(2, rows(search.mDatabind.rvSoundSearch).size());
    }

    @Test
    public void aNewSearchEndsThePreviewOfTheListItReplaced() throws Exception {
        SearchSoundFragment search = Harness.hosted(Harness.openFragment(new SearchSoundFragment()));
        // Typing searches once (no IME action too, whose second answer could replace the rows later).
        search.mDatabind.etSearch.setText("晴天");
        assertTrue(Harness.waitUntil(() -> rows(search.mDatabind.rvSoundSearch).size() == 4, 15000));
        Harness.tap(search.mDatabind.rvSoundSearch, 0);
        assertTrue(Harness.waitUntil(() -> Harness.playing(search), 5000));
        Harness.tap(search.mDatabind.rvSoundSearch, 0);
        assertFalse(Harness.playing(search));

        // Paused, then another keyword: a tap on the first row plays that row, not the paused sound.
        search.mDatabind.etSearch.setText("朴树");
        assertTrue(Harness.waitUntil(() -> rows(search.mDatabind.rvSoundSearch).size() == 2, 15000));
        Harness.tap(search.mDatabind.rvSoundSearch, 0);
        assertTrue(Harness.waitUntil(() -> Harness.playing(search), 5000));
        // The player is read by field name, so renaming that field breaks this line.
        android.media.MediaPlayer player = (android.media.MediaPlayer) Harness.field(search, "mediaPlayer");
        // The player's source is the new first row's audio, so the paused sound from the old list
        // was not resumed.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(rows(search.mDatabind.rvSoundSearch).get(0).getAudiourl()),
                org.robolectric.Shadows.shadowOf(player).getDataSource());
        assertTrue(rows(search.mDatabind.rvSoundSearch).get(0).isPlay());

        // Searched again while it plays, and the search fails: the list stays empty as the sound ends.
        Harness.server().setFailAnswers(1);
        // The IME action searches the same keyword again while the preview plays; its one answer
        // fails.
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 2000 ms lets the sound end after the list has emptied; its end must not put a row back.
        Harness.advance(2000);
        assertEquals(0, rows(search.mDatabind.rvSoundSearch).size());
    }
}
