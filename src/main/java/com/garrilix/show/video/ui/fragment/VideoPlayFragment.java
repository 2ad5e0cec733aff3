/*
 * Vertical video feed in a ViewPager2 in which one shared VideoView moves into whichever page is
 * selected. initView builds the pager and its adapter, then the player, then the proxy-cache
 * resolver, and loads the first batch of items before starting playback at the "index" argument.
 * Page selection drives startPlay, and scroll state and direction are passed to the proxy
 * resolver. The player pauses and resumes with the fragment, and both the player and the resolver
 * are released in onDestroy.
 */
package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.R;
import com.garrilix.show.video.BaseVideoFragment;
import com.garrilix.show.video.ui.adapter.VideoPlayAdapter;
import com.garrilix.show.video.util.PlayerHelper;
import com.garrilix.show.video.util.VideoDataProvider;
import com.garrilix.show.video.util.VideoManager;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProxyCacheManager;
import unnamed.VideoController;
import unnamed.VideoItem;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;
import xyz.doikki.videoplayer.util.L;

/**
 * 视频播放fragment
 */
public class VideoPlayFragment extends BaseVideoFragment<VideoPlayViewModel> {
    private Activity activity;

    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private VideoView videoPlayer;
    private VideoController videoController;
    /**
     * Position of the page now holding the player; onPageSelected compares against it to skip
     * re-selecting the same page.
     */
    private int currentPosition;
    private int startIndex;
    private  ProxyCacheManager urlResolver;
    private VideoPlayAdapter adapter;
    private List<VideoItem> videoItems = new ArrayList<>();

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The single player is created once, set to loop, and given the controller; startPlay only
        // re-parents it between pages.
        videoPlayer = VideoManager.getInstance().newPlayer(activity);
        videoPlayer.setLooping(true);
        videoPlayer.setRenderViewFactory(TextureRenderViewFactory.create());
        videoController = new VideoController(activity);
        videoPlayer.setVideoController(videoController);
    }

    private void startPlay(int position) {
        // Only the RecyclerView's attached children are searched, and each child's tag must hold
        // its VideoPlayAdapter.ViewHolder. If no attached child matches the position, nothing
        // plays and currentPosition keeps its old value.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            VideoPlayAdapter.ViewHolder viewHolder = (VideoPlayAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                // The player is released and re-prepared before the new URL is set. The URL is
                // resolved through the proxy cache, and the player is inserted at index 0 so it
                // sits beneath the page's other views.
                videoPlayer.release();
                PlayerHelper.prepare(videoPlayer);
                VideoItem videoItem = videoItems.get(position);
                String proxyUrl = urlResolver.getProxyUrl(videoItem.url);
                L.i("startPlay: position: " + position + "  url: " + proxyUrl);
                videoPlayer.setUrl(proxyUrl);
                videoController.attachTo(viewHolder.videoView, true);
                viewHolder.container.addView(videoPlayer, 0);
                //开始播放
                videoPlayer.start();
                currentPosition = position;
                break;
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager2) findViewById(R.id.videoDetailsVp2);
        // Keeps 4 pages on each side of the current one laid out, so more neighbours are already
        // attached when startPlay searches the RecyclerView's children.
        viewPager.setOffscreenPageLimit(4);
        adapter = new VideoPlayAdapter(videoItems);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition;
            private boolean scrollingLeft;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Playback is posted to run after the current layout pass, so the newly selected
                // page's view is attached when startPlay searches for it.
                if (position == currentPosition) return;
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    urlResolver.onPageSettled(currentPosition, scrollingLeft);
                } else {
                    urlResolver.onPageMoving(currentPosition, scrollingLeft);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Records direction only when the page index changes: going from 3 to 2 sets
                // scrollingLeft to true, and going from 2 to 3 sets it to false.
                if (position == lastPosition) return;
                //记录滑动方向
                scrollingLeft = position < lastPosition;
                lastPosition = position;

            }
        });
        //ViewPager2 内部的 RecyclerView
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        initViewPager();
        initPlayer();
        urlResolver = ProxyCacheManager.getInstance(activity);
        // Must run after initViewPager, because loadMoreVideos notifies the adapter created there.
        loadMoreVideos(null);
        if (getArguments() != null) {
            startIndex = getArguments().getInt("index", 0);
        }
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Page 0 is already selected, so onPageSelected would not trigger playback and
                // startPlay is called directly; any other index triggers it through
                // setCurrentItem.
                if (startIndex == 0) {
                    startPlay(0);
                } else {
                    viewPager.setCurrentItem(startIndex, false);
                }
            }
        });
    }
    @Override
    public int layoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        urlResolver.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    public void loadMoreVideos(View view) {
        // With 10 items already loaded and 5 more returned, this notifies an insertion of 5 items
        // starting at position 10.
        int size= videoItems.size();
        videoItems.addAll(VideoDataProvider.loadItems(activity));
        adapter.notifyItemRangeInserted(size,videoItems.size() - size);
    }




}
