/*
 * Shows a growth-tools card built from the GrowToolsBean that GrowToolsViewModel publishes,
 * requesting it when the view is created and again on refresh. The layout starts hidden inside an
 * ExposureView and appears only when a non-null bean arrives; a null bean or any error hides it.
 * tipsContent holds the current tip text and is sent as button_state with both the exposure and
 * click tracking events. Color strings from the bean are parsed defensively, so a bad value is
 * logged and the view keeps its prior styling.
 */
package com.ixvono.growth.floors

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowToolsLayoutBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.view.ExposureListener
import com.obdanor.view.ExposureView
import com.meltatix.utils.AccessibilityChecker
import com.ixvono.growth.entity.GrowToolsBean
import com.ixvono.growth.viewModel.GrowToolsViewModel
import logging.Logger2
import android.graphics.drawable.GradientDrawable
import v4.ViewBackgroundUtils

internal class JmGrowthToolsFloor : JmFloorBaseView() {

    /**
     * Assigned in createContentView; the observers, listener and onDestroyView all assume it is
     * set.
     */
    private lateinit var binding: FloorGrowToolsLayoutBinding

    private val viewModel by viewModels<GrowToolsViewModel>()
    /**
     * Reset to empty on each view creation and each bind, so a bean without tip text tracks an
     * empty state instead of the previous tip.
     */
    private var tipsContent = ""

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment can outlive its view, so a recreated view must not report the old tip text.
        tipsContent = ""
        // Hidden at first so that no empty card shows before the view model delivers a bean.
        binding = FloorGrowToolsLayoutBinding.inflate(inflater, container, false).apply { root.isGone = true }
        val exposureView = ExposureView(requireContext())
        exposureView.addView(binding.root)
        // Exposure is judged relative to the activity's floor dispatcher view.
        exposureView.prentView = requireActivity().findViewById<View>(R.id.mtt_floor_dispatcher)
        exposureView.attachExposureListener(object : ExposureListener {
            override fun onExposure() {
                trackExposure()
            }
        })

