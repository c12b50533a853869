package com.jd.jm.workbench.floor.view.newmerchantthree.step

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.LayoutNewMerchantThreeStepViewBinding
import com.jd.jm.workbench.entity.StepDataViewBean
import com.jd.jm.workbench.entity.StepProcessEntity
import com.jd.jm.workbench.entity.ThreeStepMerchantStageStatus
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

@SuppressLint("CheckResult")
class ThreeStepMerchantStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attachToRoot set to true, so the layout's views become
     * direct children of this ConstraintLayout.
     */
    var binding: LayoutNewMerchantThreeStepViewBinding

    /**
     * Per-step views (icon, title, badge) and the connectors between steps one and two and between
     * steps two and three. All are assigned once in init from the binding.
     */
    private var stepOneIcon: ImageView? = null
    private var stepOneTitle: TextView? = null
    private var stepOneBadge: ImageView? = null
    private var firstConnector: View? = null
    private var stepTwoIcon: ImageView? = null
    private var stepTwoTitle: TextView? = null
    private var stepTwoBadge: ImageView? = null
    private var secondConnector: View? = null
    private var stepThreeIcon: ImageView? = null
    private var stepThreeTitle: TextView? = null
    private var stepThreeBadge: ImageView? = null
    private var trackData: TrackData? = null

    init {
        binding = LayoutNewMerchantThreeStepViewBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            tvThreeNewStepsTitle.setTextStroke(1.1f)
            stepOneIcon = ivStepOneIcon
            stepOneTitle = tvStepOneTitle
            stepOneBadge = ivStepOneBadge
            firstConnector = viewStepConnectorOne
            stepTwoIcon = ivStepTwoIcon
            stepTwoTitle = tvStepTwoTitle
            stepTwoBadge = ivStepTwoBadge
            secondConnector = viewStepConnectorTwo
            stepThreeIcon = ivStepThreeIcon
            stepThreeTitle = tvStepThreeTitle
            stepThreeBadge = ivStepThreeBadge
        }
    }

    /**
     * Converts dp to px with DensityUtils and writes the result into each view's existing params.
     * The casts assume both views sit directly in a ConstraintLayout and throw ClassCastException
     * otherwise. Assigning layoutParams back is what makes the view lay out again with the new
     * margins.
     */
    private fun setStepMargins(imageView: ImageView, iconBottomMarginDp: Float, textView: TextView, textTopMarginDp: Float) {
        (imageView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.bottomMargin = DensityUtils.dpToPx(context, iconBottomMarginDp)
            imageView.layoutParams = it
        }
        (textView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = DensityUtils.dpToPx(context, textTopMarginDp)
            textView.layoutParams = it
        }
    }

    /**
     * Both descriptions are required. If either is null or blank, the whole container is hidden,
     * along with the phase tag inside it. Both texts are parsed as HTML. The phase tag only gets
     * its own visibility decision when the container is shown.
     */
    private fun bindStageText(data: StepDataViewBean) {
        if (FormatUtils.isNullOrBlank(data.stageTargetDesc) || FormatUtils.isNullOrBlank(data.stageStatusDesc)) {
            binding.stageInfoContainer.visibility = View.GONE
        } else {
            binding.stageInfoContainer.visibility = View.VISIBLE
            binding.tvStageTargetDesc.text = Html.fromHtml(data.stageTargetDesc)
            binding.tvStageStatusDesc.text = Html.fromHtml(data.stageStatusDesc)
            if (FormatUtils.isNullOrBlank(data.phaseTag)) {
                binding.tvPhaseTag.visibility = View.GONE
            } else {
                binding.tvPhaseTag.visibility = View.VISIBLE
                binding.tvPhaseTag.text = data.phaseTag
            }
        }
    }

    /**
     * A list with fewer than three entries hides the whole tracker, and any entries past the third
     * are ignored. For example, a list of 2 hides the tracker, while a list of 4 shows only the
     * first three.
     */
    private fun bindSteps(steps: List<StepProcessEntity>) {
        if (steps.size < 3) {
            binding.stepProcessContainer.visibility = View.GONE
        } else {
            binding.stepProcessContainer.visibility = View.VISIBLE
            // Connectors and indicators start from the base look and change only for an
            // IN_PROGRESS step; steps are checked in order, so if several are IN_PROGRESS the
            // last one wins.
            firstConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_active)
            secondConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_active)
            // Indicators are reset before the per-step checks so that a previous binding's
            // in-progress marker does not survive a rebind.
            binding.stepOneIndicator.visibility = View.GONE
            binding.stepTwoIndicator.visibility = View.GONE
            binding.stepThreeIndicator.visibility = View.GONE
            // Step one in progress: both connectors use the active look, and only the first
            // indicator shows.
            steps[0].let { step ->
                bindStep(step, stepOneTitle, stepOneIcon, stepOneBadge)
                if (step.stepStatus == ThreeStepMerchantStageStatus.IN_PROGRESS) {
                    firstConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_active)
                    secondConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_active)
                    binding.stepOneIndicator.visibility = View.VISIBLE
                    binding.stepTwoIndicator.visibility = View.GONE
                    binding.stepThreeIndicator.visibility = View.GONE
                }
            }
            // Step two in progress: the first connector switches to the done look, the second
            // stays active, and only the middle indicator shows.
            steps[1].let { step ->
                bindStep(step, stepTwoTitle, stepTwoIcon, stepTwoBadge)
                if (step.stepStatus == ThreeStepMerchantStageStatus.IN_PROGRESS) {
                    firstConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_done)
                    secondConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_active)
                    binding.stepOneIndicator.visibility = View.GONE
                    binding.stepTwoIndicator.visibility = View.VISIBLE
                    binding.stepThreeIndicator.visibility = View.GONE
                }
            }
            // Step three in progress: the first connector gets the complete look, the second the
            // done look, and only the last indicator shows.
            steps[2].let { step ->
                bindStep(step, stepThreeTitle, stepThreeIcon, stepThreeBadge)
                if (step.stepStatus == ThreeStepMerchantStageStatus.IN_PROGRESS) {
                    firstConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_complete)
                    secondConnector?.setBackgroundResource(R.drawable.merchant_online_third_connector_done)
                    binding.stepOneIndicator.visibility = View.GONE
                    binding.stepTwoIndicator.visibility = View.GONE
                    binding.stepThreeIndicator.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets the title and loads the icon URL with Glide, using the same drawable as both
     * placeholder and error image. Each branch sets the size, color, stroke, margins and badge
     * visibility, so a reused step view never keeps styling from an earlier state. Any status
     * other than IN_PROGRESS takes the plain branch.
     */
    private fun bindStep(stepData: StepProcessEntity, textView: TextView?, imageView: ImageView?, tagImageView: ImageView?) {
        textView?.text = stepData.title
        imageView?.let {
            Glide.with(context).load(stepData.stageImgUrl).placeholder(R.drawable.merchant_three_step_activated_icon).error(R.drawable.merchant_three_step_activated_icon).into(it)
        }
        if (stepData.stepStatus == ThreeStepMerchantStageStatus.IN_PROGRESS) {
            // textSize is set in sp. In-progress steps get 15sp and a 1.1 stroke, versus 12sp with
            // no stroke in the plain branch.
            textView?.textSize = 15f
            textView?.setTextColor(context.resources.getColor(R.color.color_3542E7))
            textView?.setTextStroke(1.1f)
            if (imageView != null && textView != null) {
                // Both margins are 4dp smaller than in the plain branch (8 vs 12 for the icon
                // bottom, 53 vs 57 for the text top). The null check lets callers pass missing
                // views without a crash.
                setStepMargins(imageView, 8f, textView, 53f)
            }
            tagImageView?.visibility = View.VISIBLE
        } else {
            if (imageView != null && textView != null) {
                setStepMargins(imageView, 12f, textView, 57f)
            }
            textView?.textSize = 12f
            textView?.setTextColor(context.resources.getColor(R.color.merchant_color_333333))
            // A stroke of 0 clears any stroke left over from an earlier in-progress binding.
            textView?.setTextStroke(0f)
            tagImageView?.visibility = View.GONE
        }
    }

    private fun setBackground(data: StepDataViewBean) {
        // Resource ids: a color and a corner radius dimension
        val backgroundColorRes = 2131101951
        val cornerRadiusRes = 2131165688
        // In the first phase, the root gets a solid color with all corners rounded. In later
        // phases, the root gets a top-to-bottom gradient that ends in that same color. In both
        // cases, the step area gets a left-to-right gradient with only its top corners rounded.
        if (data.isFirstPhase()) {
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = cornerRadiusRes,
                    solidColor = backgroundColorRes,
                )
                binding.clThreeStepProcessStep.applyBackground(
                    topLeftRadius = cornerRadiusRes,
                    topRightRadius = cornerRadiusRes,
                    gradientColors = intArrayOf(Color.parseColor("#F5F4FE"), Color.parseColor("#F8FAFF"), Color.parseColor("#F3F5FF")),
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
                )
            }
        } else {
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = cornerRadiusRes,
                    gradientStartColor = 2131101028,
                    gradientEndColor = backgroundColorRes,
                    gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM,
                )
                binding.clThreeStepProcessStep.applyBackground(
                    topLeftRadius = cornerRadiusRes,
                    topRightRadius = cornerRadiusRes,
                    gradientColors = intArrayOf(Color.parseColor("#F3EDFF"), Color.parseColor("#EBEFFF"), Color.parseColor("#F4F7FF"), Color.parseColor("#F6F9FF")),
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
                )
            }
        }
    }

    /**
     * Applies the background first, then the title, days-left section, detail click, steps and
     * stage text. Each call replaces the previous click listener rather than adding another one.
     */
    fun setData(data: StepDataViewBean) {
        setBackground(data)
        binding.tvThreeNewStepsTitle.text = Html.fromHtml(data.title)
        // All four days-left views are hidden up front, so a blank taskDaysLeft on a rebind leaves
        // none of them visible.
        binding.tvTaskDaysLeftPrefix.visibility = View.GONE
        binding.tvTaskDaysLeft.visibility = View.GONE
        binding.taskDaysLeftTag.visibility = View.GONE
        binding.tvTaskDaysLeftSuffix.visibility = View.GONE
        // The target address depends on EnvHelper.getPrepareState: 0 selects the first address and
        // any other value the second. It is computed once per setData call and captured by the
        // click listener.
        val naviUrl = if (EnvHelper.getPrepareState(context) == 0) "https://growth.shop.example/#/pages/shopGrowth/index" else "https://merchant.shop.example/growth/#/pages/shopGrowth/index"
        binding.detailEntry.setOnClickListener {
            // The click navigates first and then sends a tracking event with the page parameters.
            MutualRouter.resolve(context, naviUrl, true, true)
            JdmaTracker.sendEventWithPageParams(context, "new_vender_detail_click", JdmaTracker.toParamArray(), "jmapp_cshophomepage", null)
        }
        if (!FormatUtils.isNullOrBlank(data.taskDaysLeft)) {
            binding.tvTaskDaysLeftPrefix.visibility = View.VISIBLE
            binding.tvTaskDaysLeft.visibility = View.VISIBLE
            binding.tvTaskDaysLeftSuffix.visibility = View.VISIBLE
            binding.tvTaskDaysLeft.text = data.taskDaysLeft
            // Phase indexes 0 and 1 color the count #FF5C4E; any other index, such as 2, uses
            // #D70200.
            if (data.curPhaseIndex == 0 || data.curPhaseIndex == 1) {
                binding.tvTaskDaysLeft.setTextColor(Color.parseColor("#FF5C4E"))
            } else {
                binding.tvTaskDaysLeft.setTextColor(Color.parseColor("#D70200"))
            }
        }
        if (!FormatUtils.isNullOrBlank(data.taskDaysLeft)) {
            // The tag uses the same non-blank condition as the counter, so it appears exactly when
            // the count does.
            binding.taskDaysLeftTag.visibility = View.VISIBLE
        }
        // The steps are bound before the stage text. Each works on its own containers, so the two
        // only share the data bean.
        bindSteps(data.stepProcessEntityList)
        bindStageText(data)
    }

    /**
     * Stores the value on this view.
     */
    fun setTrackData(trackData: TrackData) {
        this.trackData = trackData
    }
}
