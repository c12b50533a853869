/*
 * Fills a three-stage progress card and a weekly reward row inside a ConstraintLayout. The
 * constructor inflates the layout and caches each stage's icon, title, badge and connector views.
 * setData is the single entry point: it logs an exposure for the reward row, paints the
 * background, shows the title and the optional remaining-days counter, and wires the growth-entry
 * click. It then passes the stage list to bindSteps and the whole bean to bindBenefitPhase.
 * bindSteps styles each stage through bindStep, then recolours connectors and indicators from the
 * stage statuses. setTrackData must run before setData, or neither exposure call fires.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.phase

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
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
import com.jd.jm.workbench.databinding.NewThreeStepPhaseView6Binding
import com.jd.jm.workbench.entity.NewThreeStepPhaseBean6
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean6
import com.jd.jm.workbench.entity.NewThreeStepPhaseStatus6
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper
import com.meltatix.utils.StringUtils2

/**
 * 新三阶段-6版本 周周奖励 - 阶段展示业务层
 */
@SuppressLint("CheckResult")
class NewThreeStep6PhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init and never replaced; every cached step view below points into this same
     * inflated hierarchy.
     */
    var binding: NewThreeStepPhaseView6Binding
    /**
     * Receives curPhaseJumpUrl when the reward jump button is tapped; while it is null, a tap only
     * sends the click event.
     */
    var onJumpButtonClick: ((String) -> Unit)? = null
    /**
     * Stays null until setTrackData runs; both exposure calls in this view are skipped while it is
     * null.
     */
    private var trackData: TrackData? = null

    /**
     * Cached from binding in init so bindStep can take one stage's views as a group; each field is
     * nullable by declaration only, since init assigns all of them.
     */
    private var stepOneIcon: ImageView? = null
    private var stepOneTitle: TextView? = null
    private var stepOneBadge: ImageView? = null
    private var connectorOne: View? = null

    private var stepTwoIcon: ImageView? = null
    private var stepTwoTitle: TextView? = null
    private var stepTwoBadge: ImageView? = null
    private var connectorTwo: View? = null

    private var stepThreeIcon: ImageView? = null
    private var stepThreeTitle: TextView? = null
    private var stepThreeBadge: ImageView? = null

    init {
        // Passing true attaches the inflated layout to this view, so the binding root is this
        // view's own child hierarchy.
        binding = NewThreeStepPhaseView6Binding.inflate(LayoutInflater.from(context), this, true)
        // Applied once here; setData only replaces the text, so the stroke applies to every title
        // set later.
        binding.tvThreeNewStepsTitle6.setTextStroke(1.1f)
        stepOneIcon = binding.ivStepOneIcon6
        stepOneTitle = binding.tvStepOneTitle6
        stepOneBadge = binding.ivStepOneBadge6
        connectorOne = binding.stepConnectorOne6

        stepTwoIcon = binding.ivStepTwoIcon6
        stepTwoTitle = binding.tvStepTwoTitle6
        stepTwoBadge = binding.ivStepTwoBadge6
        connectorTwo = binding.stepConnectorTwo6

        stepThreeIcon = binding.ivStepThreeIcon6
        stepThreeTitle = binding.tvStepThreeTitle6
        stepThreeBadge = binding.ivStepThreeBadge6
    }

    /**
     * Only stores the reference, so it affects exposures from the next setData call onward and not
     * a bind that already ran.
     */
    fun setTrackData(trackData: TrackData) {
        this.trackData = trackData
    }

    //整个视图数据 - 入口
    fun setData(data: NewThreeStepPhaseDataBean6) {
        // 曝光：周周奖励 额外广告位
        trackData?.let { td ->
            td.expoTracker?.trackExposure(
                binding.threeNewStepsBenefit6,
                "target_ad_link_exposure",
                "",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper.getUserInfoService()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "new_vender_phase" to (trackData?.phaseId ?: "common")
                )
            )
        }

        // Runs before any content is bound; the isFirstPhase flag alone picks between the two
        // background sets.
        setBackground(data)

        // The title is parsed as HTML, so markup in data.title is rendered and not shown as
        // literal text.
        binding.tvThreeNewStepsTitle6.text = Html.fromHtml(data.title)
        // 无剩余天数时隐藏原有天数视图
        binding.remainDaysPrefix6.visibility = View.GONE
        // All four remaining-days views are reset to GONE on every call, so a rebind without
        // taskRemainDays does not keep a counter shown by an earlier bind.
        binding.tvRemainDays6.visibility = View.GONE
        binding.remainDaysSuffix6.visibility = View.GONE
        binding.remainDaysBg6.visibility = View.GONE

        //跳转店铺成长页面
        val targetUrl = if (EnvHelper.getPrepareState(context) == 0) {
            "https://growth.shop.example/#/pages/shopGrowth/index"
        } else {
            "https://merchant.shop.example/growth/#/pages/shopGrowth/index"
        }
        // The listener is replaced on each setData and captures the targetUrl chosen above, where
        // prepare state 0 selects the first address and any other value selects the second.
        binding.growthEntry6.setOnClickListener {
            MutualRouter.resolve(
                this.context,
                targetUrl,
                true,
                true
            )
            // The click event is sent after the router call, on the same tap.
            JdmaTracker.sendEventWithPageParams(
                context,
                "new_vender_detail_click",
                JdmaTracker.toParamArray(),
                "jmapp_cshophomepage",
                null
            )
        }

        // For example, taskRemainDays "3" with curPhaseIndex 1 shows the counter in the first
        // colour, and curPhaseIndex 2 would use the second colour.
        if (!StringUtils2.isEmpty(data.taskRemainDays)) {
            binding.remainDaysPrefix6.visibility = View.VISIBLE
            binding.tvRemainDays6.visibility = View.VISIBLE
            binding.remainDaysBg6.visibility = View.VISIBLE
            binding.remainDaysSuffix6.visibility = View.VISIBLE
            binding.tvRemainDays6.text = data.taskRemainDays
            if (data.curPhaseIndex == 0 || data.curPhaseIndex == 1) {
                binding.tvRemainDays6.setTextColor(Color.parseColor("#FF5C4E"))
            } else {
                binding.tvRemainDays6.setTextColor(Color.parseColor("#D70200"))
            }
        }
        //阶段变化数据
        bindSteps(data.phaseProcessEntityList)
        //周周奖励阶段
        bindBenefitPhase(data)
    }


    // region private 方法
    //----------------------------------------------------------------------------------------
    private fun bindSteps(list: List<NewThreeStepPhaseBean6>) {
        // The code below reads list[0] to list[2] directly, so a list with fewer than three
        // entries hides the whole row instead of binding it partially.
        if (list.size < 3) {
            binding.stepsContainer6.visibility = View.GONE
            return
        }
        binding.stepsContainer6.visibility = View.VISIBLE

        bindStep(list[0], stepOneTitle, stepOneIcon, stepOneBadge)
        // Connectors and indicators start from the base look and change when a step is
        // IN_PROGRESS. When several steps are in progress, the last one checked wins.
        connectorOne?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_active)
        connectorTwo?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_active)
        binding.stepOneIndicator6.visibility = View.GONE
        binding.stepTwoIndicator6.visibility = View.GONE
        binding.stepThreeIndicator6.visibility = View.GONE
        // Stage one in progress keeps both connectors on the active drawable and shows only the
        // first indicator.
        if (list[0].stepStatus == NewThreeStepPhaseStatus6.IN_PROGRESS) {
            connectorOne?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_active)
            connectorTwo?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_active)
            binding.stepOneIndicator6.visibility = View.VISIBLE
            binding.stepTwoIndicator6.visibility = View.GONE
            binding.stepThreeIndicator6.visibility = View.GONE
        }

        bindStep(list[1], stepTwoTitle, stepTwoIcon, stepTwoBadge)
        // For example, statuses COMPLETED, IN_PROGRESS, other give a yellow first connector, an
        // active second connector and only the second indicator.
        if (list[1].stepStatus == NewThreeStepPhaseStatus6.IN_PROGRESS) {
            connectorOne?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_yellow)
            connectorTwo?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_active)
            binding.stepOneIndicator6.visibility = View.GONE
            binding.stepTwoIndicator6.visibility = View.VISIBLE
            binding.stepThreeIndicator6.visibility = View.GONE
        }

        bindStep(list[2], stepThreeTitle, stepThreeIcon, stepThreeBadge)
        // Stage three in progress gives a red first connector and a yellow second connector.
        // Because this check runs last, it overrides the two checks above.
        if (list[2].stepStatus == NewThreeStepPhaseStatus6.IN_PROGRESS) {
            connectorOne?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_red)
            connectorTwo?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_yellow)
            binding.stepOneIndicator6.visibility = View.GONE
            binding.stepTwoIndicator6.visibility = View.GONE
            binding.stepThreeIndicator6.visibility = View.VISIBLE
        }
        // 三个阶段都完成后： 第三阶段改为NEW样式
        // 先判定都完成
        val allFinished: Boolean
        if (list.isEmpty()) {
            allFinished = true
        } else {
            var done = true
            // The loop stops at the first entry that is not COMPLETED. Every entry, including any
            // beyond the third, must be COMPLETED for the NEW styling to apply.
            for (bean in list) {
                if (bean.stepStatus != NewThreeStepPhaseStatus6.COMPLETED) {
                    done = false
                    break
                }
            }
            allFinished = done
        }

        // This block runs after the status checks above, so it replaces stage three's grey
        // COMPLETED look from bindStep with the larger accent style and badge. It also turns both
        // connectors red and moves the indicator to stage three.
        if (allFinished) {
            // 用第3阶段文案替换 title，并设置为 NEW 样式

            list.getOrNull(2)?.let { stepThreeBean ->
                // 设置描述
                stepThreeTitle?.text = stepThreeBean.title

                // 设置为 NEW 的颜色与字号（参考 IN_PROGRESS 的样式）
                stepThreeTitle?.textSize = 15f
                // bindStep reset the paint style to FILL for this COMPLETED stage, so the stroke
                // must be set again here.
                stepThreeTitle?.setTextStroke(1.1f)
                stepThreeTitle?.setTextColor(context.resources.getColor(R.color.color_FFB400))
                // 图标与文字的间距调整
                stepThreeIcon?.let { imageView -> stepThreeTitle?.let { t -> imageView.applyMargins(8f, t, 53f) } }
                // NEW 图标显示
                stepThreeBadge?.visibility = View.VISIBLE
                // 连接线切换为第三阶段样式
                connectorOne?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_red)
                connectorTwo?.setBackgroundResource(R.drawable.jm_shop_icon_new_three_step_connector_red)
                // 直接切换到第三阶段样式
                binding.stepOneIndicator6.visibility = View.GONE
                binding.stepTwoIndicator6.visibility = View.GONE
                binding.stepThreeIndicator6.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 周周奖励阶段
     */
    private fun bindBenefitPhase(data: NewThreeStepPhaseDataBean6) {
        // If either description is empty, the whole reward row is hidden and the method returns
        // early. The tag text and jump button then keep whatever state a previous bind left.
        val phaseTargetDesc = data.phaseTargetDesc
        val phaseStatusDesc = data.phaseStatusDesc
        if (StringUtils2.isEmpty(phaseTargetDesc) || StringUtils2.isEmpty(phaseStatusDesc)) {
            binding.threeNewStepsBenefit6.visibility = View.GONE
            return
        }
        binding.threeNewStepsBenefit6.visibility = View.VISIBLE

        binding.tvPhaseTargetDesc6.text = Html.fromHtml(phaseTargetDesc)
        binding.tvPhaseStatusDesc6.text = Html.fromHtml(phaseStatusDesc)
        // The reward image is the same fixed drawable on every bind; no field of the bean changes
        // it.
        binding.ivPhaseReward6.setImageResource(R.drawable.jm_shop_icon_red_package)

        val phaseTag = data.phaseTag
        // The tag is shown only when non-empty, and is explicitly hidden otherwise so an earlier
        // value does not persist.
        if (!StringUtils2.isEmpty(phaseTag)) {
            binding.tvPhaseTag6.visibility = View.VISIBLE
            binding.tvPhaseTag6.text = phaseTag
        } else {
            binding.tvPhaseTag6.visibility = View.GONE
        }

        // 原生跳转按钮：仅当第三阶段已完成且返回链接非空才展示
        val jumpUrl = data.curPhaseJumpUrl
        // For a list shorter than three, getOrNull gives null and the comparison is false, so the
        // button stays hidden. It is also hidden when the URL is empty.
        val shouldShowJump = data.phaseProcessEntityList.getOrNull(2)?.stepStatus == NewThreeStepPhaseStatus6.COMPLETED && !StringUtils2.isEmpty(jumpUrl)
        if (shouldShowJump) {
            // The exposure is registered each time the button is bound visible, and only when
            // trackData was set beforehand.
            binding.btnThreeRewardJump6.visibility = View.VISIBLE
            // 曝光：周周奖励 原生按钮
            trackData?.let { td ->
                td.expoTracker?.trackExposure(
                    binding.btnThreeRewardJump6,
                    "new_vender_weekly_mission_exposure",
                    "new_vender_weekly_mission_exposure",
                    System.currentTimeMillis().toString(),
                    -1,
                    emptyMap()
                )
            }
            // The listener is rebuilt on every bind and captures this bind's jumpUrl, so a tap
            // always forwards the latest URL.
            binding.btnThreeRewardJump6.setOnClickListener {
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "new_vender_weekly_mission_click",
                    JdmaTracker.toParamArray(),
                    "NewShopThreeStepFloor",
                    null
                )
                // The click event is sent before the callback, so a tap is logged even while
                // onJumpButtonClick is null.
                onJumpButtonClick?.invoke(jumpUrl)
            }
        } else {
            binding.btnThreeRewardJump6.visibility = View.GONE
        }
    }

    /**
     * 三阶段变化处理 针对于item视图变化处理
     */
    private fun bindStep(
        bean: NewThreeStepPhaseBean6,
        title: TextView?,
        icon: ImageView?,
        badge: ImageView?,
    ) {
        // Title text and icon are set the same way for every status; only the styling below
        // depends on stepStatus.
        title?.text = bean.title
        // The same placeholder drawable is shown while the image loads and when loading fails.
        icon?.let { imageView ->
            Glide.with(context)
                .load(bean.stageImgUrl)
                .placeholder(R.drawable.jm_shop_icon_default_placeholder)
                .error(R.drawable.jm_shop_icon_default_placeholder)
                .into(imageView)
        }

        // Each branch sets text size, colour, margins and badge, so a recycled step never keeps
        // styling from an earlier status. The stroke is cleared first and set again only for
        // IN_PROGRESS.
        title?.paint?.style = Paint.Style.FILL
        when (bean.stepStatus) {
            NewThreeStepPhaseStatus6.COMPLETED -> {
                title?.textSize = 12f
                title?.setTextColor(context.resources.getColor(R.color.color_999999))
                // COMPLETED and the else branch apply identical styling. IN_PROGRESS differs by
                // using 15sp text, a stroke, the accent colour, margins of 8 and 53 instead of 12
                // and 57, and a visible badge.
                icon?.let { imageView -> title?.let { t -> imageView.applyMargins(12f, t, 57f) } }
                badge?.visibility = View.GONE
            }

            NewThreeStepPhaseStatus6.IN_PROGRESS -> {
                title?.textSize = 15f
                title?.setTextStroke(1.1f)
                title?.setTextColor(context.resources.getColor(R.color.color_FFB400))
                icon?.let { imageView -> title?.let { t -> imageView.applyMargins(8f, t, 53f) } }
                badge?.visibility = View.VISIBLE
            }

            else -> {
                icon?.let { imageView -> title?.let { t -> imageView.applyMargins(12f, t, 57f) } }
                title?.textSize = 12f
                title?.setTextColor(context.resources.getColor(R.color.color_999999))
                badge?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置特殊背景
     * 首阶段与其他阶段设置不同背景
     */
    private fun setBackground(data: NewThreeStepPhaseDataBean6) {
        // Both branches round the root's corners and only the top corners of the stage strip. The
        // first phase uses a solid root with a three-colour strip; other phases use a vertical
        // root gradient with a four-colour strip.
        if (data.isFirstPhase) {
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = 2131165688,
                    solidColor = R.color.jm_ui_F4F4FF
                )
                binding.clThreeStepProcessStep6.applyBackground(
                    topLeftRadius = 2131165688,
                    topRightRadius = 2131165688,
                    gradientColors = intArrayOf(
                        Color.parseColor("#F5F4FE"),
                        Color.parseColor("#F8FAFF"),
                        Color.parseColor("#F3F5FF")
                    ),
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
        } else {
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = 2131165688,
                    gradientStartColor = 2131101028,
                    gradientEndColor = R.color.jm_ui_F4F4FF,
                    gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
                binding.clThreeStepProcessStep6.applyBackground(
                    topLeftRadius = 2131165688,
                    topRightRadius = 2131165688,
                    gradientColors = intArrayOf(
                        Color.parseColor("#F3EDFF"),
                        Color.parseColor("#EBEFFF"),
                        Color.parseColor("#F4F7FF"),
                        Color.parseColor("#F6F9FF")
                    ),
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
        }
    }

    /**
     * The first argument becomes the icon's bottom margin and the last becomes the title's top
     * margin, each converted from dp to px. For example, IN_PROGRESS passes 8 and 53.
     */
    private fun ImageView.applyMargins(top: Float, title: TextView, bottom: Float) {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = DensityUtils.dp2px(this@NewThreeStep6PhaseView.context, top)
            // The changed params are assigned back to the view so that it requests a new layout
            // with the new margin.
            layoutParams = this
        }

        (title.layoutParams as ConstraintLayout.LayoutParams).run {
            // The title's top margin comes from the third argument. This layout-params cast
            // assumes the title is a direct child of a ConstraintLayout, like the icon above.
            topMargin = DensityUtils.dp2px(this@NewThreeStep6PhaseView.context, bottom)
            title.layoutParams = this
        }
    }
    //endregion private 方法
}
