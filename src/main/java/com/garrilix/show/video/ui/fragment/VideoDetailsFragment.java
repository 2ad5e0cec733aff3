/*
 * Shows a vertically paged list of videos with native ad rows mixed in, and lets the user collect
 * a video or set it as call show, live wallpaper or ringtone. Rows come from the fragment
 * arguments or from VideoPlayViewModel pages and go into videoList, which the adapter shares;
 * onNativeAdsLoaded inserts ad rows into that list. When a page is selected, the one VideoView is
 * moved onto that page. Setting a video runs a chain: onSetClicked, the reward tips dialog, a
 * reward video and ContinueEvent, then for wallpaper and ringtone a full-screen video and
 * PermissionEvent, then permission checks, download, apply and a result dialog. The asked flag,
 * mediaType and currentBean carry state along that chain, and the EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package com.garrilix.show.video.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentVideoPlayBinding;
import com.garrilix.show.video.service.LiveWallpaperService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.activity.SetWallpaperActivity;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.garrilix.show.video.ui.dialog.OpenPermissDialog;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.show.video.util.OkGoDownloadUtil;
import com.garrilix.show.video.util.PlayerHelper;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AdControl;
import unnamed.AdReadiness;
import unnamed.AppLog;
import unnamed.BaseRewardPresenter;
import unnamed.ContinueEvent;
import unnamed.CpAdManager;
import unnamed.FileUtil;
import unnamed.FullScreenVideoPresenter;
import unnamed.GuideOverlay;
import unnamed.MediaType;
import unnamed.NativeAdManager;
import unnamed.PagedResult;
import unnamed.PermissionCallback;
import unnamed.PermissionDialog;
import unnamed.PermissionEvent;
import unnamed.ProxyCacheManager;
import unnamed.RewardVideoPresenter;
import unnamed.RingtoneSetter;
import unnamed.SpHelper;
import unnamed.ToastUtil;
import unnamed.VideoActionListener;
import unnamed.VideoController;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;
import xyz.doikki.videoplayer.util.L;

/**
 * 视屏播放界面
 */

