/*
 * Shows a strip of announcement notices that cycles through its entries in a ViewFlipper.
 * createContentView starts the data request, inflates the layout and hooks a listener onto the
 * flipper's in-animation. Each list the view model emits is then rebuilt into flipper pages, and
 * each page is tagged with its MaterialDTO. Taps on the text or the image open the item's link
 * through the "openUrl" route. Exposures are reported for the first page and for each page that
 * flips in. Lifecycle callbacks pause or resume flipping, and onRefresh re-requests data that
 * returns through the same observer.
 */
package com.ixvono.growth.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowAnnouncementLayoutBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.viewModel.GrowAnnouncementViewModel
import com.ixvono.growth.viewModel.MaterialDTO
import org.json.JSONObject

class JmGrowAnnouncementFloor : JmFloorBaseView() {

    private lateinit var binding: FloorGrowAnnouncementLayoutBinding
    val viewModel: GrowAnnouncementViewModel by viewModels()

    var displayedTexts = HashSet<String>()

    // 埋点页面参数
    val pageName = "AppforC_ChengZhang_DaChengZhangShouYe_PageView"


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Issuing the request before the observer exists loses nothing, because LiveData hands its
        // latest value to an observer once that observer becomes active.
        viewModel.requestAnnouncement() // 拉取数据
        binding = FloorGrowAnnouncementLayoutBinding.inflate(inflater, container, false)
        // This must follow inflate, since it reads vfContent's in/out animations to attach the
        // listeners.
        binding.vfContent.setupFlipper()
        // Builds a one-key JSON object from the link; for example a link a"b becomes
        // {"url":"a\"b"}, and a null link is templated to the text "null".
        fun onNoticeClick(item: MaterialDTO, floor: JmGrowAnnouncementFloor, view: View) {
            // The link is quoted as a JSON string value before it is put into the parameters.
            val params =
                "{\"url\":${JSONObject.quote("${item.link}")}}"
            // A record built from the builder's defaults, with no fields set, accompanies every
            // route call here.
            val record = MutualRecord.newBuilder().build()
            MutualRouter.openWithParams(context, "openUrl", params, record)
            // 点击埋点
            JdmaTracker.sendEventWithPageParams(
                activity,
                "AppforC_ChengZhang_DaChengZhangShouYe_TongZhiLan_Click",
                JdmaTracker.toParamArray(
                    TrackParam.of("clerk ", item.text),
                    TrackParam.of("url", item.link),
                    TrackParam.of("pos", item.positionNum)
                ),
                pageName,
                null
            )
        }

