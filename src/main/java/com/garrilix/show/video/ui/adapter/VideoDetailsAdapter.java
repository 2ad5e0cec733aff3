/*
 * Binds a list of video items into full-page holders that show a cover, title, song line and
 * collect count, and pass button taps to a VideoActionListener. Binding starts a ProxyCacheManager
 * preload for the item's URL, and detaching a holder cancels by the URL of the item last bound to
 * it. Holder clicks do nothing until AdReadiness.isReady() returns true. The adapter's activity
 * field is copied from the bound holder and is then used by the one-time guide over the set
 * button, which runs after the first bind.
 */
package com.garrilix.show.video.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.bumptech.glide.Glide;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.XVideoView;

import java.util.List;

import unnamed.AdReadiness;
import unnamed.DensityUtil;
import unnamed.GuideComponent;
import unnamed.ProxyCacheManager;
import unnamed.SpHelper;
import unnamed.VideoActionListener;

public class VideoDetailsAdapter extends RecyclerView.Adapter<VideoDetailsAdapter.ViewHolder> {
    private List<VideoTypeListBean.Result.Data.Data_2> dataList;
    private VideoActionListener listener;
    /**
     * Counts guide attempts; it is 0 only until the first bind, so at most one guide is posted per
     * adapter instance.
     */
    private int guideShown;
    /**
     * Null until the first bind, and overwritten from each bound holder; showGuide does nothing
     * while it is null.
     */
    private Activity activity;