        // The request is issued before the observers attach; LiveData hands its latest value to a
        // new observer, so an early result is not lost.
        initData()
        observeData()
        return exposureView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? ExposureView)?.release()
        // Also covers the case where the listener never removed itself because the divider never
        // got a nonzero width.
        binding.dividerView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    private fun trackExposure() {
        JdmaTracker.sendExposureWithPage(
            context, "App_DaChengzhang_price_Expo",
            JdmaTracker.toParamArray(TrackParam.of("button_state", tipsContent)),
            "AppforC_ChengZhang_ShouYe_PageView", null)
    }

    private fun initData() {
        viewModel.requestToolList()
    }

    private fun observeData() {
        binding.dividerView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)

        // Tied to viewLifecycleOwner, so these observers stop at onDestroyView and are added
        // afresh with the next view.
        viewModel.toolListLiveData.observe(viewLifecycleOwner) { bean ->
            if (bean != null) {
                binding.root.isVisible = true
                bindBean(bean)
            } else {
                binding.root.isGone = true
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.root.isGone = true
        }
    }

    // 测量到分隔视图宽度后，限制提示文字的最大宽度
    private var preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Before layout the measured width is 0 and the listener keeps waiting; once the
            // divider measures, for example, 320 px, tips gets maxWidth 320 and the listener
            // removes itself.
            if ((binding.dividerView?.measuredWidth ?: 0) > 0) {
                binding.tips?.maxWidth = binding.dividerView?.measuredWidth ?: 0
                binding.dividerView?.viewTreeObserver?.removeOnPreDrawListener(this)
            }
            // Returning true lets the current frame draw.
            return true
        }
    }

    private fun bindBean(toolBean: GrowToolsBean) {
        binding.title.setTextStroke(1.2f)
        binding.title.text = toolBean.name
        binding.labelText.text = toolBean.desc
        tipsContent = ""

        //跳转按钮
        if (toolBean.operateName.isNotEmpty()) {
            binding.jumpButton.isVisible = true
            binding.jumpButton.text = toolBean.operateName
            binding.jumpButton.setTextStroke(1.1f)
            // Gradient runs from white on the left to operateBaseColor on the right, with 15 dp
            // corners.
            binding.jumpButton.applyBackgroundColor(toolBean.operateBaseColor, 15f)
            binding.jumpButton.applyTextColor(toolBean.operateColor)

            binding.jumpButton.setOnClickListener {
                onJumpClick(toolBean, it)
            }
        } else {
            binding.jumpButton.isGone = true
        }

        //提示
        if (toolBean.contentPicUrl.isNotEmpty() || toolBean.content.isNotEmpty()) {
            binding.tipsLayout.isVisible = true
            binding.tipsLayout.applyBackgroundColor(toolBean.contentBaseColor , 4f)
            if (toolBean.contentPicUrl.isNotEmpty()) {
                loadImage(binding.icon, toolBean.contentPicUrl)
                binding.icon.isVisible = true
            } else {
                binding.icon.isGone = true
            }

            if (toolBean.content.isNotEmpty()) {
                tipsContent = toolBean.content

                binding.tips.text = toolBean.content
                binding.tips.isVisible = true
                binding.tips.applyTextColor(toolBean.contentColor)
            } else {
                binding.tips.isGone = true
            }
        } else {
            binding.tipsLayout.isGone = true
        }

        // The tool image is independent of the tip row and the button.
        if (toolBean.toolPicUrl.isNotEmpty()) {
            binding.image.isVisible = true
            loadImage(binding.image, toolBean.toolPicUrl)
        } else {
            binding.image.isGone = true
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        // Uses CenterCrop, and the same default drawable serves as both placeholder and error
        // image.
        Glide.with(imageView.context)
                .load(url)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .placeholder(R.drawable.mtt_app_default_image_avatar_fall)
                .error(R.drawable.mtt_app_default_image_avatar_fall)
                .into(imageView)
    }

    private fun onJumpClick(toolBean: GrowToolsBean, view: View) {
        if(AccessibilityChecker.isEnabled()) return
        // The click is tracked before navigation, using the tipsContent from the latest bind.
        trackClick()
        openUrl(toolBean.operateUrl)
    }

    private fun openUrl(url: String) {
        MutualRouter.resolve(context, url, true, true)
    }

    private fun trackClick() {
        JdmaTracker.sendEventWithPageParams(
            context, "App_Dachengzhang_price_Click",
            JdmaTracker.toParamArray(TrackParam.of("button_state", tipsContent)),
            "AppforC_ChengZhang_ShouYe_PageView", null
        )
    }

    /**
     * Used for both the button (15 dp) and the tip row (4 dp); the radius is converted from dp to
     * px.
     */
    private fun View.applyBackgroundColor(colorStr: String, radius: Float) {
        try {
            // Both exceptions that parsing can raise are caught, so a malformed color string from
            // the bean leaves this view's background unchanged instead of failing the whole bind.
            ViewBackgroundUtils.setGradientBackground(
                this,
                0,
                Color.parseColor("#ffffff"),
                Color.parseColor(colorStr),
                DensityUtils.dp2px(this@JmGrowthToolsFloor.context, radius),
                GradientDrawable.Orientation.LEFT_RIGHT,
                null
            )
        } catch (e: StringIndexOutOfBoundsException) {
            Logger2.logInfo("color parse failed with color string = $colorStr")
        } catch (e: IllegalArgumentException) {
            Logger2.logInfo("color parse failed with color string = $colorStr")
        }
    }

    private fun TextView.applyTextColor(colorStr:String) {
        try {
            // As with the background, a bad color string only logs and keeps the current text
            // color.
            setTextColor(Color.parseColor(colorStr))
        } catch (e: StringIndexOutOfBoundsException) {
            Logger2.logInfo("color parse failed with color string = $colorStr")
        } catch (e: IllegalArgumentException) {
            Logger2.logInfo("color parse failed with color string = $colorStr")
        }
    }

    /**
     * The observers are already attached, so the refreshed result flows through the same bindBean
     * path.
     */
    override fun onRefresh() {
        initData()
    }
}