        fun onImageClick(item: MaterialDTO, floor: JmGrowAnnouncementFloor, view: View) {
            val params =
                "{\"url\":${JSONObject.quote("${item.link}")}}"
            val record = MutualRecord.newBuilder().build()
            MutualRouter.openWithParams(context, "openUrl", params, record)
        }
        // Every emission replaces all pages, so a refresh never appends duplicates of earlier
        // notices.
        viewModel.announcements.observe(viewLifecycleOwner, Observer { list ->
            // 清空旧数据
            displayedTexts.clear()
            // Flipping is stopped before children are removed so the auto-advance does not run
            // against a half-rebuilt set of pages.
            binding.vfContent.stopFlipping() // 停止自动切换
            binding.vfContent.removeAllViews()
            binding.vfContent.clearAnimation()
            list.forEach { item ->
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.jmgrowth_notice_content, null)
                val tvContent = itemView.findViewById<TextView>(R.id.tv_floor_content)
                val content = item.text?.trim()
                // 展示内容
                tvContent.text = content
                tvContent.setOnClickListener {
                    onNoticeClick(item, this, it)
                }
                binding.ivImage.setOnClickListener {
                    // The image listener resolves the page shown at click time, so it opens
                    // whichever notice is visible, not the item from this loop pass.
                    val shown = binding.vfContent.currentView?.getTag(R.layout.jmgrowth_notice_content) as? MaterialDTO
                    if (shown != null) onImageClick(shown, this, it)
                }
                // The layout id serves only as a unique tag key; the exposure code and the image
                // click read the item back through it.
                itemView.setTag(R.layout.jmgrowth_notice_content, item) // 用于动画监听事件打点
                binding.vfContent.addView(itemView)
            }
            (binding.vfContent.currentView?.getTag(R.layout.jmgrowth_notice_content) as? MaterialDTO)?.let {
                // The first page appears without an in-animation, so its exposure is sent here;
                // for three items, item 0 is reported here and items 1 and 2 are reported by
                // FlipInListener as they flip in.
                sendExposure(it)
            }
            // 如果只有一条数据，不滚动；多条才滚动
            if (binding.vfContent.childCount == 1) {
                // 不滚动，只显示第一条
            } else if (binding.vfContent.childCount > 1) {
                // An empty list leaves no pages and no flipping, and a single page stays static.
                binding.vfContent.startFlipping()
            }
        })
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // 停止自动滚动
        if (binding.vfContent.childCount > 1) {
            // This uses the same more-than-one-page test as the start paths, so a single static
            // notice is left untouched.
            binding.vfContent.stopFlipping()
        }
    }

    /**
     * Fresh data reaches the observer above, which clears and rebuilds the pages.
     */
    override fun onRefresh() {
        viewModel.requestAnnouncement()
    }

    /**
     * It sends the same event name and parameters as FlipInListener, so the first page and the
     * flipped-in pages are reported alike.
     */
    private fun sendExposure(item: MaterialDTO) {
        JdmaTracker.sendExposureWithPage(
            activity,
            "AppforC_ChengZhang_DaChengZhangShouYe_TongZhiLan_Explore",
            JdmaTracker.toParamArray(
                TrackParam.of("clerk ", item.text),
                TrackParam.of("url", item.link),
                TrackParam.of("pos", item.positionNum)
            ),
            pageName,
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // 恢复自动滚动
        if (binding.vfContent.childCount > 1) {
            // This restarts the auto-advance that onPause stopped, but only when there is more
            // than one page.
            binding.vfContent.startFlipping()
        }
    }

    /**
     * 设置 ViewFlipper 的行为和动画监听
     */
    fun ViewFlipper.setupFlipper() {
        isNestedScrollingEnabled = false
        isFocusable = false
        // The flipper hides its non-shown pages as GONE, and those are skipped in measuring, so
        // its size follows the notice on screen.
        setMeasureAllChildren(false) // 不测量所有子视图

        clearAnimation()
        removeAllViews()


        // These calls assume the layout sets in- and out-animations on the flipper;
        // setAnimationListener replaces any listener attached earlier.
        inAnimation.setAnimationListener(FlipInListener(this, this@JmGrowAnnouncementFloor))
        outAnimation.setAnimationListener(FlipOutListener(this))


    }


    private class FlipInListener(
        private val flipper: ViewFlipper,
        private val floor: JmGrowAnnouncementFloor
    ) : android.view.animation.Animation.AnimationListener {
        override fun onAnimationStart(animation: android.view.animation.Animation) {
            // When the in-animation starts, the flipper has already switched its displayed child,
            // so currentView is the incoming notice.
            if (animation == flipper.inAnimation) {
                val currentView = flipper.currentView
                val tag: Any = currentView.getTag(R.layout.jmgrowth_notice_content)
                if (tag is MaterialDTO) {
                    // 曝光埋点
                    JdmaTracker.sendExposureWithPage(
                        floor.activity,
                        "AppforC_ChengZhang_DaChengZhangShouYe_TongZhiLan_Explore",
                        JdmaTracker.toParamArray(
                            TrackParam.of("clerk ", tag.text),
                            TrackParam.of("url", tag.link),
                            TrackParam.of("pos", tag.positionNum)
                        ),
                        floor.pageName,
                        null
                    )
                }
            }
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation) {
            if (animation == flipper.inAnimation) {

            }
        }

        override fun onAnimationRepeat(animation: android.view.animation.Animation) {
            // 重复动画时不需要特殊处理
        }
    }

    private class FlipOutListener(
        private val flipper: ViewFlipper
    ) : android.view.animation.Animation.AnimationListener {
        override fun onAnimationStart(animation: android.view.animation.Animation) {
            if (animation == flipper.outAnimation) {
            }
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation) {
            if (animation == flipper.outAnimation) {

            }
        }

        override fun onAnimationRepeat(animation: android.view.animation.Animation) {
            // 重复动画时不需要特殊处理
        }
    }
}
