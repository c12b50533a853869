/*
 * Renders a new-merchant progress card: a header with shop level and days left, a three-step
 * progress bar, and a reward-packet panel. Callers set tracking data with setTrackData, then call
 * setData with a StepViewBean. setData records an exposure event, fills the header, and then hands
 * off to bindStepProgress and bindRewardPacket. All state lives in the inflated binding, so each
 * setData call resets or overwrites the views it controls. The only other field is trackInfo.
 */
package com.jd.jm.workbench.floor.view.newmerchant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.jd.extension.setSizePx
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.LayoutNewmerchantstepsviewBinding
import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.NewShopTaskStepsStatus
import com.jd.jm.workbench.entity.StepViewBean
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils
import kotlin.text.startsWith

/**
 * 新店任务阶段及任务详情
 */

@SuppressLint("CheckResult")
class NewMerchantStepsView : ConstraintLayout {

    /**
     * Optional tracking context. When it is null, setData skips the exposure event and the button
     * click is still tracked.
     */
    var trackInfo: TrackData? = null

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Declared above the init block so that the binding is inflated, and attached to this layout,
     * before init touches its views. Kotlin runs property initializers and init blocks in textual
     * order.
     */
    var binding: LayoutNewmerchantstepsviewBinding =
        LayoutNewmerchantstepsviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Applies the stroke to both titles. It also loads the default step4 image with only its top
     * corners rounded by 8dp.
     */
    init {
        binding.tvNewStepsTitle.setTextStroke(1.1f)
        binding.tvRewardTitle.setTextStroke(1.1f)
        // 默认加载 step4 图标
        Glide.with(context)
            .load(R.drawable.icon_workbench_staging_step_default)
            .transform(RoundedTopCornersTransformation(DensityUtils.dp2px(context, 8f).toFloat()))
            .into(binding.iconStep4)
    }

    /**
     * Converts dp to px using the current display density, then writes the margins back through
     * layoutParams so that a new layout pass picks them up. For example, at density 2.0, (62, 24)
     * becomes a start margin of 124px and an end margin of 48px.
     */
    private fun setIconMargins(startDp: Int, endDp: Int) {
        val layoutParams =
            binding.stepRelativeLayout.layoutParams as MarginLayoutParams
        val startPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            startDp.toFloat(), resources.displayMetrics
        ).toInt()

