/*
 * Hosts a vertically paged video feed and layers rewards, countdowns and interstitial ads on top
 * of it. VideoListController shows the feed in a child container and reports page events back here
 * through DrawPageListener. Data arrives through DrawVideoViewModel LiveData: a new DrawVideoBean
 * updates the labels, starts or releases the CountdownController and may open the red packet
 * dialog once. A reward is claimed by showing a reward video and waiting for a matching
 * RewardEvent on EventBus. That event asks the view model for the reward, and the reply plays the
 * coin animation, which then refetches the page data. The rewardPending flag keeps onResume from
 * refetching while a reward request is in flight.
 */
package com.garrilix.show.video.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.bean.DvCircleRedBean;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.event.RewardType;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentDrawVideoBinding;
import com.garrilix.show.video.ui.dialog.DwVideoRedDialog;
import com.garrilix.show.video.util.VideoManager;
import com.garrilix.show.video.util.VideoPlayHelper;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AppLog;
import unnamed.BaseRewardPresenter;
import unnamed.CpAdManager;
import unnamed.DelayedRunnable;
import unnamed.DialogUtils;
import unnamed.AdPolicy;
import unnamed.DrawPageListener;
import unnamed.InteractionAdListener;
import unnamed.RewardVideoPresenter;
import unnamed.ThreadUtil;
import unnamed.VideoListController;
import unnamed.CountdownController;

public class DrawVideoFragment extends BaseDbFragment<DrawVideoViewModel, FragmentDrawVideoBinding> implements DrawPageListener {

    private String logTag = getClass().getSimpleName();
    /**
     * Both rates are read once, when the fragment is constructed; later changes to AdConfig do not
     * reach this instance.
     */
    private final int sspCpRate = AdConfig.config.getSsp_cp_rate();
    private final int wzCpRate = AdConfig.config.getWz_cp_rate();
    private ScaleAnimation scaleAnimation;
    /**
     * Latest page data from the view model; null until the first getDrawVideo emission, and
     * startCountdown does nothing while it is null.
     */
    private DrawVideoBean videoBean;

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the subscription lasts the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (timerController != null) {
            timerController.release();
        }
        super.onDestroy();
        // The child feed fragment gets its onDestroy forwarded explicitly after this fragment's
        // own teardown.
        if (videoListController != null && videoListController.getFragment() != null) {
            videoListController.getFragment().onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // Releases the shared VideoManager player that playRewardAnimation resumes.
        VideoManager.getInstance().release();
    }

    /**
     * 奖励视频回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(RewardEvent rewardEvent) {
        if (isPageInvalid()) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        if (rewardEvent == null) {
            return;
        }
        // Only events carrying the same 16000 type that requestRewardAd passes to showRewardVideo
        // are handled here.
        if (rewardEvent.getType() != 16000) {
            return;
        }
        if (rewardEvent.getRewardType() == RewardType.DRAW_VIDEO) {
            mViewModel.requestDvCircleRed(rewardEvent.getData());
        }
        // The pending flag is cleared for any event of that type, even one whose reward type is
        // not DRAW_VIDEO and so requests nothing.
        rewardPending = false;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child feed fragment does not follow this fragment's visibility on its own, so the
        // flag is passed down.
        if (videoListController != null && videoListController.getFragment() != null) {
            videoListController.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        if (timerController != null) {
            timerController.pause();
        }
        super.onPause();
        if (videoListController != null) {
            // Playback is disabled while paused and turned back on in onResume, so the feed never
            // plays behind another screen.
            videoListController.setPlayEnabled(false);
        }
    }

    @Override
    public void onResume() {
        // While a reward video is outstanding, no refetch happens here; the data is reloaded
        // instead at the end of playRewardAnimation.
        if (!rewardPending) {
            requestVideoData("0");
        }
        if (timerController != null) {
            timerController.resume(mActivity);
        }
        super.onResume();
        if (videoListController != null) {
            videoListController.setPlayEnabled(true);
        }
    }

    public void openWithdrawDeposit() {
        BaseReplaceFragmentActivity.Companion.start(new WithdrawDepositFragment(), mActivity);
    }

    /**
     * Every caller in this class passes "0" as the page type.
     */
    private void requestVideoData(String pageType) {
        if (isPageInvalid()) {
            return;
        }
        if (mViewModel != null) {
            mViewModel.requestPageData(pageType);
        }
    }

