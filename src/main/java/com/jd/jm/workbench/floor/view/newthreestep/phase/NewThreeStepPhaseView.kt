/*
 * Renders a phase card with a title, an optional remaining-days counter, a detail link, a
 * three-step bar and a phase target/status block. setData binds these parts in a fixed order, and
 * each part first resets the visibility it controls, so rebinding with different data leaves no
 * stale views. The step views are cached from the binding once, in init, and then passed to
 * bindStep as title/icon/indicator triples. Exposure tracking in setData reads trackData, so
 * setTrackData has to be called first for the exposure to be sent. Only the first three step
 * entries are shown, and fewer than three hide the step bar.
 */
package com.jd.jm.workbench.floor.view.newthreestep.phase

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
import com.jd.jm.workbench.databinding.NewThreeStepPhaseView5Binding
import com.jd.jm.workbench.entity.NewThreeStepPhaseBean
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean
import com.jd.jm.workbench.entity.NewThreeStepPhaseStatus
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.R as R_ui
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils

/**
 * Suppresses lint's unused-return-value check for the whole class.
 */
@SuppressLint("CheckResult")
class NewThreeStepPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is non-null after construction.
     */
    var binding: NewThreeStepPhaseView5Binding
    private var step1Title: TextView? = null
    private var step2Title: TextView? = null
    private var step3Title: TextView? = null
    private var step1Image: ImageView? = null
    private var step2Image: ImageView? = null
    private var step3Image: ImageView? = null
    private var step1Indicator: ImageView? = null
    private var step2Indicator: ImageView? = null
    private var step3Indicator: ImageView? = null
    private var connectorStart: View? = null
    private var connectorEnd: View? = null

    /**
     * Null until setTrackData is called; while it is null, setData sends no exposure event.
     */
    private var trackData: TrackData? = null

    init {
        // attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout.
        val inflate = NewThreeStepPhaseView5Binding.inflate(LayoutInflater.from(context), this, true)
        binding = inflate
        binding!!.tvThreeNewStepsTitle5.setTextStroke(1.1f)

        step1Image = binding!!.ivStep1
        step1Title = binding!!.tvStep1Title
        step1Indicator = binding!!.ivStep1Indicator
        connectorStart = binding!!.vStepConnector1

        step2Image = binding!!.ivStep2
        step2Title = binding!!.tvStep2Title
        step2Indicator = binding!!.ivStep2Indicator
        connectorEnd = binding!!.vStepConnector2
        step3Image = binding!!.ivStep3
        step3Title = binding!!.tvStep3Title
        step3Indicator = binding!!.ivStep3Indicator
    }

    /**
     * The arguments are dp values converted to px. Both views must have
     * ConstraintLayout.LayoutParams, otherwise the casts throw.
     */
    private fun setMargins(
        imageView: ImageView,
        bottomDp: Float, textView: TextView, topDp: Float
    ) {
        val imageParams =
            imageView.layoutParams as ConstraintLayout.LayoutParams
        imageParams.bottomMargin = DensityUtils.dp2px(getContext(), bottomDp)
        imageView.setLayoutParams(imageParams)

        val params =
            textView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = DensityUtils.dp2px(getContext(), topDp)
        textView.setLayoutParams(params)
    }

    fun setData(data: NewThreeStepPhaseDataBean) {
        // Fires on every setData call, before any binding. The business code falls back to "" when
        // there is no login helper, and the phase id falls back to "common".
        trackData?.expoTracker?.trackExposure(
            binding.threeNewStepsBenefit5,
            "target_ad_link_exposure",
            "",
            System.currentTimeMillis().toString(),
            -1,
            mapOf(
                "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                "shopPlatform" to "App",
                "new_vender_phase" to (trackData?.phaseId ?: "common")
            )
        )

        // 1. 分阶段背景
        setBackground(data)
        // 2. 标题
        binding!!.tvThreeNewStepsTitle5.text = Html.fromHtml(data.title)
        // 3. 隐藏剩余天数
        binding!!.remainDaysLabel.visibility = GONE
        // All four remaining-days views are hidden first and shown again below only when the day
        // text is non-blank.
        binding!!.tvRemainDays.visibility = GONE
        binding!!.remainDaysIcon.visibility = GONE
        binding!!.remainDaysUnit.visibility = GONE

        // A prepare state of 0 selects the first address; any other value selects the second.
        val preparedHost: String =
            if (EnvHelper.getPrepareState(getContext()) == 0) "https://growth.shop.example/#/pages/shopGrowth/index" else "https://portal.shop.example/growth/#/pages/shopGrowth/index"

        // 4. 点击跳转
        binding!!.phaseDetailEntry.setOnClickListener(OnClickListener { v: View? ->
            MutualRouter.resolve(
                getContext(),
                preparedHost,
                true,
                true
            )
            // The click both navigates and sends a click event; no tracking parameters are passed.
            JdmaTracker.sendEventWithPageParams(
                getContext(),
                "new_vender_detail_click",
                JdmaTracker.toParamArray(),
                "jmapp_cshophomepage",
                null
            )
        })
        // The counter colour depends on the phase: curPhaseIndex 0 or 1 uses the first colour, and
        // every other index uses the second.
        if (!FormatUtils.isNullOrBlank(data.taskRemainDays)) {
            binding!!.remainDaysLabel.visibility = VISIBLE
            binding!!.tvRemainDays.visibility = VISIBLE
            binding!!.remainDaysUnit.visibility = VISIBLE
            binding!!.remainDaysIcon.visibility = VISIBLE
            binding!!.tvRemainDays.text = data.taskRemainDays
            if (data.curPhaseIndex == 0 || data.curPhaseIndex == 1) {
                binding!!.tvRemainDays.setTextColor(Color.parseColor("#FF5C4E"))
            } else {
                binding!!.tvRemainDays.setTextColor(Color.parseColor("#D70200"))
            }
        }

        // 5 设置步骤条
        bindSteps(data.phaseProcessEntityList)

        // 6. 阶段信息
        bindPhaseInfo(data)
    }

    /**
     * Must be called before setData for the exposure event to be sent.
     */
    fun setTrackData(trackData: TrackData) {
        this.trackData = trackData
    }

    private fun bindPhaseInfo(bean: NewThreeStepPhaseDataBean) {
        // The block is shown only when both descriptions are non-blank. The tag below is then
        // shown or hidden on its own.
        if (FormatUtils.isNullOrBlank(bean.phaseTargetDesc) || FormatUtils.isNullOrBlank(bean.phaseStatusDesc)) {
            binding!!.threeNewStepsBenefit5.visibility = GONE
            return
        }

        binding!!.threeNewStepsBenefit5.visibility = VISIBLE
        binding!!.tvPhaseTargetDesc.text = Html.fromHtml(bean.phaseTargetDesc)
        binding!!.tvPhaseStatusDesc.text = Html.fromHtml(bean.phaseStatusDesc)
        if (FormatUtils.isNullOrBlank(bean.phaseTag)) {
            binding!!.tvPhaseTag.visibility = GONE
        } else {
            binding!!.tvPhaseTag.visibility = VISIBLE
            binding!!.tvPhaseTag.text = bean.phaseTag
        }
    }

    private fun bindSteps(list: List<NewThreeStepPhaseBean>) {
        // Entries beyond the first three are ignored.
        if (list.size < 3) {
            binding!!.stepsContainer.visibility = GONE
            return
        }
        binding!!.stepsContainer.visibility = VISIBLE
        val step1 = list.get(0)
        bindStep(step1, step1Title, step1Image, step1Indicator)
        // Connectors and highlights start from the base look and are set by whichever step is
        // IN_PROGRESS; if several are, the later step wins.
        connectorStart?.setBackgroundResource(R.drawable.bg_three_step_connect3)
        connectorEnd?.setBackgroundResource(R.drawable.bg_three_step_connect3)
        binding!!.step1Highlight.visibility = GONE
        binding!!.step2Highlight.visibility = GONE
        binding!!.step3Highlight.visibility = GONE
        // Worked case: if only step 2 is IN_PROGRESS, the start connector gets connect1, the end
        // connector gets connect3, and only step2Highlight is visible. If no step is in progress,
        // the base look set above remains.
        if (step1.stepStatus == NewThreeStepPhaseStatus.IN_PROGRESS) { //当前步骤状态为进行中时
            connectorStart?.setBackgroundResource(R.drawable.bg_three_step_connect3)
            connectorEnd?.setBackgroundResource(R.drawable.bg_three_step_connect3)  //将进行中(3)设置给连接线
            binding!!.step1Highlight.visibility = VISIBLE
            binding!!.step2Highlight.visibility = GONE
            binding!!.step3Highlight.visibility = GONE
        }

        val step2 = list.get(1)
        bindStep(step2, step2Title, step2Image, step2Indicator)
        if (step2.stepStatus == NewThreeStepPhaseStatus.IN_PROGRESS) { //当前步骤状态为进行中时
            connectorStart?.setBackgroundResource(R.drawable.bg_three_step_connect1)
            connectorEnd?.setBackgroundResource(R.drawable.bg_three_step_connect3)
            binding!!.step1Highlight.visibility = GONE
            binding!!.step2Highlight.visibility = VISIBLE
            binding!!.step3Highlight.visibility = GONE
        }

        val step3 = list.get(2)
        bindStep(step3, step3Title, step3Image, step3Indicator)
        if (step3.stepStatus == NewThreeStepPhaseStatus.IN_PROGRESS) { //当前步骤状态为进行中时
            connectorStart?.setBackgroundResource(R.drawable.bg_three_step_connect4)
            connectorEnd?.setBackgroundResource(R.drawable.bg_three_step_connect1)
            binding!!.step1Highlight.visibility = GONE
            binding!!.step2Highlight.visibility = GONE
            binding!!.step3Highlight.visibility = VISIBLE
        }
    }

    private fun bindStep(
        data: NewThreeStepPhaseBean,
        title: TextView?,
        icon: ImageView?,
        indicator: ImageView?,
    ) {
        title?.text = data.title
        icon?.also {
            // Loads the step image, showing the placeholder both while loading and on error.
            Glide.with(getContext())
                .load(data.stageImgUrl)
                .placeholder(R_ui.drawable.jmIcoPlaceholder)
                .error(R_ui.drawable.jmIcoPlaceholder)
                .into(it)
        }

        val status = data.stepStatus
        // An in-progress title is drawn at 15sp with a dark colour and a stroke. Its icon bottom
        // margin is 8dp, its title top margin is 53dp, and its indicator is shown.
        if (status === NewThreeStepPhaseStatus.IN_PROGRESS) {
            title?.setTextSize(15f)
            title?.setTextColor(getContext().getResources().getColor(R.color.c222222))
            title?.let {
                it.setTextStroke(1.1f)
            }
            icon?.let { icon -> title?.let { setMargins(icon, 8f, it, 53f) } }
            indicator?.visibility = VISIBLE
        } else {
            // Other steps use margins of 12dp and 57dp, a 12sp grey title and a hidden indicator.
            icon?.let { icon -> title?.let { setMargins(icon, 12f, it, 57f) } }
            // The paint is reset to a zero-width fill style, so a title stroked by an earlier
            // in-progress binding of the same view draws plain.
            title?.paint?.strokeWidth = 0f
            title?.paint?.style = Paint.Style.FILL
            title?.setTextSize(12f)
            title?.setTextColor(getContext().getResources().getColor(R.color.c666666))
            indicator?.visibility = GONE
        }
    }


    /**
     * 根据返回设置背景.
     *
     * @param data 阶段数据
     */
    private fun setBackground(data: NewThreeStepPhaseDataBean) {
        // Raw resource ids used as they stand; they are passed as colour and dimension resources
        // to applyBackground.
        val bgColorRes = 2131101951
        // One radius resource rounds every corner of the root but only the top corners of the step
        // container.
        val cornerRadiusRes = 2131165688
        // The first phase gets a solid root and a three-colour horizontal step gradient. Later
        // phases get a vertical root gradient ending in the same colour resource and a four-colour
        // horizontal step gradient.
        if (data.isFirstPhase()) {    //第一阶段背景设置
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = cornerRadiusRes,
                    solidColor = bgColorRes
                )
                val colors = intArrayOf(
                    Color.parseColor("#F5F4FE"),
                    Color.parseColor("#F8FAFF"),
                    Color.parseColor("#F3F5FF")
                )
                binding.clThreeStepProcessStep5.applyBackground(
                    topLeftRadius = cornerRadiusRes,
                    topRightRadius = cornerRadiusRes,
                    gradientColors = colors,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
        } else {
            with(ViewBackgroundHelper) {
                binding.root.applyBackground(
                    cornerRadius = cornerRadiusRes,
                    gradientStartColor = 2131101028,
                    gradientEndColor = bgColorRes,
                    gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
                val colors = intArrayOf(
                    Color.parseColor("#F3EDFF"),
                    Color.parseColor("#EBEFFF"),
                    Color.parseColor("#F4F7FF"),
                    Color.parseColor("#F6F9FF")
                )
                binding.clThreeStepProcessStep5.applyBackground(
                    topLeftRadius = cornerRadiusRes,
                    topRightRadius = cornerRadiusRes,
                    gradientColors = colors,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
        }
    }
}