    /**
     * The list is stored as given, so getItemCount and binding read the caller's list directly.
     */
    public VideoDetailsAdapter(List<VideoTypeListBean.Result.Data.Data_2> dataList, VideoActionListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Handles its own clicks; data and listener are filled in by onBindViewHolder, so before the
     * first bind listener is null and the button taps report nothing.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public XVideoView videoView;
        public TextView titleView;
        private TextView authorView;
        private TextView setView;
        private TextView wallpaperView;
        private TextView ringView;
        private TextView collectView;
        private ImageView ringOnView;
        public FrameLayout adContainer;
        /**
         * Local collect state, reset from the item's is_store value on each bind; later taps flip
         * only this flag, never the item.
         */
        private boolean collected = false;
        /**
         * Adapter position recorded at bind time; playVideo finds the page to play by it.
         */
        public int position;
        private VideoTypeListBean.Result.Data.Data_2 data;
        private FrameLayout detailsLayout;
        private FrameLayout perLayout;
        private TextView setPreView;
        public FrameLayout container;
        private LottieAnimationView collectAnimView;
        public ImageView thumbView;
        private Animation cycleAnim;
        /**
         * The item view's context cast to Activity, so the constructor throws ClassCastException
         * if the layout was inflated with a non-Activity context.
         */
        private final Activity activity;
        private VideoActionListener listener;

        ViewHolder(View itemView) {
            super(itemView);

            activity = (Activity) itemView.getContext();
            videoView = itemView.findViewById(R.id.tiktok_View);
            // The cover image lives inside the video view, so it is looked up there rather than in
            // the item view.
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = itemView.findViewById(R.id.container);
            detailsLayout = itemView.findViewById(R.id.detailsLay);
            titleView = itemView.findViewById(R.id.videoTitleTv);
            authorView = itemView.findViewById(R.id.videoAuthorTv);
            setView = itemView.findViewById(R.id.videoSetTv);
            wallpaperView = itemView.findViewById(R.id.setWallpaperTv);
            ringView = itemView.findViewById(R.id.setRingTv);
            collectView = itemView.findViewById(R.id.setCollectTv);
            perLayout = itemView.findViewById(R.id.perLay);
            ImageView ringOffView = itemView.findViewById(R.id.ringOffIv);
            ringOnView = itemView.findViewById(R.id.ringOnIv);
            setPreView = itemView.findViewById(R.id.videoSetPreTv);
            collectAnimView = itemView.findViewById(R.id.collectLav);
            adContainer = itemView.findViewById(R.id.ad_express);
            // Lets code that holds only the item view get back to this holder.
            itemView.setTag(this);

            setView.setOnClickListener(this);
            collectView.setOnClickListener(this);
            ringView.setOnClickListener(this);
            wallpaperView.setOnClickListener(this);
            setPreView.setOnClickListener(this);
            videoView.setOnClickListener(this);
            // Built once per holder and reused every time the per-layout is shown. The view shifts
            // up by 60 px and back once per 500 ms, and the infinite repeat count keeps it looping
            // until clearAnimation.
            if (cycleAnim == null) {
                cycleAnim = new TranslateAnimation(0, 0, 0, -60);
                cycleAnim.setInterpolator(new CycleInterpolator(1));
                cycleAnim.setRepeatCount(Animation.INFINITE);
                cycleAnim.setDuration(500);
            }
        }

        /**
         * Shows the Lottie view and plays it once; the end callback hides it again.
         */
        private void playCollectAnimation() {
            if (collectAnimView != null) {
                collectAnimView.setVisibility(View.VISIBLE);
                collectAnimView.playAnimation();
                collectAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hides the animation view only while the activity is still alive;
                        // otherwise the view is left untouched.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            if (collectAnimView != null) {
                                collectAnimView.cancelAnimation();
                                collectAnimView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Every tap is dropped while ads are not ready, including the video tap that toggles
            // the overlays.
            if (!AdReadiness.isReady()) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.setCollectTv) {
                // The icon follows the new state, the animation plays only when the item becomes
                // collected, and the listener receives the new state with the bound item.
                collected = !collected;
                collectView.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
                if (collected) {
                    playCollectAnimation();
                }
                if (listener != null) {
                    listener.onCollectToggled(collected, data);
                }
            } else if (viewId == R.id.setRingTv) {
                if (listener != null) {
                    // The first argument tells the listener which button was pressed: 2 for ring,
                    // 1 for wallpaper and 0 for either set button.
                    listener.onSetClicked(2, data);
                }
            } else if (viewId == R.id.setWallpaperTv) {
                if (listener != null) {
                    listener.onSetClicked(1, data);
                }
            } else if (viewId == R.id.videoSetPreTv || viewId == R.id.videoSetTv) {
                if (listener != null) {
                    listener.onSetClicked(0, data);
                }
            } else if (viewId == R.id.tiktok_View) {
                // Each layout flips its own visibility, so they stay in step only if they start in
                // the same state.
                if (detailsLayout != null) {
                    detailsLayout.setVisibility(detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                if (perLayout != null) {
                    perLayout.setVisibility(perLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The bounce animation follows the per-layout: it loops while that layout is
                    // visible and is cleared when it hides.
                    if (perLayout.getVisibility() == View.VISIBLE) {
                        if (ringOnView != null) {
                            ringOnView.startAnimation(cycleAnim);
                        }
                    } else {
                        if (ringOnView != null) {
                            ringOnView.clearAnimation();
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the item bound to the holder, which stays valid when the list shrank after binding.
        final VideoTypeListBean.Result.Data.Data_2 data = holder.data;
        // Cancels by URL, matching the key that onBindViewHolder passed to preload.
        ProxyCacheManager.getInstance(holder.itemView.getContext())
                .cancel(data.getUrl());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recorded before the empty-URL return, so ad pages are found by their position too.
        holder.position = position;
        // The adapter keeps the activity of the holder bound most recently, and showGuide uses
        // that one.
        activity = holder.activity;
        // The listener is handed over at each bind, so a holder has none until it has been bound
        // once.
        holder.listener = listener;
        final VideoTypeListBean.Result.Data.Data_2 data = dataList.get(position);
        holder.data = data;
        String url = data.getUrl();
        // An item with no URL (an ad's row) gets no preload; its views are cleared, so a recycled
        // holder shows nothing of an earlier item.
        if (TextUtils.isEmpty(url)) {
            Glide.with(activity).clear(holder.thumbView);
            holder.titleView.setText("");
            holder.authorView.setText("");
            holder.collectView.setText("");
            holder.collected = false;
            holder.collectView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.details_icon_collect_default, 0, 0);
            return;
        }
        // Preloads by URL, with the position passed along for ordering.
        ProxyCacheManager.getInstance(activity)
                .preload(url, position);
        // A black placeholder fills the cover until the image at getPvurl loads.
        Glide.with(activity)
                .load(data.getPvurl())
                .placeholder(android.R.color.black)
                .into(holder.thumbView);
        holder.titleView.setText(data.getNm());
        // The count gets a "w" suffix, so a store_num of 12 shows as "12w".
        holder.collectView.setText(data.getStore_num() + "w");
        // Collected only when is_store is exactly "1"; null or any other value gives false.
        holder.collected = TextUtils.equals(data.is_store(), "1");
        holder.collectView.setCompoundDrawablesWithIntrinsicBounds(0, holder.collected ? R.mipmap.details_icon_collect_select : R.mipmap.details_icon_collect_default, 0, 0);
        if (data.getSong() != null) {
            // Joins song name and singer with a full-width colon, so name "A" and singer "B" show
            // "A：B"; with no song the line is cleared.
            holder.authorView.setText(data.getSong().getName() + "：" + data.getSong().getSinger());
        } else {
            holder.authorView.setText("");
        }
        // The set-button guide is only attempted for the first bound item
        if (guideShown == 0) {
            // Incremented before posting, so later binds skip the guide even though it has not run
            // yet.
            guideShown++;
            // Posting runs the guide after the current layout pass, so the set button has its size
            // and place when the guide highlights it.
            holder.setView.post(() -> showGuideForHolder(holder));
        }
    }

    /**
     * Passes the holder's set button to showGuide as the view to highlight.
     */
    private void showGuideForHolder(ViewHolder holder) {
        TextView setView = holder.setView;
        showGuide(setView);
    }

    private void showGuide(View anchorView) {
        SpHelper spHelper = SpHelper.INSTANCE;
        // Missing flag reads as false, so the guide shows on the first run.
        boolean checked = spHelper.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);
        if (!checked && activity != null) {
            GuideBuilder guideBuilder = new GuideBuilder();
            guideBuilder.setTargetView(anchorView);
            guideBuilder.setAlpha(180);
            // Highlight padding is 25 dp converted to pixels for the current screen.
            guideBuilder.setHighTargetPadding(DensityUtil.dp2px(activity, 25.0F));
            guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    // Dismissing the guide clicks the set button, which goes through the holder's
                    // onClick and reports code 0 if ads are ready.
                    anchorView.performClick();
                }
            });
            guideBuilder.addComponent(new GuideComponent());
            final Guide guideView = guideBuilder.createGuide();
            // The flag is stored before show is called, so the guide is not offered again even if
            // showing it fails.
            spHelper.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
            guideView.show(activity);
        }
    }
}