    /**
     * 领取奖励动画
     */
    private void playRewardAnimation() {
        // Eight coin flights start 200 ms apart, at 0, 200, … 1400 ms, leaving delayTime at 1600
        // after the loop. The content layer is then hidden at 1600 ms, playback resumes at 900 ms,
        // and the refetch and pulse run at 2600 ms.
        int delayTime = 0;
        mDatabind.addAnimLay.setVisibility(View.VISIBLE);
        mDatabind.addAnimContentLay.setVisibility(View.VISIBLE);
        mDatabind.animRedLay.setVisibility(View.VISIBLE);
        for (int i = 0; i < 8; i++) {
            final int finalDelayTime = delayTime;
            mDatabind.addAnimLay.postDelayed(() -> {
                startCoinAnimation();
            }, finalDelayTime);
            delayTime += 200;
        }
        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                // Each delayed step checks the page again, because the fragment may be gone by the
                // time it runs.
                if (isPageInvalid()) {
                    return;
                }
                mDatabind.addAnimContentLay.setVisibility(View.GONE);
            }
        }, delayTime);

        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                if (isPageInvalid()) {
                    return;
                }
                VideoManager.getInstance().play();
            }
        }, 900);

        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                if (isPageInvalid()) {
                    return;
                }
                mDatabind.addAnimContentLay.setVisibility(View.GONE);
                requestVideoData("0");
                pulseView(mDatabind.tipsTextTv);
            }
        }, (long) (delayTime + 1000f));

    }

    private void showRewardTips(int currentType) {
        View rewardView = View.inflate(mActivity, R.layout.dialog_reward_tips_dv, null);
        TextView tv_tips = rewardView.findViewById(R.id.tipsTextTv);
        // Type 0 shows the HTML resource text and type 1 a fixed string; any other value keeps the
        // layout's own text.
        if (currentType == 0) {
            tv_tips.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (currentType == 1) {
            tv_tips.setText("看视频得元宝\n立即提现");
        }
        DialogUtils.showTipsView(mActivity, rewardView);
    }

    /**
     * Set by requestRewardAd and cleared by onDpRewardEvent.
     */
    private boolean rewardPending;

    /**
     * 显示奖励提示并请求奖励视频
     */
    @Override
    public void onRewardTriggered() {
        showRewardTips(0);
        //自动去触发奖励
        requestRewardAd(RewardType.DRAW_VIDEO);
    }

    /**
     * 暂停倒计时
     */
    @Override
    public void onPageStopped() {
        if (timerController != null) {
            // timerPaused makes startCountdown leave the timer stopped when new data arrives while
            // the page is stopped.
            timerPaused = true;
            timerController.setState(0);
        }
    }

    private CountdownController timerController;
    private boolean timerPaused;

    /**
     * 恢复倒计时
     */
    @Override
    public void onDpResumed() {
        if (timerController != null) {
            timerPaused = false;
            timerController.setState(1);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        if (videoBean == null) {
            return;
        }
        if (timerController == null) {
            // The controller is created lazily on the first usable data and reused after that.
            timerController = new CountdownController(mActivity, this);
        }

        // State -1 means a fresh controller or one reset after a reward, so the new bean is loaded
        // before the timer starts.
        if (timerController.getState() == -1) {
            timerController.setData(videoBean);
            if (!timerPaused) {
                timerController.setState(1);
            }
        } else {
            if (!timerPaused) {
                // An existing timer is restarted only from states 3 or 4; any other state is left
                // as it is.
                if (timerController.getState() == 3 || timerController.getState() == 4) {
                    timerController.setState(1);
                }
            }
        }
    }

    /**
     * Starts at -1 so page 0 counts as a new maximum.
     */
    private int maxPageIndex = -1;

    @Override
    public void onPageChanged(int page) {
        // Only a page deeper than any seen before counts, so scrolling back never reports again or
        // shows an ad.
        if (page > maxPageIndex) {
            AppLog.d(logTag, "UP onDPPageChange: " + page);
            maxPageIndex = page;
            if (AdPolicy.canReportPage()) {
                mViewModel.requestDspVideo();
            }
            if (AdConfig.config.isWz_cp_switch() && maxPageIndex > 0) {
                // With a rate of 3, new maximum pages 3, 6, 9 show an interstitial; a rate of 0
                // turns this off and avoids dividing by zero.
                if (wzCpRate != 0 && maxPageIndex % wzCpRate == 0) {
                    showInterstitialAd(1006);
                }

            }
        }
    }

    private void startCoinAnimation() {
        VideoPlayHelper.startAnim(mDatabind.addImageIv, mDatabind.txClickLay, mActivity,
                mDatabind.addAnimLay, 1f);
    }

    private int sspClickCount;

    /**
     * 按滑动次数插播插屏广告
     */
    @Override
    public void onPageAdCheck() {
        if (!isPageInvalid()) {
            if (AdConfig.config.isSsp_cp_switch()) {
                // The counter is checked before it is incremented, so with a rate of 5 the checks
                // at counts 0, 5 and 10 show an ad, including the very first one.
                if (sspCpRate != 0 && sspClickCount % sspCpRate == 0) {
                    showInterstitialAd(1006);
                }
                sspClickCount++;
            }
        }
    }

    private void pulseView(View view) {
        if (isPageInvalid()) {
            return;
        }
        if (view == null) {
            return;
        }
        // A single animation instance is created once and reused for every pulse.
        if (scaleAnimation == null) {
            // Scales from 100% to 110% around the view's center in 200 ms, then the view returns
            // to normal size.
            scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200);
        view.startAnimation(scaleAnimation);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);
        videoListController = new VideoListController();
        videoListController.setPageListener(this);
        // The controller owns the child fragment in R.id.drawVideoLay and calls back into this
        // class as its DrawPageListener.
        videoListController.attach(getChildFragmentManager(), R.id.drawVideoLay);

    }

    /**
     * 插屏广告,展示期间暂停视频播放
     */
    private void showInterstitialAd(int sceneId) {
        CpAdManager adManager = CpAdManager.getInstance(mActivity);
        // The listener is set before the ad is shown, so the feed pauses while the ad is visible
        // and resumes when it closes.
        adManager.setAdListener(new InteractionAdListener() {
            @Override
            public void onAdClose() {
                if (videoListController != null) {
                    videoListController.setPlayEnabled(true);
                }
            }

            @Override
            public void onAdShow() {
                if (videoListController != null) {
                    videoListController.setPlayEnabled(false);
                }
            }

            @Override
            public void onAdLoadFailed() {

            }
        });
        adManager.showInteractionAd(mActivity, sceneId);
    }

    @Override
    public void createObserver() {
        if (mViewModel == null) {
            return;
        }
        if (isPageInvalid()) {
            return;
        }
        // The observer only compares call types and changes no state.
        mViewModel.getFailedType().observe(getViewLifecycleOwner(), new Observer<FailedTypeBean>() {
            @Override
            public void onChanged(FailedTypeBean failedTypeBean) {
                if (!TextUtils.equals("requestHomeXiaoERed", failedTypeBean.getCallType())
                        && !TextUtils.equals("requestHomeCircleRed", failedTypeBean.getCallType())
                        && !TextUtils.equals("requestCircleYuanBao", failedTypeBean.getCallType())) {
                    TextUtils.equals("requestPageData", failedTypeBean.getCallType());
                }
            }
        });

        mViewModel.getDrawVideo().observe(getViewLifecycleOwner(), new Observer<DrawVideoBean>() {
            @Override
            public void onChanged(DrawVideoBean drawVideoBean) {
                videoBean = drawVideoBean;
                updateVideoInfo();
            }
        });

        // Reward result for a claimed reward video.
        mViewModel.getCircleRed().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean dvCircleRedBean) {
                if (isPageInvalid()) {
                    return;
                }
                if (dvCircleRedBean == null) {
                    return;
                }
                if (mViewModel == null) {
                    return;
                }
                if (timerController != null) {
                    // Resetting to -1 makes the next startCountdown reload the bean into the
                    // controller.
                    timerController.setState(-1);
                }
                // The label gets a plus sign prefix: a gold of 50 becomes "+50".
                mViewModel.getFc().setValue("+" + dvCircleRedBean.getGold());
                playRewardAnimation();
            }
        });
        // Result of requestFirstRed from the red packet dialog; it takes the same animation path
        // without touching the timer.
        mViewModel.getFirstCircleRed().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean dvCircleRedBean) {
                mViewModel.getFc().setValue("+" + dvCircleRedBean.getGold());
                playRewardAnimation();
            }
        });
    }

    /**
     * 刷新页面数据
     */
    private void updateVideoInfo() {
        if (isPageInvalid()) {
            return;
        }
        if (videoBean == null) {
            return;
        }
        // Gold is converted to a string. When gl_tixian is non-empty, loadingState becomes true
        // and currentType takes its text; otherwise currentType is set to an empty string.
        mViewModel.getPageType().setValue(videoBean.getGold() + "");
        mViewModel.getLoadingState().setValue(!TextUtils.isEmpty(videoBean.getGl_tixian()));
        mViewModel.getCurrentType().setValue(!TextUtils.isEmpty(videoBean.getGl_tixian()) ? videoBean.getGl_tixian() : "");
        // A negative zj_time releases the timer; zero or more starts it or resumes it.
        if (videoBean.getZj_time() >= 0) {
            startCountdown();
        } else {
            if (timerController != null) {
                timerController.release();
            }
        }
        // redDialogShown is never reset, so the dialog opens at most once for each fragment
        // instance.
        if (videoBean.getZq_tap_num() == 1 && !redDialogShown) {
            redDialogShown = true;
            showRedPacketDialog();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    private VideoListController videoListController;

    private boolean redDialogShown;

    private void showRedPacketDialog() {
        if (!AdPolicy.canShowRedDialog()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        // The dialog can only be closed through its own buttons.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        BasePopupView popupView = new DwVideoRedDialog(
                mActivity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The first callback requests the first red packet, whose reply comes back through
                // getFirstCircleRed; the second callback does nothing.
                mViewModel.requestFirstRed();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        builder.asCustom(popupView);
        popupView.show();

    }

    private void requestRewardAd(int from) {
        if (isPageInvalid()) {
            return;
        }
        // Set before the ad is shown, so an onResume that happens after the ad returns does not
        // refetch the page data.
        rewardPending = true;
        BaseRewardPresenter adRequest = RewardVideoPresenter.getInstance(mActivity);
        adRequest.setTaskInfo(from, "", "");
        // No listener is set; the result is handled in onDpRewardEvent, which filters on the same
        // 16000 type.
        adRequest.setListener(null);
        adRequest.showRewardVideo(16000, mActivity);
    }
}