        val endPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            endDp.toFloat(), resources.displayMetrics
        ).toInt()

        layoutParams.marginStart = startPx
        layoutParams.marginEnd = endPx

        binding.stepRelativeLayout.layoutParams = layoutParams

    }

    /**
     * Binds the reward panel. Each icon's visibility follows its bean flag. The step4 block is
     * shown only when both rewardPacketUp and rewardPacketUpDesc are non-blank.
     */
    private fun bindRewardPacket(data: StepViewBean) {
        if (data.rewardPacketIsShowUp) {
            binding.iconStep3.visibility = View.VISIBLE
        } else {
            binding.iconStep3.visibility = View.GONE
        }
        if (data.packetIsShowUp) {
            binding.iconStep2.visibility = View.VISIBLE
        } else {
            binding.iconStep2.visibility = View.GONE
        }

        // If either text is blank, iconStep1 is hidden along with layoutStep4, so a half-filled
        // reward row never shows.
        if (FormatUtils.isNullOrBlank(data.rewardPacketUpDesc) || FormatUtils.isNullOrBlank(
                data.rewardPacketUp
            )
        ) {
            binding.layoutStep4.visibility = View.GONE
            binding.iconStep1.visibility = View.GONE
        } else {
            binding.layoutStep4.visibility = View.VISIBLE
            binding.iconStep1.visibility = View.VISIBLE
            binding.textBold4.text = data.rewardPacketUp
            binding.textMeta8.text = data.rewardPacketUpDesc
        }
        // 回显红包
        val url = data.packetCountOrUrl
        // packetCountOrUrl holds either an image URL or plain text. A value starting with "http"
        // is loaded as an image into iconStep6. Anything else, such as "3", is shown as text in
        // textBold3 next to iconStep5.
        if (url.startsWith("http")) {
            binding.iconStep6.visibility = View.VISIBLE
            binding.textBold3.visibility = View.GONE
            binding.iconStep5.visibility = View.GONE
            binding.clIconOrTextLay.setSizePx(DensityUtils.dp2px(binding.iconStep6.context, 15f))
            binding.clIconOrTextLay.setSizePx(DensityUtils.dp2px(binding.iconStep6.context, 12f))
            // 需要使用Glide加载
            Glide.with(binding.iconStep6.context)
                .load(url)
                .into(binding.iconStep6)
        } else {
            // 一个数字
            binding.textBold3.visibility = View.VISIBLE
            binding.iconStep5.visibility = View.VISIBLE
            binding.textBold3.text = url
            binding.clIconOrTextLay.setSizePx(DensityUtils.dp2px(binding.textBold3.context, 9f))
            binding.clIconOrTextLay.setSizePx(DensityUtils.dp2px(binding.textBold3.context, 6f))
            binding.iconStep6.visibility = View.GONE
        }

        // The reward title goes through Html.fromHtml, so any markup in the text is rendered
        // rather than shown literally.
        binding.tvRewardTitle.text = Html.fromHtml(data.rewardTitle)
        binding.textMeta6.text = data.packetType
        binding.textMeta5.text = data.packetDesc
        binding.textMeta4.text = data.btnText
        // Clicking the button routes to operationLink, then sends a click event tagged with the
        // current phase.
        binding.textMeta4.setOnClickListener {
            MutualRouter.resolve(it.context, data.operationLink, true, true)
            JdmaTracker.sendEventWithPageParams(
                it.context,
                "target_ad_link_click",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "businessFieldCode",
                        PinUserCache.getInstance5().currentRoleUserInfo.masterFlag
                    ),
                    TrackParam.of("shopPlatform", "APP"),
                    TrackParam.of("new_vender_phase", data.curPhaseId)
                ),
                "jmapp_cshophomepage",
                null
            )
        }

    }

    /**
     * Maps the first three entries of the list to the three step titles and their dividers.
     * Entries beyond index 2 are ignored.
     */
    private fun bindStepProgress(data: List<NewShopProcessEntity>) {
        // With fewer than three steps, the footer is hidden and nothing else is bound, so the
        // titles and dividers keep their previous state.
        if (data.size < 3) {
            binding.footerLayout.visibility = View.GONE
            return
        }
        // This visibility is provisional. The third step's status decides the footer's final
        // visibility below.
        binding.footerLayout.visibility = View.VISIBLE
        // 等待完成
        binding.dividerStep3.setTotalWidth(DensityUtils.dp2px(binding.dividerStep3.context, 26f))
        binding.dividerStep3.setGradient(
            intArrayOf(
                Color.parseColor("#FFADB8FC"),
                Color.parseColor("#ADC7FC"),
                Color.parseColor("#00ADB8FC")
            ), floatArrayOf(
                0f, 0.6f, 0.97f
            )
        )
        // First step: dividerStep4 runs in one of two modes. In progress, it shows its image,
        // widens to 64dp, and uses a four-stop gradient. Otherwise it is marked completed at 26dp
        // with three stops. Only these two states exist for this step.
        data[0].apply {
            binding.titleStep1.setData(this)
            if (this.stepStatus == NewShopTaskStepsStatus.IN_PROGRESS) {
                binding.dividerStep4.markInProgress()
                binding.dividerStep4.showImage()
                binding.dividerStep4.setTotalWidth(DensityUtils.dp2px(this@NewMerchantStepsView.context, 64f))
                binding.dividerStep4.setGradient(
                    intArrayOf(
                        Color.parseColor("#003768FA"),
                        Color.parseColor("#FF3768FA"),
                        Color.parseColor("#FF374EFA"),
                        Color.parseColor("#FFAF03FF")
                    ), floatArrayOf(
                        0f, 0.25f, 0.3f, 0.97f
                    )
                )
                // The wider in-progress divider is paired with a larger start margin on
                // stepRelativeLayout. The 62/24 and 24/24 margins are switched together with the
                // divider width.
                setIconMargins(62, 24)
            } else {
                binding.dividerStep4.markCompleted()
                binding.dividerStep4.hideImage()
                binding.dividerStep4.setTotalWidth(DensityUtils.dp2px(this@NewMerchantStepsView.context, 26f))
                binding.dividerStep4.setGradient(
                    intArrayOf(
                        Color.parseColor("#003768FA"),
                        Color.parseColor("#FF3768FA"),
                        Color.parseColor("#FF374EFA")
                    ), floatArrayOf(
                        0f, 0.6f, 0.97f
                    )
                )
                setIconMargins(24, 24)

            }
        }
        // Second step: three states. In progress shows the image and a gradient. Completed and not
        // started both hide the image and differ only in the mark.
        data[1].apply {
            binding.titleStep2.setData(this)
            if (this.stepStatus == NewShopTaskStepsStatus.IN_PROGRESS) {
                binding.dividerStep1.showImage()
                binding.dividerStep1.markInProgress()
                binding.dividerStep1.setGradient(
                    intArrayOf(
                        Color.parseColor("#FF3768FA"),
                        Color.parseColor("#FF374EFA"),
                        Color.parseColor("#FFAF03FF")
                    ), floatArrayOf(
                        0f, 0.3f, 0.97f
                    )
                )
            } else {
                // In the non-in-progress branches, no gradient is set, so dividerStep1 keeps
                // whatever gradient an earlier call gave it.
                if (this.stepStatus == NewShopTaskStepsStatus.COMPLETED) {
                    binding.dividerStep1.markCompleted()
                    binding.dividerStep1.hideImage()
                } else {
                    binding.dividerStep1.markNotStarted()
                    binding.dividerStep1.hideImage()
                }
            }
        }
        // Third step: same three-state mapping as the second step. This step also sets the
        // footer's final visibility.
        data[2].apply {
            binding.titleStep3.setData(this)
            if (this.stepStatus == NewShopTaskStepsStatus.IN_PROGRESS) {
                binding.dividerStep2.showImage()
                binding.dividerStep2.markInProgress()
                binding.dividerStep2.setGradient(
                    intArrayOf(
                        Color.parseColor("#FF3768FA"),
                        Color.parseColor("#FF374EFA"),
                        Color.parseColor("#FFAF03FF")
                    ), floatArrayOf(
                        0f, 0.3f, 0.97f
                    )
                )
                // The footer is visible for in-progress and not-started, and hidden only when the
                // third step is completed.
                binding.footerLayout.visibility = View.VISIBLE
            } else {
                if (this.stepStatus == NewShopTaskStepsStatus.COMPLETED) {
                    binding.dividerStep2.markCompleted()
                    binding.dividerStep2.hideImage()
                    binding.footerLayout.visibility = View.GONE
                } else {
                    binding.dividerStep2.markNotStarted()
                    binding.dividerStep2.hideImage()
                    binding.footerLayout.visibility = View.VISIBLE
                }

            }
        }

    }

    /**
     * Entry point for binding a StepViewBean. The order is exposure tracking, then the header,
     * then step progress, then the reward panel.
     */
    fun setData(data: StepViewBean) {
        // The exposure uses the current time as its identifier. The phase defaults to "common" and
        // the business code defaults to an empty string when their sources are null.
        trackInfo?.expoTracker?.trackExposure(
            binding.threeStepsBenefit,
            "target_ad_link_exposure",
            "",
            System.currentTimeMillis().toString(),
            -1,
            mapOf(
                "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                "shopPlatform" to "App",
                "new_vender_phase" to (trackInfo?.phaseId ?: "common"),
            )
        )
        // Html.fromHtml renders any markup in the title.
        binding.tvNewStepsTitle.text = Html.fromHtml(data.title)
        // Every optional header view is hidden first. This way, a rebind with fewer fields does
        // not leave views from an earlier call visible.
        binding.textMeta3.visibility = View.GONE
        binding.textBold2.visibility = View.GONE
        binding.textMeta1.visibility = View.GONE
        binding.textBold1.visibility = View.GONE
        binding.bottomDivider.visibility = View.GONE
        binding.textMeta2.visibility = View.GONE
        binding.arrowIcon.visibility = View.GONE
        // A non-blank shopLevel shows the level label and arrow, and makes separatorView open the
        // growth page.
        if (!FormatUtils.isNullOrBlank(data.shopLevel)) {
            binding.arrowIcon.visibility = View.VISIBLE
            // Picks one of two growth-page addresses depending on whether EnvHelper reports
            // prepare state 0.
            val url = if (EnvHelper.getPrepareState(context) == 0) {
                "https://growth.shop-test.example/#/pages/shopGrowth/index"
            } else {
                "https://portal.shop.example/growth/#/pages/shopGrowth/index"
            }
            binding.separatorView.setOnClickListener {
                MutualRouter.resolve(context, url, true, true)
            }
            binding.textMeta1.visibility = View.VISIBLE
            binding.textBold1.visibility = View.VISIBLE
            // The level is prefixed with "L", so shopLevel "3" is displayed as "L3".
            binding.textBold1.text = "L${data.shopLevel}"
        }
        if (!FormatUtils.isNullOrBlank(data.taskDaysLeft)) {
            binding.textMeta3.visibility = View.VISIBLE
            binding.textBold2.visibility = View.VISIBLE
            binding.textMeta2.visibility = View.VISIBLE
            binding.textBold2.text = data.taskDaysLeft
        }
        // The divider appears only when both header items are shown. For example, shopLevel "3"
        // with taskDaysLeft "5" shows "L3", "5" and the divider. With taskDaysLeft blank, only
        // "L3" and the arrow appear.
        if (!FormatUtils.isNullOrBlank(data.taskDaysLeft) && !FormatUtils.isNullOrBlank(data.shopLevel)) {
            binding.bottomDivider.visibility = View.VISIBLE
        }
        // Runs after the header. If the list has fewer than three entries, bindStepProgress only
        // hides the footer and returns, while the reward panel is still bound.
        bindStepProgress(data.stepProcessEntityList)
        bindRewardPacket(data)
    }

    /**
     * Must be called before setData for the exposure event in setData to be sent.
     */
    fun setTrackData(trackData: TrackData) {
        this.trackInfo = trackData
    }

}
