/*
 * Full-screen popup that shows twelve videos of one category at a time in a gallery-style XBanner.
 * Each swipe tap fetches the next category in typeList, and after the last one it wraps to the
 * first and raises the page number. A category that returns no videos is removed, and the next one
 * is fetched at once. Tapping a page opens VideoPlayActivity and closes the popup, and a Lottie
 * guide covers the banner on the first open.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.ResUtil
import unnamed.ResultCallback
import unnamed.SpHelper
import unnamed.ToastUtil
import unnamed.VideoRepository

/**
 * typeList is the caller's own mutable list, so categories removed here as empty are also gone for
 * the caller.
 */
@SuppressLint("ViewConstructor")
class VideoLoopBannerDialog(
    context: Context,
    private val typeList: MutableList<String>
) : FullScreenPopupView(context) {

    /**
     * Holds the last non-empty result and is replaced only together with the banner data, so
     * banner positions index into it.
     */
    private var videoList: List<VideoTypeListBean.Result.Data.Data_2> = arrayListOf()
    /**
     * Starts at -1 so that the first increment selects index 0.
     */
    private var currentIndex = -1
    private var loopCount = 0
    /** Counts the requests; only the latest one's answer is used. */
    private var requestCount = 0

    private lateinit var banner: XBanner

    override fun getImplLayoutId(): Int = R.layout.dialog_video_loop_banner

    override fun onCreate() {
        super.onCreate()
        val lottieSwiperVideo = findViewById<LottieAnimationView>(R.id.lottieSwiperVideo)
        val clBanner = findViewById<ConstraintLayout>(R.id.clBanner)
        banner = findViewById<XBanner>(R.id.xBanner)

        // The flag defaults to true and is set to false right away, so only the first open that
        // reads it shows the guide; later opens show the banner directly.
        if (SpHelper.getBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", true)) {
            lottieSwiperVideo.visibility = View.VISIBLE
            clBanner.visibility = View.GONE
            SpHelper.putBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", false)
        } else {
            lottieSwiperVideo.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }
        lottieSwiperVideo.setOnClickListener { onGuideClick(lottieSwiperVideo, clBanner, it) }
        findViewById<View>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.ivSwiper).setOnClickListener { onSwiperClick(it) }
        getVideoTypeList()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onGuideClick(
        lottieSwiperVideo: LottieAnimationView,
        clBanner: ConstraintLayout,
        it: View,
    ) {
        lottieSwiperVideo.visibility = View.GONE
        clBanner.visibility = View.VISIBLE
    }

    private fun onSwiperClick(view: View) {
        getVideoTypeList()
    }

    private fun getVideoTypeList() {
        // With no categories left, even after every one was removed as empty, a toast is shown and
        // no request is sent.
        if (typeList.size == 0) {
            ToastUtil.showToast(ResUtil.getString(R.string.no_mo_data))
            return
        }
        // 依次切换分类，全部轮完一遍后页码加一
        currentIndex++
        if (currentIndex >= typeList.size) {
            currentIndex = 0
            loopCount++
        }
        val typeId = typeList[currentIndex]
        val request = ++requestCount
        VideoRepository().fetchVideos(
            typeId,
            loopCount.toString(),
            "12",
            ResultCallback { result ->
                // The answer to an earlier request (the swipe button tapped again before it came)
                // is dropped: currentIndex and the banner belong to the latest request.
                if (request != requestCount) return@ResultCallback
                // A null result leaves the banner and both lists unchanged.
                result?.let {
                    val data = it.data.data
                    if (!data.isNullOrEmpty()) {
                        videoList = data
                        // Each BannerItem copies the preview url, the play url and the name, but
                        // only pvurl is read when pages are bound.
                        val bannerItems = mutableListOf<BannerItem>()
                        data.forEachIndexed { _, item ->
                            val bannerItem = BannerItem()
                            bannerItem.pvurl = item.pvurl
                            bannerItem.url = item.url
                            bannerItem.name = item.nm
                            bannerItems.add(bannerItem)
                        }
                        setupBanner(bannerItems)
                    } else {
                        // 当前分类没有数据，移除后请求下一个分类 (the one that moved into its place)
                        typeList.removeAt(currentIndex)
                        // After the removal, the decrement makes the next increment land on the
                        // same index, which now holds the following category. For example,
                        // removing index 2 of 3 leaves index 1, so the next call wraps to 0 and
                        // raises loopCount.
                        currentIndex--
                        getVideoTypeList()
                    }
                }
            })
    }

    /**
     * Autoplay is on only when there is more than one page, so a single item stays still.
     */
    private fun setupBanner(bannerItems: MutableList<BannerItem>) {
        // 启用自动轮播
        banner.setAutoPlayAble(bannerItems.size > 1)
        // 裁剪子View边距（实现画廊效果）
        banner.setIsClipChildrenMode(true)

        banner.setBannerData(R.layout.banner_video_loop, bannerItems)
        // 设置页面切换动画（缩放效果）
        banner.setPageTransformer(Transformer.Scale)
        // Each page loads its image from bannerItems by position, the same list passed to
        // setBannerData, so pages and images line up.
        banner.loadImage { banner, model, view, position ->
            bindBannerPage(bannerItems, banner, model, view, position)
        }

        banner.setOnItemClickListener { banner, model, view, position ->
            onBannerItemClick(
                banner,
                model,
                view,
                position
            )
        }
    }

    // 轮播项点击事件
    private fun onBannerItemClick(
        banner: XBanner?,
        model: Any?,
        view: View?,
        position: Int
    ) {
        // The tapped position is also an index into videoList, built from the same data as the
        // banner, so the video played matches the page tapped.
        VideoPlayActivity.start(context, position, videoList, 1)
        dismiss()
    }

    private fun bindBannerPage(
        bannerItems: MutableList<BannerItem>,
        banner: XBanner?,
        model: Any?,
        view: View,
        position: Int
    ) {
        val url = bannerItems[position].pvurl
        val imageView = view.findViewById<ImageView>(R.id.ivPic)
        ImageLoader.loadRoundImage(context, url, imageView, 24)
    }


}
