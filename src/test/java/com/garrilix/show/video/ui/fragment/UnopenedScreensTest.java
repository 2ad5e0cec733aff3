package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.app.AppViewModelKt;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.testing.Harness;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

/** The screens no menu opens yet, against the stub server: draw video, withdraw, records, SMS binding, the video feed. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
    @After
    public void resetServer() {
        // The server outlives a test; failures left pending here would break the next test's
        // requests.
        Harness.server().setFailAnswers(0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts; a dismissed latest dialog gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean toast(String part) {
        // Only the latest toast is read; a later toast hides an earlier one.
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part);
    }

    /** The signed-in user, without what another test left it (the server and the uid outlive a test). */
    private static StubServer.User freshUser() {
        StubServer.User user = Harness.server().user(Harness.signIn());
        user.gold = "0";
        // Null bindings make the withdraw screen ask for WeChat and the phone again.
        user.wechat = user.alipay = user.phone = null;
        user.withdrawals.clear();
        user.firstRedTaken = false;
        user.videosWatched = 0;
        return user;
    }

    @Test
    public void drawVideoPaysTheFirstRedPacketAndTheCountdownsRewardReportsPagesAndOpensWithdraw() throws Exception {
        StubServer.User user = freshUser();
        DrawVideoFragment draw = Harness.hosted(Harness.openFragment(new DrawVideoFragment()));
        assertTrue(Harness.waitUntil(() -> shownDialog() != null, 15000));
        // The first red packet opens to 1000 gold, shown both as the total and as the "+1000"
        // animation.
        shownDialog().findViewById(R.id.openIv).performClick();
        assertTrue(Harness.waitUntil(() -> text(draw.mDatabind.tipsTextTv).equals("1000"), 15000));
        assertEquals("+1000", text(draw.mDatabind.animTextTv));

        // The countdown runs out: the reward video, then its red packet is paid and shown. (A looping
        // shadow MediaPlayer doubles its events each round, so the feed's video plays once here.)
        ((VideoView) Harness.field(((unnamed.VideoListController) Harness.field(draw, "videoListController")).getFragment(),
                "videoPlayer")).setLooping(false);
        // 61 s of clock runs the countdown out.
        Harness.advance(61000);
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("激励视频"), 15000));
        // 1000 + 300 = 1300, and the server's gold must agree with the screen.
        assertTrue(Harness.waitUntil(() -> text(draw.mDatabind.tipsTextTv).equals("1300"), 15000));
        assertEquals("1300", user.gold);
        assertEquals("+300", text(draw.mDatabind.animTextTv));

        ViewPager2 feed = draw.requireView().findViewById(R.id.videoDetailsVp2);
        feed.setCurrentItem(1);
        // Turning to the second page reports a second watched video.
        assertTrue(Harness.waitUntil(() -> user.videosWatched == 2, 15000));
        // The first page turn shows an interstitial (ssp_cp_rate).
        assertTrue(Harness.waitUntil(() -> Harness.closeAd("插屏"), 15000));

        ((View) Harness.field(draw.mDatabind, "tipsTv")).performClick();
        assertEquals(WithdrawDepositFragment.class.getName(), Harness.nextStarted(draw.requireActivity())
                .getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT));
    }

    private static WithdrawDepositFragment openWithdraw(StubServer.User user, String gold) {
        // Gold is set before the screen opens, since the amounts and the button are worked out
        // from it on opening.
        user.gold = gold;
        WithdrawDepositFragment withdraw = Harness.hosted(Harness.openFragment(new WithdrawDepositFragment()));
        assertTrue(Harness.waitUntil(() -> withdraw.mDatabind.rvRedPaper.getAdapter().getItemCount() == 6, 15000));
        return withdraw;
    }

    @Test
    public void withdrawBindsWechatFirstThenTakesTheAmountFromTheGold() {
        StubServer.User user = freshUser();
        WithdrawDepositFragment withdraw = openWithdraw(user, "20000");
        // 10000 gold make 1 元: 20000 shows as 2.00.
        assertEquals("2.00", text(withdraw.mDatabind.tvWithdrawAmount));
        withdraw.mDatabind.tvSubmit.performClick();
        assertTrue(Harness.waitUntil(() -> Boolean.TRUE.equals(AppViewModelKt.appViewModel().getWechatBound().getValue()), 15000));
        assertTrue(user.wechat.startsWith("微信用户"));
        // The first submit only binds WeChat; nothing is withdrawn yet.
        assertTrue(user.withdrawals.isEmpty());

        withdraw.mDatabind.tvSubmit.performClick();
        assertTrue(Harness.waitUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.tvToVideo) != null, 15000));
        // 0.30 元 costs 3000 gold: 20000 − 3000 = 17000.
        assertEquals("17000", user.gold);
        assertEquals("0.30", user.withdrawals.get(0).get("money").getAsString());
        // The new user's amount is offered once.
        assertTrue(Harness.waitUntil(() -> withdraw.mDatabind.rvRedPaper.getAdapter().getItemCount() == 5, 15000));
    }

    @Test
    public void aWithdrawalBeyondTheGoldIsRefusedAndTooLittleGoldLeadsBackToTheVideos() {
        StubServer.User user = freshUser();
        WithdrawDepositFragment withdraw = openWithdraw(user, "5000");
        withdraw.mDatabind.tvSubmit.performClick();
        assertTrue(Harness.waitUntil(() -> Boolean.TRUE.equals(AppViewModelKt.appViewModel().getWechatBound().getValue()), 15000));
        // 1 元 asks the phone's one-tap check first.
        Harness.tap(withdraw.mDatabind.rvRedPaper, 1);
        withdraw.mDatabind.tvSubmit.performClick();
        assertTrue(Harness.waitUntil(() -> Boolean.TRUE.equals(AppViewModelKt.appViewModel().getPhoneBound().getValue()), 15000));
        assertTrue(user.phone.startsWith("one-tap:"));
        withdraw.mDatabind.tvSubmit.performClick();
        assertTrue(Harness.waitUntil(() -> toast("金币不足"), 15000));
        // 1 元 needs 10000 gold and only 5000 are held, so nothing is taken and nothing is
        // recorded.
        assertEquals("5000", user.gold);
        assertTrue(user.withdrawals.isEmpty());

        WithdrawDepositFragment poor = openWithdraw(user, "2000");
        // With 2000 gold the button leads to the videos rather than asking for a withdrawal.
        assertEquals("看视频赚钱", text(poor.mDatabind.tvSubmit));
        int asked = Harness.server().requestCount("/Withdraw/apply");
        poor.mDatabind.tvSubmit.performClick();
        assertTrue(poor.requireActivity().isFinishing());
        // That tap closes the screen without a request.
        assertEquals(asked, Harness.server().requestCount("/Withdraw/apply"));
    }

    @Test
    public void recordsShowTheUsersWithdrawalsOrTheEmptyLayout() {
        StubServer.User user = freshUser();
        WithdrawalsRecordFragment empty = Harness.hosted(Harness.openFragment(new WithdrawalsRecordFragment()));
        BaseQuickAdapter<?, ?> emptyList = (BaseQuickAdapter<?, ?>) empty.mDatabind.recordList.getAdapter();
        assertTrue(Harness.waitUntil(emptyList::hasEmptyView, 15000));
        assertEquals(0, emptyList.getData().size());

        JsonObject record = new JsonObject();
        record.addProperty("money", "1.00");
        record.addProperty("status", "支付宝提现 审核中");
        record.addProperty("create_time", "2026-01-02 10:00:00");
        // The record is added to the server before a second records screen opens; the first one
        // never sees it.
        user.withdrawals.add(record);
        WithdrawalsRecordFragment records = Harness.hosted(Harness.openFragment(new WithdrawalsRecordFragment()));
        RecyclerView list = records.mDatabind.recordList;
        assertTrue(Harness.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 15000));
        assertEquals("+1.00元", text(Harness.row(list, 0).findViewById(R.id.tvWithdrawalsMoney)));
        assertFalse(((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView());
    }

    @Test
    public void smsBindingChecksThePhoneSendsACodeAndBindsOnlyWithThatCode() {
        String uid = freshUser().uid;
        FragmentActivity host = Harness.openFragment(new SMSVerificationFragment());
        SMSVerificationFragment sms = Harness.hosted(host);
        EditText phone = host.findViewById(R.id.etPhone);
        EditText code = host.findViewById(R.id.etCode);
        phone.setText("1380013800");
        sms.mDatabind.sendCodeTv.performClick();
        // Ten digits are refused on the phone itself; no code request is sent.
        assertTrue(toast("请输入正确的手机号"));
        assertEquals(0, Harness.server().requestCount("/Users/sendCode"));

        phone.setText("13800138000");
        sms.mDatabind.sendCodeTv.performClick();
        assertTrue(Harness.waitUntil(() -> Harness.server().smsCode(uid, "13800138000") != null, 15000));
        assertFalse(sms.mDatabind.sendCodeTv.isEnabled());
        String sent = Harness.server().smsCode(uid, "13800138000");
        // The code typed differs from the one sent whatever that was: 111111 when 000000 was sent,
        // else 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        sms.mDatabind.loginTv.performClick();
        assertTrue(Harness.waitUntil(() -> toast("验证码错误"), 15000));
        // A wrong code leaves the server's phone unbound.
        assertNull(Harness.server().user(uid).phone);

        code.setText(sent);
        sms.mDatabind.loginTv.performClick();
        assertTrue(Harness.waitUntil(host::isFinishing, 15000));
        assertEquals("13800138000", Harness.server().user(uid).phone);
        assertEquals(Boolean.TRUE, AppViewModelKt.appViewModel().getPhoneBound().getValue());
        // 61 s after sending, the send button is enabled again.
        Harness.advance(61000);
        assertTrue(sms.mDatabind.sendCodeTv.isEnabled());
    }

    @Test
    public void videoFeedPagesTheListAndPlaysTheVideoShown() throws Exception {
        VideoPlayFragment feed = Harness.hosted(Harness.openFragment(new VideoPlayFragment()));
        ViewPager2 pager = feed.requireView().findViewById(R.id.videoDetailsVp2);
        VideoView player = (VideoView) Harness.field(feed, "videoPlayer");
        // All six pages are there as soon as the screen opens.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertTrue(Harness.waitUntil(() -> player.isPlaying(), 15000));
        assertTrue(Harness.field(player, "mUrl").toString().endsWith("video/3001.mp4"));
        pager.setCurrentItem(2);
        assertTrue(Harness.waitUntil(() -> player.isPlaying() && Harness.row((RecyclerView) pager.getChildAt(0), 2)
                .findViewById(R.id.container) == player.getParent(), 15000));
        assertEquals("星空延时", text(Harness.row((RecyclerView) pager.getChildAt(0), 2).findViewById(R.id.tv_title)));

        // More videos after the list is shown: the pager hears of them as six pages put in after the six.
        int[] inserted = new int[2];
        pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // loadMoreVideos updates the adapter before it returns, so the counts are read without a
        // wait.
        feed.loadMoreVideos(null);
        // Start and count are compared as one string, so a failure shows both: six pages inserted
        // at position 6.
        assertEquals("6 6", inserted[0] + " " + inserted[1]);
        assertEquals(12, pager.getAdapter().getItemCount());
    }
}