public class VideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, FragmentVideoPlayBinding> implements VideoActionListener
    , NativeAdManager.NativeAdCallback {

    /**
     * In onNativeAdsLoaded an ad goes in at each loop index that is a multiple of this rate; 0
     * switches ad insertion off.
     */
    private final int adRate = AdConfig.config.getSsp_ad_rate();//广告比例
    /**
     * A page whose index is a multiple of this rate, and higher than lastCpAdPosition, triggers
     * loadCpAd; 0 switches this off.
     */
    private final int cpRate = AdConfig.config.getSsp_cp_rate();//cp比例
    private String tag = getClass().getSimpleName();
    /**
     * Holds video rows and ad rows together, so every index here, in currentPosition and in the
     * pager counts ad rows. The adapter reads this same list object, so each change here is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<VideoTypeListBean.Result.Data.Data_2> videoList = new ArrayList<>();
    private VideoDetailsAdapter adapter;
    private VideoView videoPlayer;
    private Activity activity;
    /**
     * Adapter index of the page on screen, ads included. onPageSelected, playVideo and the
     * ad-shift jump in onNativeAdsLoaded set it.
     */
    private int currentPosition;
    /**
     * Page number of the last request: refresh resets it to 0 and load-more adds 1. A value of -2
     * from the arguments turns pull-to-refresh off.
     */
    private int currentPage = 0;
    /** Rows per page: those of the list handed over (its pages up to currentPage), else 12. */
    private int pageSize = 12;
    /**
     * Size of videoList right after the last ad pass. The next pass starts its insert positions
     * from here, so ads go only among rows added since; a refresh resets it to 0.
     */
    private int baseListSize; //广告与视频总数
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private boolean isMuted;
    private VideoController videoController;
    private SetResultsDialogFragment setResultsDialog ;
    private RewardTipsDialogFragment rewardTipsDialog ;
    private int mediaType; //来电秀、壁纸或铃声，取值见 MediaType
    private String filePath, downloadDir;
    /**
     * True from the download's onBefore until onError or onResponse; downloadVideo drops any
     * request made in between.
     */
    private boolean isDownloading;
    /** This screen asked for the reward video (the ad events are everybody's). */
    private boolean asked;
    private ProxyCacheManager proxyManager;
    private boolean isGuideShowing;
    private CpAdManager cpAdManager;
    /**
     * Highest page index that has triggered an interaction ad. Scrolling back to a lower multiple
     * of cpRate does not trigger another.
     */
    private int lastCpAdPosition;

    /**
     * Ads loaded but not yet placed in videoList. handleVideoResult passes them to
     * onNativeAdsLoaded when the next page arrives, before it loads any new ads.
     */
    private List<GMNativeAd> nativeAds;
    private NativeAdManager nativeAdManager;
    /**
     * While true, the first playback after a page change waits 100 ms. playCurrentPage clears it.
     */
    private boolean isFirstLoad;
    /**
     * Row picked in onSetClicked. The prepare methods and the download callbacks read it when they
     * run, not when the chain started.
     */
    private VideoTypeListBean.Result.Data.Data_2 currentBean;
    private int initialIndex = 0; // 保存初始索引
    private OkGoDownloadUtil downloadUtil;
    /**
     * Category id sent with every list request.
     */
    private String videoType;
    private ActivityResultLauncher<String[]> permissionLauncher;

    private PermissionDialog permissionTipDialog;
    private ActivityResultLauncher<Intent> writeSettingsLauncher;
    private OpenPermissDialog openPermissDialog;
    private ActivityResultLauncher<Intent> settingsLauncher;
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    /**
     * Created on first collect and reused after that.
     */
    private Gson gson;

    @Override
    public int layoutId() {
        return R.layout.fragment_video_play;
    }
    @Override
    public void createObserver() {
        // Collect results only raise toasts. List pages go to handleVideoResult, which merges them
        // into videoList.
        mViewModel.getCollectSuccess().observe(getViewLifecycleOwner(), bean -> {
            ToastUtil.show("收藏成功");
        });

        mViewModel.getCancelCollectSuccess().observe(getViewLifecycleOwner(), bean -> {
            ToastUtil.show("取消收藏成功");
        });

        mViewModel.getVideoList().observe(getViewLifecycleOwner(), new Observer<PagedResult<VideoTypeListBean.Result.Data.Data_2>>() {
            @Override
            public void onChanged(PagedResult<VideoTypeListBean.Result.Data.Data_2> videoDataPagedResult) {
                handleVideoResult(videoDataPagedResult);
            }
        });
    }
    @Override
    public void initData() {
        // Falls back to the given default when nothing is stored. The no-arguments branch of
        // initView sets the same value again.
        videoType = SpHelper.INSTANCE.getString("VIDEO_TYPE", "315873");
        // Pull-to-refresh reloads from page 0, and load-more asks for the next page. Both go
        // through requestVideoList.
        mDatabind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestVideoList(true);
            }
        });

        mDatabind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestVideoList(false);
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);

        // Captured once. isActivityInvalid checks it, and most callbacks below do nothing once it
        // is destroyed or finishing.
        activity = getActivity();
        initStatusBar();
        // 初始化 settingsLauncher
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onSettingsResult(result);
        });
        // Result of the storage permission request that requestStoragePermission starts; the map
        // goes to onPermissionsResult.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    onPermissionsResult(permissions);
                });

        // Return from the system write-settings screen, opened only by the ringtone branch of
        // onPermissionsResult, which switched blocking on. The ringtone continues only if writing
        // system settings is now allowed.
        writeSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        AdControl.instance.setBlocking(false);
                        if (Settings.System.canWrite(activity)){
                            prepareRingtone();
                        }else {
                            ToastUtil.show("需要授权系统设置权限，才能设置铃声哦");
                        }}
                });

        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // This is the return from SetWallpaperActivity (and its live-wallpaper
                        // picker) opened by applyWallpaper, which switched suppression on. The
                        // result code is ignored; only whether this app's wallpaper service is now
                        // running decides success.
                        AdControl.instance.setBlocking(false);
                        // 检查是否已设为壁纸
                        boolean isWallpaperSet = LiveWallpaperService.isLiveWallpaperRunning(activity,activity.getPackageName());
                        if (isWallpaperSet) {
                            //初始化设置结果对话框
                            showSetResultDialog(1);
                        }else {
                            ToastUtil.show("壁纸还没有设置成功哦！");
                        }
                    }
                }
        );
        // Reset so that the first ad pass places ads from the start of the list.
        baseListSize = 0;
        // With arguments, the rows, the page reached and the index to open come from the caller.
        // There is no request until the user refreshes or loads more.
        if (getArguments() != null) {
            isFirstLoad = true;
            currentPage = getArguments().getInt("currentPage", 0);
            initialIndex = getArguments().getInt("index", 0);
            // The list is copied from the arguments (which may hold any List), so it may be a
            // different list object from the field's initial value. The adapter is built on
            // whichever list is held when initViewPager runs.
            videoList = new ArrayList<>((List<VideoTypeListBean.Result.Data.Data_2>) getArguments().getSerializable("bean"));
            // The page size is worked back from the rows handed over. For example, 40 rows with
            // currentPage 1 give ceil(40 / 2) = 20; an empty list gives 0, which is raised to 1;
            // currentPage -2 divides by -1 and also ends at 1.
            pageSize = Math.max(1, (int) Math.ceil(videoList.size() / (currentPage + 1.0)));

            if (currentPage == -2) {
                mDatabind.refreshLayout.setEnabled(false);
            }
        } else {
            // Without arguments there is no index to restore (-1), and page 0 is requested. Its
            // rows arrive later through the videoList observer and handleVideoResult.
            isFirstLoad = true;
            initialIndex = -1;
            videoType = "315873";
            requestVideoList(true);
        }
        // Ads load in parallel with the pages. onNativeAdsLoaded places them whenever they arrive
        // and keeps the pager on the same video.
        loadNativeAd();
        initViewPager();
        initVideoPlayer();

        // Proxy that every played URL is routed through; onDestroy shuts it down.
        proxyManager = ProxyCacheManager.getInstance(activity);
        // 确保在UI初始化完成后恢复位置
        if (initialIndex >= 0) {
            viewPager.post(() -> {
                restorePosition();
            });
        }

    }

    /**
     * Transparent status bar with dark icons and white bars, applied once when the view is set up.
     */
    protected void initStatusBar() {
        // 状态栏与导航栏样式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * A refresh also resets baseListSize, so that ads are placed again from row 0 in the rows that
     * replace the list.
     */
    private void requestVideoList(boolean isFresh) {
        // 1. 先调用请求方法
        if (isFresh) {
            baseListSize=0;
            currentPage =0;
            // The delayed finish ends the spinner as failed after 10 seconds if no result comes.
            // handleVideoResult ends it at once when a result arrives.
            mDatabind.refreshLayout.finishRefresh(10000, false, null);
        }else {
            currentPage =currentPage+1;
            mDatabind.refreshLayout.finishLoadMore(10000, false, false);
        }
        // The next page starts after the list handed over: pages as long as its pages (the grid's
        // 20), so the grid's list continues without gaps or repeats.
        mViewModel.requestVideos(isFresh, videoType, String.valueOf(pageSize), currentPage);

    }

    /**
     * Every result stops the spinner. Only a successful, non-empty page changes videoList; a
     * failed or empty page leaves the list and playback as they are.
     */
    private void handleVideoResult(PagedResult<VideoTypeListBean.Result.Data.Data_2> result) {
        if(isActivityInvalid()){
            return;
        }
        if (result.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            mDatabind.refreshLayout.finishLoadMore();
        }

        if (result.isSuccess() && !result.getListData().isEmpty()) {
            // On a refresh, videoList is cleared before the new rows are added. requestVideoList
            // has already set baseListSize back to 0 for the ad pass.
            if (result.isRefresh()) {
                videoList.clear();
            }
            videoList.addAll(result.getListData());
            // Leftover ads are spread into the new rows. If none are left, a new load starts, and
            // its callback places the ads later.
            if (nativeAds != null && !nativeAds.isEmpty()) {
                onNativeAdsLoaded(nativeAds);
            } else {
                loadNativeAd();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
             }
             // Delayed so that the pager can bind the new pages before playVideo looks for the
             // current one.
             viewPager.postDelayed(() -> playCurrent(),100);
        }
    }

    private void initViewPager() {
        // 初始化ViewPager2
        viewPager = mDatabind.viewPager;
        // Keeps four pages on each side bound. Their holders stay attached, which playVideo needs
        // to find a page by position.
        viewPager.setOffscreenPageLimit(4);

        // Built on the list held at this point. Any later rows must go into this same object.
        adapter = new VideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        // 禁用过度滚动效果
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 监听滑动，播放当前页
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPageIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPageIndex) {
                }

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already current is ignored. Page 0 starts out equal
                // to currentPosition, so restorePosition plays index 0 itself.
                if (position != currentPosition && viewPager != null) {
                    currentPosition = position;

                    viewPager.postDelayed(() -> {
                        playCurrentPage();
                    }, isFirstLoad ? 100 : 0); // 首次加载延迟 100ms，之后立即播放

                    //cp广告
                    if (cpRate != 0 && position % cpRate == 0 && position > lastCpAdPosition) {
                        lastCpAdPosition = position;
                        loadCpAd();
                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }

            // Runs after the delay posted in onPageSelected and plays whatever currentPosition is
            // at that moment.
            private void playCurrentPage() {
                // 标记首次加载完成
                isFirstLoad = false;
                setLoadingState(true);
                playVideo(currentPosition);
            }
        });

        // 移除默认的页面转换动画
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setItemAnimator(null); // 移除 item 动画
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared player follows the fragment's resume and pause, whichever page it is on.
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared player, shuts down the cache proxy and ends the EventBus
        // subscription made in onCreate.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        proxyManager.shutdown();
        EventBus.getDefault().unregister(this);//解注册
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The subscription is made before the view exists. The reward and permission flows deliver
        // ContinueEvent and PermissionEvent to the handlers below.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    // 为指定位置的可见 item 播放视频，广告项则展示广告
    private void playVideo(int position) {
        if (isActivityInvalid() || videoPlayer == null || recyclerView == null) {
            setLoadingState(false);
            return;
        }

        // Only attached children are searched, and each child's tag is read as its ViewHolder. If
        // the position is not attached, nothing plays.
        int visible = recyclerView.getChildCount();
        for (int i = 0; i < visible; i++) {
            View child = recyclerView.getChildAt(i);
            VideoDetailsAdapter.ViewHolder holder = (VideoDetailsAdapter.ViewHolder) child.getTag();
            if (holder.position != position) continue;
            VideoTypeListBean.Result.Data.Data_2 videoData = videoList.get(position);
            String videoUrl = videoData.getUrl();
            // The shared player is released before the page's row is checked, so an ad page leaves
            // no video playing behind it.
            videoPlayer.release();
            // A row with an empty URL and an ad object is an ad row. It shows the bound ad, hides
            // the pause button and stops the loading animation at once.
            if (TextUtils.isEmpty(videoUrl)&& videoData.getNativeAd()!=null) {
                if (nativeAdManager != null) {
                    mViewModel.getShowPause().setValue(false);
                    holder.adContainer.setVisibility(View.VISIBLE);
                    nativeAdManager.bindAd((GMNativeAd) videoData.getNativeAd(), holder.adContainer);
                }
                setLoadingState(false);
            } else {
                holder.adContainer.removeAllViews();
                holder.adContainer.setVisibility(View.GONE);
                mViewModel.getShowPause().setValue(true);
                // The mute icon is set again from isMuted, so it matches toggleMute on every new
                // page.
                mDatabind.ivPause.setImageResource(isMuted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);

                PlayerHelper.prepare(videoPlayer);
                // Playback goes through the cache proxy's URL, not the remote URL itself.
                String proxyUrl = proxyManager.getProxyUrl(videoUrl);
                L.i("startPlay: position: " + position + "  url: " + proxyUrl);
                videoPlayer.setUrl(proxyUrl);
                // The controller is attached to the page's own view, and the player is inserted at
                // index 0 so that the page's other views draw above it.
                videoController.attachTo(holder.videoView, true);
                holder.container.addView(videoPlayer, 0);
                videoPlayer.start();
                videoPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int event) { }

                    @Override
                    public void onPlayStateChanged(int playerState) {
                        // Only playing and error end the loading animation. Other states leave it
                        // running.
                        if(playerState == VideoView.STATE_PLAYING || playerState == VideoView.STATE_ERROR){
                            setLoadingState(false);
                        }

                    }
                });
            }
            // The loop stops at the first holder with a matching position.
            currentPosition = position;
            break;
        }

    }

    /**
     * 显示或关闭加载动画
     * @param show
     */
    private void setLoadingState(boolean show) {
        mDatabind.loadingLottie.setVisibility(show? View.VISIBLE:View.GONE);
        if(show){
            mDatabind.loadingLottie.playAnimation();
        }else {
            mDatabind.loadingLottie.cancelAnimation();
        }
    }

    /**
     * One looping player, drawn on a texture, with one controller, serves all pages. playVideo
     * only moves it and changes its URL.
     */
    private void initVideoPlayer() {
        videoPlayer = new VideoView(activity);
        videoPlayer.setLooping(true);
        videoPlayer.setRenderViewFactory(TextureRenderViewFactory.create());

        videoController = new VideoController(activity);
        videoPlayer.setVideoController(videoController);
    }

    /**
     * resultType follows the same codes as onSetClicked: 0 for call show, 1 for wallpaper, 2 for
     * ringtone. It only selects the dialog's content.
     */
    private void showSetResultDialog(int resultType){
        // Returns without showing anything while AdReadiness reports not ready or the activity is
        // gone.
        if(!AdReadiness.isReady() || isActivityInvalid()){
            return;
        }
        // Created once and reused. A second call while the dialog is showing is ignored.
        if (setResultsDialog == null) {
            setResultsDialog = SetResultsDialogFragment.newInstance();
        }
        if (!setResultsDialog.isDialogShowing()){
            setResultsDialog.showWithType(getChildFragmentManager(),tag,resultType);
        }

    }

    @Override
    public void onCollectToggled(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 videoBean) {
        // The row keeps the state the icon shows, so a page bound again shows it too.
        videoBean.set_store(isCollect ? "1" : "0");
        // Collecting sends the whole row as JSON; cancelling sends only its id.
        if(isCollect){
            if(gson==null)gson = new Gson();
            mViewModel.collectVideo(gson.toJson(videoBean));
        }else {
            mViewModel.cancelCollect(videoBean.getId());
        }

    }

    /**
     * Flips the mute state, updates the icon and, if the player exists, applies the state to the
     * shared player.
     */
    public void toggleMute() {
        isMuted = !isMuted;
        mDatabind.ivPause.setImageResource(isMuted? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoPlayer != null) {
            videoPlayer.setMute(isMuted);
        }
    }

    /**
     * Does nothing while the ad switch is off. The manager is created once, with this fragment as
     * its callback.
     */
    private void loadNativeAd() {
        if(!AdConfig.config.isSsp_ad_switch())return;
        if (nativeAdManager == null) {
            nativeAdManager = new NativeAdManager(activity,this);
        }
        nativeAdManager.load(activity,"来电秀详情界面");
    }

    @Override
    public void onNativeAdsLoaded(List<GMNativeAd> list) {
        if (isActivityInvalid()||videoList == null || videoList.isEmpty()|| list==null||list.isEmpty()) return;
        // A copy: the ads put in are taken out of it while list keeps its order for count.
        nativeAds = new ArrayList<>(list);
        int shift = 0; // ads put in before the page on screen
        int count = 0; // 用于追踪已插入广告的数量
        int videoListSize = videoList.size();
        // The loop bound is the size before any insert. An insert index at or past that size is
        // skipped, and the ad stays in nativeAds for later pages.
        for (int i = 1; i < videoListSize; i++) {
            // 检查是否是我们想插入广告的位置
            if (adRate!=0&&i % adRate == 0) {
                // 确保我们没有超过预定数量的广告
                if (count < list.size()) {
                    // 创建一个新的广告项并插入到列表中
                    if(baseListSize+i-1<videoListSize){
                        GMNativeAd ad = list.get(count);
                        videoList.add(baseListSize+i-1, new VideoTypeListBean.Result.Data.Data_2(ad));
                        // Counts the ads put in at or before the page on screen. For example, an
                        // ad at index 3 while on page 5 moves that video to index 6.
                        shift += baseListSize + i - 1 <= currentPosition ? 1 : 0;

                        nativeAds.remove(ad);
                    }
                    count++;
                }
            }
            if(count>list.size())break;
        }
        // Rows up to here have had their ads placed; the next pass starts its positions from this
        // size.
        baseListSize = videoList.size();
        // Ads that arrive after the pages are shown: the pager shows them and stays on its video.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (shift > 0) {
                // The jump happens without animation. Because the index changes, onPageSelected
                // runs and the same video plays again at its new position.
                viewPager.setCurrentItem(currentPosition + shift, false);
            }
        }
    }

    @Override
    public void onNativeAdsFailed() {
    }

    /**
     * Only one download runs at a time. mediaType and currentBean are read when the callback runs,
     * so they decide what happens with the file.
     */
    public void downloadVideo(String videoUrl,String fileName) {
        if (isActivityInvalid()||isDownloading) {
            return;
        }
        AppLog.info(tag, "DownPath = " + downloadDir);
        if(downloadUtil == null){
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl,downloadDir,fileName,new HttpManager.FileCallback() {
            @Override
            public void onError(String error) {
                AppLog.info(tag, "downFile onError"+error);
                isDownloading = false;
                if(mediaType == MediaType.CALL_SHOW){
                    ToastUtil.show("来电秀设置失败！");
                }else if(mediaType == MediaType.WALLPAPER){
                    ToastUtil.show("壁纸设置失败！");
                }else if(mediaType == MediaType.RINGTONE){
                    ToastUtil.show("铃声设置失败！");
                }
            }

            @Override
            public void onResponse(File file) {
                AppLog.info(tag, "downFile onResponse file.getAbsolutePath()=="+file.getAbsolutePath());
                isDownloading = false;
                String fileAbsolutePath = file.getAbsolutePath();
                if(mediaType == MediaType.CALL_SHOW){
                    SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", fileAbsolutePath);
                    if(currentBean!=null){
                        SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", currentBean.getNm());
                    }
                    showSetResultDialog(0);
                }else if(mediaType == MediaType.WALLPAPER){
                    applyWallpaper(fileAbsolutePath);
                }else if(mediaType == MediaType.RINGTONE){
                    //记录保存路径
                    boolean isRingtoneSet = RingtoneSetter.INSTANCE.setRingtone(activity, fileAbsolutePath , currentBean.getNm());
                    if (!isRingtoneSet) {
                        ToastUtil.show("铃声设置失败！");
                    }else {
                        SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", fileAbsolutePath);
                        if(currentBean!=null){
                            SpHelper.INSTANCE.putString("SET_SOUND_NAME", currentBean.getNm());
                        }
                        showSetResultDialog(2);
                    }
                }

            }

            @Override
            public void onBefore() {
                AppLog.info(tag, "downFile onBefore");
                isDownloading = true;
            }

            @Override
            public void onProgress(float progress, long total) {
                AppLog.info(tag, "downFile onProgress progress = "+progress +" totalSize = "+total );
            }
        });
    }

    public void goBack() {

        if(activity!=null){
            activity.onBackPressed();
        }
    }

    /**
     * First step of the set chain. Confirming the tips dialog calls showRewardAd, and mediaType
     * picks the dialog's content.
     */
    public void showRewardTips() {
        if(!AdReadiness.isReady() || isActivityInvalid()){
            return;
        }
        if (rewardTipsDialog == null) {
            rewardTipsDialog = RewardTipsDialogFragment.newInstance();
            rewardTipsDialog.setListener(type -> {
                showRewardAd();
            });
        }
        if (!rewardTipsDialog.isShowing()){
            rewardTipsDialog.showWithType(getChildFragmentManager(),tag,mediaType);
        }
    }

    /**
     * Reuses a file already downloaded to the app's download folder under the URL's last path
     * segment. Otherwise it downloads, and onResponse finishes the job.
     */
    private void prepareCallShow() {
        if(currentBean==null){
            ToastUtil.show("设置来电秀失败！");
            return;
        }
        String videoUrl = currentBean.getUrl();

        if(TextUtils.isEmpty(videoUrl)){
            ToastUtil.show("设置来电秀失败！");
            return;
        }
        // 获取工作目录
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        // The file name is the URL path's last segment: ".../v/a1.mp4?t=9" and ".../v/a1.mp4"
        // both give "a1.mp4".
        String fileName = Uri.parse(videoUrl).getLastPathSegment();
        filePath = downloadDir+fileName;
        // The remote URL is stored every time, before the local file is checked or downloaded.
        SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", videoUrl);
        if(FileUtil.fileExists(filePath)){
            AppLog.debug(tag, "fileAbsolutePath=="+filePath);
            // The stored path and name are rewritten only when the stored path differs from this
            // file.
            if(!TextUtils.equals(SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""),filePath)){
                SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", currentBean.getNm());
            }
            showSetResultDialog(0);
        }else {
            AppLog.debug(tag, "initData videoUrl=="+videoUrl);
            downloadVideo(videoUrl,fileName);
        }
    }

    /**
     * Same file lookup as prepareCallShow. With a local file, the ringtone is set here at once;
     * after a download, onResponse sets it.
     */
    private void prepareRingtone() {
        if(currentBean==null){
            ToastUtil.show("设置铃声失败！");
            return;
        }
        String videoUrl =currentBean.getUrl();

        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show("设置铃声失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = Uri.parse(videoUrl).getLastPathSegment();
        filePath = downloadDir+fileName;
        if(FileUtil.fileExists(filePath)){
            AppLog.debug(tag, "fileAbsolutePath=="+filePath);
            if (!TextUtils.equals(SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", ""),filePath)){
                //记录保存路径
                SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", filePath);
                SpHelper.INSTANCE.putString("SET_SOUND_NAME", currentBean.getNm());
            }
            boolean isRingtoneSet = RingtoneSetter.INSTANCE.setRingtone(activity, filePath , currentBean.getNm());
            if (!isRingtoneSet) {
                ToastUtil.show("铃声设置失败！");
            }else {
                 showSetResultDialog(2);
            }
        }else {
            AppLog.debug(tag, "initData videoUrl=="+videoUrl);
            downloadVideo(videoUrl,fileName);
        }

    }

    /**
     * Nothing is stored here. applyWallpaper stores the path when it opens the picker.
     */
    private void prepareWallpaper() {
        if(currentBean==null){
            ToastUtil.show("设置壁纸失败！");
            return;
        }
        String videoUrl =currentBean.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show("设置壁纸失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = Uri.parse(videoUrl).getLastPathSegment();
        filePath = downloadDir+fileName;
        if(FileUtil.fileExists(filePath)){
            AppLog.debug(tag, "fileAbsolutePath=="+filePath);
            applyWallpaper(filePath);
        }else {
            AppLog.debug(tag, "initData videoUrl=="+videoUrl);
            downloadVideo(videoUrl,fileName);
        }

    }

    private void applyWallpaper(String fileAbsolutePath) {
        boolean isWallpaperSet = LiveWallpaperService.isLiveWallpaperRunning(activity,activity.getPackageName());
        String preLiveWallpaperPath = SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
        // The picker is skipped only when this app's wallpaper service is running and was last
        // given this same file.
        if (isWallpaperSet && TextUtils.equals(fileAbsolutePath,preLiveWallpaperPath)){
            showSetResultDialog(1);
        }else {
            // Switched on before leaving the app and off in the wallpaperLauncher callback.
            AdControl.instance.setBlocking(true);
            // The path is saved before the user confirms, for LiveWallpaperService, which plays the
            // stored file. A later call with the same file skips the picker only if the service is
            // actually running.
            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", fileAbsolutePath);
            // SetWallpaperActivity opens the system live-wallpaper picker for LiveWallpaperService.
            wallpaperLauncher.launch(new Intent(activity, SetWallpaperActivity.class));
        }
    }

    /**
     * Explains the permission before the system asks. Cancelling shows a toast; confirming
     * launches the request, and onPermissionsResult takes over.
     */
    private void requestStoragePermission() {
        if (permissionTipDialog==null){
            permissionTipDialog = new PermissionDialog(activity);
        }
        permissionTipDialog.setCallback(new PermissionCallback() {
            @Override
            public void onCancel() {
                if(mediaType==MediaType.CALL_SHOW){
                    ToastUtil.show("需要授权使用存储权限，才能设置来电秀哦");
                }else if(mediaType==MediaType.WALLPAPER){
                    ToastUtil.show("需要授权使用存储权限，才能设置壁纸哦");
                }else if(mediaType==MediaType.RINGTONE){
                    ToastUtil.show("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }

            @Override
            public void onConfirm() {
                if(permissionLauncher!=null){
                    // Wallpaper also asks for read access; the other types ask only for write
                    // access.
                    if(mediaType==MediaType.WALLPAPER){
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });
                    }else {
                        permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }
        });
        permissionTipDialog.setTipTitle("是否确认开启权限？");
        if (mediaType == MediaType.CALL_SHOW){
            permissionTipDialog.setTipContent("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        }else if (mediaType == MediaType.WALLPAPER){
            permissionTipDialog.setTipContent("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        }else if (mediaType == MediaType.RINGTONE){
            permissionTipDialog.setTipContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }
        // Does not show the dialog a second time while it is already showing.
        if(!permissionTipDialog.isShowing()){
            permissionTipDialog.show();
        }
    }

    private void showFullScreenVideo(int type) {
        // The type passed here is the PermissionEvent code. The matching PermissionEvent is
        // expected back in onPermissionEvent.
        FullScreenVideoPresenter.getInstance(activity).showFullScreenVideo(activity,type);
    }
    /**
     * 恢复播放位置
     */
    private void restorePosition() {
        if (initialIndex == 0) {
            // 直接播放第一个视频
            setLoadingState(true);
            playVideo(0);
        } else {
            viewPager.setCurrentItem(initialIndex,false);
        }
    }

    private boolean isActivityInvalid() {
        return activity == null || activity.isDestroyed()|| activity.isFinishing();
    }

    /**
     * Shows the loading animation and plays whatever page currentPosition points at.
     */
    private void playCurrent() {
            setLoadingState(true);
            playVideo(currentPosition);
    }

    /**
     * Does nothing while AdReadiness is not ready. Either button leads on to the guides: cancel at
     * once, confirm after SetPermissActivity returns through settingsLauncher.
     */
    private void showOpenPermissDialog() {
        if(!AdReadiness.isReady()){
            return;
        }
        if (openPermissDialog == null){
            openPermissDialog = OpenPermissDialog.newInstance();
            openPermissDialog.showWithAgreement(getChildFragmentManager(),"OpenPermissDialog",null);
        }else{
            if (!openPermissDialog.isShowing()) {
                openPermissDialog.showWithAgreement(getChildFragmentManager(),"OpenPermissDialog",null);
            }
        }
        openPermissDialog.setListener(new PermissionCallback(){
            @Override
            public void onCancel() {
                Log.e("","");
                showCallShowGuide();
            }

            @Override
            public void onConfirm() {
                settingsLauncher.launch(new Intent().setClassName(activity, "com.garrilix.show.video.ui.activity.SetPermissActivity"));
            }
        });

    }

    /**
     * The result code is ignored; the guide follows whatever the user did in the settings screen.
     */
    private void onSettingsResult(ActivityResult result) {
            showCallShowGuide();
    }

    /**
     * Continues only if every requested permission was granted. An empty map counts as granted.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        boolean allGranted = true;
        for (Boolean isGranted : permissions.values()) {
            if (!isGranted) {
                allGranted = false;
                break;
            }
        }

        if (allGranted){
            if(mediaType==MediaType.CALL_SHOW){
                prepareCallShow();
            }else if(mediaType==MediaType.WALLPAPER){
                prepareWallpaper();
            }else if(mediaType==MediaType.RINGTONE && Settings.System.canWrite(activity)){
                prepareRingtone();
            }else if(mediaType==MediaType.RINGTONE){
                AdControl.instance.setBlocking(true);
                Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, selfPackageUri);
                writeSettingsLauncher.launch(intent);
            }
        }else {
            if(mediaType==MediaType.CALL_SHOW){
                ToastUtil.show("需要授权使用存储权限，才能设置来电秀哦");
            }else if(mediaType==MediaType.WALLPAPER){
                ToastUtil.show("需要授权使用存储权限，才能设置壁纸哦");
            }else if(mediaType==MediaType.RINGTONE){
                ToastUtil.show("需要授权使用存储权限，才能设置铃声哦");
            }
        }

    }

    /**
     * Does nothing while the interaction-ad switch is off. The manager instance is fetched once
     * and kept.
     */
    private void loadCpAd() {
        if(!AdConfig.config.isSsp_cp_switch())return;
        if (cpAdManager == null) {
            cpAdManager = CpAdManager.getInstance(activity);
        }
        cpAdManager.showInteractionAd(activity, 1005);
    }

    @Override
    public void onSetClicked(int type, VideoTypeListBean.Result.Data.Data_2 videoBean) {
        currentBean = videoBean;
        if(type==0){
            this.mediaType = MediaType.CALL_SHOW;
        }else if(type==1){
            this.mediaType = MediaType.WALLPAPER;
        }else if(type==2){
            this.mediaType = MediaType.RINGTONE;
        }
        showRewardTips();
    }

    /**
     * Shown once per install: the flag is stored before the guide appears. Outside touches are
     * blocked, and dismissing it goes on to the wallpaper guide.
     */
    private void showCallShowGuide() {
        if (isActivityInvalid() || viewPager == null|| isGuideShowing) return;
        //来电秀操作指引
        if(SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2",false)){
            return;
        }
        isGuideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setOverlayTarget(true);
        builder.setOutsideTouchable(false);
        builder.setAlpha(180);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                isGuideShowing = false;
                showWallpaperGuide();
            }
            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new GuideOverlay(activity,0));
        Guide guide = builder.createGuide();
        SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_2",true);
        guide.show(activity);
    }

    /**
     * Second one-time guide, shown after the call-show guide is dismissed. Unlike the first, a
     * touch outside the overlay is allowed.
     */
    private void showWallpaperGuide() {
        if (isActivityInvalid() || viewPager == null|| isGuideShowing) return;
        //壁纸操作指引
        if(SpHelper.INSTANCE.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3",false)){
            return;
        }
        isGuideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setOverlayTarget(true);
        builder.setOutsideTouchable(true);
        builder.setAlpha(180);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                isGuideShowing = false;
            }
            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new GuideOverlay(activity,1));
        Guide guide = builder.createGuide();
        SpHelper.INSTANCE.putBoolean("KEY_CALL_SHOW_SET_GUIDE_3",true);
        guide.show(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent permissionEvent) {
        if (isActivityInvalid() || permissionEvent == null || !asked) return;
        asked = false;
        if(permissionEvent.getEventType()==PermissionEvent.WALLPAPER){
            if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                prepareWallpaper();
            }else {
                requestStoragePermission();
            }

        }else  if(permissionEvent.getEventType()==PermissionEvent.RINGTONE){
            if (Settings.System.canWrite(activity)
                    &&ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                prepareRingtone();
            }else {
                requestStoragePermission();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent continueEvent) {
        // Only events of type 5000 are handled, after this screen's showRewardAd asked for one
        // (that is the value it passes), so other ContinueEvents are ignored.
        if(continueEvent==null||continueEvent.getType()!=5000||!asked)return;
        if (isActivityInvalid()) return;
        // asked is cleared here only for call show. For wallpaper and ringtone it stays set, so
        // that onPermissionEvent accepts the event after the full-screen video.
        if(continueEvent.getMediaType()==MediaType.CALL_SHOW){
            asked = false;
            // Without every permission PermissionHelper checks, call show is not prepared; the
            // open-permission dialog and the guides follow instead.
            if (!PermissionHelper.getInstance().hasAllPermissions(activity)){
                showOpenPermissDialog();
            }else {
                PhoneListenerService.initSystemCallCore();
                if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    prepareCallShow();
                }else {
                    requestStoragePermission();
                }
            }
        }else if(continueEvent.getMediaType()==MediaType.WALLPAPER){
            showFullScreenVideo(PermissionEvent.WALLPAPER);

        }else if(continueEvent.getMediaType()==MediaType.RINGTONE){
            showFullScreenVideo(PermissionEvent.RINGTONE);
        }
    }

    /**
     * Sets asked before the reward video opens, so that the ContinueEvent it produces is handled
     * here. mediaType goes to the presenter, and onContinueEvent branches on the event's media
     * type.
     */
    private void showRewardAd() {
        if(isActivityInvalid()){
            return;
        }
        // 激励视频关闭后以类型 5000 的 ContinueEvent 回调
        asked = true;
        BaseRewardPresenter rewardPresenter = RewardVideoPresenter.getInstance(activity);
        rewardPresenter.setTaskInfo(mediaType,"","");
        rewardPresenter.setListener(null);
        rewardPresenter.showRewardVideo(5000,activity);

    }
}
