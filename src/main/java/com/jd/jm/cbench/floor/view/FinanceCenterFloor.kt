/*
 * Renders a workbench floor with three wallet amounts (total, available, unavailable) and an
 * optional loan offer card, all driven by FinanceViewModel live data. initView styles the views
 * and picks the new or old layout from the account belong type. It then starts a load and
 * registers the observers and click handlers. The loading observer chooses between real amounts,
 * masked amounts or the empty UI, and the loan observer fills or hides the loan card. Clicks that
 * leave the page set initialLoading or cachedLoading, and onFragmentResume uses those flags to
 * reload either everything or only the loan info.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jd.jm.cbench.entity.FundLoanData
import com.jd.jm.cbench.floor.viewmodel.FinanceViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFundBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.jm.performance.JmConfig
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.web.ui.JmWebViewDialogActivity
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NumberFormatUtils
import app.inspire.model.FinanceViewBean
import app.workbench.WorkbenchTracker

class FinanceCenterFloor : FloorBaseView<PageFloorBasePresenter<*, *>>() {

    /**
     * Assigned in getLayoutView; any use before that throws UninitializedPropertyAccessException,
     * so getLayoutView must run before initView.
     */
    lateinit var binding: FloorFundBinding

    /**
     * Holds 6dp converted to pixels, set in initView and 0 until then. showMaskedAmounts applies
     * it as the top margin of the masked old-layout values, and showBalances resets it to 0.
     */
    private var topMargin = 0

    /**
     * viewModels() scopes the model to this fragment, so the loading flags set before navigating
     * away are still there in onFragmentResume.
     */
    val viewModel: FinanceViewModel by viewModels()

    /**
     * Shown in place of every amount when amounts are masked.
     */
    private val maskText = "******"

    /**
     * Sets every toggled view explicitly in both branches, so whichever branch runs leaves no view
     * from the other layout visible. It is called only from initView, so the belong type is read
     * once at setup.
     */
    private fun updateVisibility() {
        if (isNormalBelongType()) {
            binding.clMoney.visibility = View.GONE
            binding.ivEye.visibility = View.GONE
            binding.ivEyeNew.visibility = View.VISIBLE
            binding.fundManageButton.visibility = View.VISIBLE
            binding.newDivider.visibility = View.VISIBLE
            binding.oldBalanceGroup.visibility = View.GONE
            binding.oldUnavailableGroup.visibility = View.GONE
            binding.oldDivider.visibility = View.GONE
            binding.clMoneyNew.visibility = View.VISIBLE
            binding.tvTotalValueNew.setTextStroke(1.1f)
        } else {
            binding.clMoney.visibility = View.VISIBLE
            binding.ivEye.visibility = View.VISIBLE
            binding.ivEyeNew.visibility = View.GONE
            binding.fundManageButton.visibility = View.GONE
            binding.newDivider.visibility = View.GONE
            binding.oldBalanceGroup.visibility = View.VISIBLE
            binding.oldUnavailableGroup.visibility = View.VISIBLE
            binding.oldDivider.visibility = View.VISIBLE
            binding.clMoneyNew.visibility = View.GONE
        }
    }

    /**
     * Shrinks a leading currency sign and the decimal part to 14dp, and the integer digits keep
     * the TextView's own size. For example "￥1234.56" gets a span on index 0 and one from the dot
     * at index 5 to the end (".56"). Only the two yuan signs are checked, so a "$" prefix keeps
     * full size.
     */
    private fun buildAmountSpan(s: String) = SpannableString(s).apply {
        if (s.startsWith("¥") || s.startsWith("￥")) {
            setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // indexOf finds the first dot; with no dot, only the currency span (if any) is applied.
        val spos = s.indexOf(".")
        if (spos >= 0) {
            setSpan(AbsoluteSizeSpan(14, true), spos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }


    /**
     * Masks all amounts and sets both eye icons to the same image whatever the layout. The
     * old-layout views always change, but the new-layout views change only for normal belong
     * types.
     */
    private fun showMaskedAmounts() {
        binding.ivEye.setImageResource(2131232866)
        binding.ivEyeNew.setImageResource(2131232866)
        // The margins are changed on the existing params object in place. showBalances undoes
        // exactly these margins, so the two methods must stay paired.
        binding.tvTotalValue.text = maskText
        (binding.tvTotalValue.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, topMargin, 0, 0)
        binding.tvBalanceValue.text = maskText
        (binding.tvBalanceValue.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = topMargin
        binding.tvUnavailableValue.text = maskText
        (binding.tvUnavailableValue.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = topMargin
        // The currency labels are cleared so that only the mask text remains.
        binding.tvNameRmb.text = ""
        binding.tvBalanceCurrency.text = ""
        binding.tvUnavailableCurrency.text = ""
        if (isNormalBelongType()) {
            binding.tvTotalValueNew.text = maskText
            binding.tvBalanceValueNew.text = maskText
            (binding.tvBalanceValueNew.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = DensityUtils.dp2px(context, 2f)
                // Reassigning the params makes the view request a new layout. If the params are
                // not MarginLayoutParams, the as? cast skips this step silently.
                binding.tvBalanceValueNew.layoutParams = params
            }
            binding.tvUnavailableValueNew.text = maskText
            (binding.tvUnavailableValueNew.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = DensityUtils.dp2px(context, 2f)
                binding.tvUnavailableValueNew.layoutParams = params
            }
        }
    }

    /**
     * A missing login helper or a null belongType counts as normal; only the values "02" and "32"
     * return false.
     */
    private fun isNormalBelongType(): Boolean {
        val h = AccountHelper2.getLoginHelper()
        val belongType = h?.belongType
        return !(belongType == "02" || belongType == "32")
    }

    /**
     * Does nothing until pageLiveData holds a value. When needAuth is set, it raises
     * initialLoading so that onFragmentResume runs a full refresh after the user returns.
     */
    private fun openPayCenter() {
        viewModel.pageLiveData.value?.let { finance ->
            if (finance.needAuth) {
                viewModel.initialLoading.value = true
            }
            MutualRouter.resolve(
                context,
                "https://pay-mer.jd.com/jmzhzj/m/?entryId=1002",
                true,
                true
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        // The loading value true with page data shows the normal UI, true with no data shows the
        // empty UI, and false always shows the empty UI. needAuth forces masking before the cached
        // show/hide choice is consulted.
        viewModel.loading.observe(this) { loading: Boolean ->
            if (loading) {
                viewModel.pageLiveData.value?.let { finance: FinanceViewBean ->
                    onNormalUI()
                    if (finance.needAuth) {
                        showMaskedAmounts()
                    } else {
                        // The default of true means amounts are shown until the user first taps an
                        // eye icon.
                        val showAmount = WorkbenchMmkvCache.getInstance2()
                            .getBooleanWithDefault("KEY_FLOOR_FINANCE_EYE", true)
                        if (showAmount) {
                            showBalances(finance)
                        } else {
                            showMaskedAmounts()
                        }
                    }
                } ?: onEmptyUI()
            } else {
                onEmptyUI()
            }
        }
        // A null value hides the whole loan card. Otherwise the card is styled and shown, and then
        // exactly one of two content branches fills it.
        viewModel.loanLiveData.observe(this) { data: FundLoanData? ->
            if (data == null) {
                binding.loanBg.visibility = View.GONE
            } else {
                binding.loanBg.apply {
                    with(ViewBackgroundHelper) {
                        applyBackground(cornerRadius = 2131165688, solidColor = 2131100966)
                    }
                    binding.btLoan.setTextStroke(1.1f)
                    visibility = View.VISIBLE
                }
                // 未开通且额度状态为 NON_NORMAL 时只展示额度文案和按钮
                if (data.openStatus == 0 && data.quotaStatus == "NON_NORMAL") {
                    binding.noAvailableValue.visibility = View.VISIBLE
                    binding.loanInfoLayout.visibility = View.GONE
                    binding.noAvailableValue.setTextStroke(1.1f)
                    // A null quota leaves whatever text the view already had.
                    data.quota?.let {
                        binding.noAvailableValue.text = it
                    }
                    // Falls back to a string resource when buttonText is null; with no context,
                    // the text becomes null.
                    binding.btLoan.text = data.buttonText
                        ?: context?.getString(2131823211)
                } else {
                    // If any of the three required fields is blank, the card is hidden and the
                    // lambda returns before the badge block, so the badge keeps its state from an
                    // earlier emission.
                    if (FormatUtils.isNullOrBlank(data.mainTitle) || FormatUtils.isNullOrBlank(
                            data.quota
                        ) || FormatUtils.isNullOrBlank(data.buttonText)
                    ) {
                        binding.loanBg.visibility = View.GONE
                        return@observe
                    }
                    binding.noAvailableValue.visibility = View.GONE
                    binding.loanInfoLayout.visibility = View.VISIBLE
                    binding.tvRateBadge.setTextStroke(1.2f)
                    // The OR adds strike-through while keeping the paint's other flags, and
                    // running it again changes nothing.
                    binding.tvLineRate.paint.apply {
                        flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    binding.tvMainTitle.text = data.mainTitle
                    binding.tvQuota.text = data.quota
                    binding.btLoan.text = data.buttonText
                    // The image loads only while attached to an activity and when an icon URL
                    // exists; otherwise the previous image stays.
                    activity?.let {
                        data.officialIcon?.let { icon ->
                            Glide.with(it).load(icon).into(binding.ivOfficialIcon)
                        }
                    }
                    if (FormatUtils.isNullOrBlank(data.lineRate)) {
                        binding.tvLineRate.visibility = View.GONE
                    } else {
                        binding.tvLineRate.visibility = View.VISIBLE
                        // A lineRate of "7.2" is shown as "7.2%".
                        binding.tvLineRate.text = data.lineRate + "%"
                    }
                    if (FormatUtils.isNullOrBlank(data.subTitle)) {
                        binding.tvSubTitle.visibility = View.GONE
                    } else {
                        binding.tvSubTitle.visibility = View.VISIBLE
                        // The year rate is appended with a space only when present; subTitle
                        // "Annual" with yearRate "3.6" gives "Annual 3.6%".
                        var subTitle = data.subTitle ?: ""
                        if (!FormatUtils.isNullOrBlank(data.yearRate)) {
                            subTitle += " ${data.yearRate}%"
                        }
                        binding.tvSubTitle.text = subTitle
                    }
                }
                // Runs after both branches, so the badge also shows on the NON_NORMAL layout.
                if (FormatUtils.isNullOrBlank(data.bubbleBenefit)) {
                    binding.tvRateBadge.visibility = View.GONE
                    binding.rateBadgeBg.visibility = View.GONE
                } else {
                    binding.tvRateBadge.visibility = View.VISIBLE
                    binding.rateBadgeBg.visibility = View.VISIBLE
                    binding.tvRateBadge.text = data.bubbleBenefit
                }
            }
        }
    }

    /**
     * Any currency other than CNY or USD, including null, yields an empty prefix.
     */
    private fun currencySymbol(c: String?) = when (c) {
        "CNY" -> "￥"
        "USD" -> "$"
        else -> ""
    }

    /**
     * All five views of the amount area share openPayCenter, so they all follow the same needAuth
     * handling.
     */
    private fun bindClickListeners() {
        binding.dataBg.setOnClickListener { openPayCenter() }
        binding.tvName.setOnClickListener { openPayCenter() }
        binding.tvNameRmb.setOnClickListener { openPayCenter() }
        binding.tvTotalValue.setOnClickListener { openPayCenter() }
        binding.tvTotalLabel.setOnClickListener { openPayCenter() }
        binding.fundManageButton.setOnClickListener {
            // Sends the tracking event before routing. This route sets no loading flag, so
            // returning from it triggers no reload.
            JdmaTracker.sendEventWithPage(context, "jmapp_ZJGL_LQY_BUTTON_click", "jmapp_cshophomepage")
            MutualRouter.resolve(
                context,
                "https://pay-mer.jd.com/jmzhzj/m/?entryId=1001&source=JM_H5",
                true,
                true
            )
        }

        // 金额显隐开关，状态保存在本地缓存
        val eyeClickListener: View.OnClickListener =
            View.OnClickListener {
                // Does nothing before page data arrives. With needAuth set, the tap leads to the
                // pay center instead of toggling. Otherwise it flips the cached flag and redraws
                // from the current page data in the same step.
                viewModel.pageLiveData.value?.let { finance: FinanceViewBean ->
                    if (finance.needAuth) {
                        viewModel.initialLoading.value = true
                        openPayCenter()
                    } else {
                        if (WorkbenchMmkvCache.getInstance2().getBooleanWithDefault("KEY_FLOOR_FINANCE_EYE", true)) {
                            WorkbenchMmkvCache.getInstance2().putBoolean("KEY_FLOOR_FINANCE_EYE", false)
                            showMaskedAmounts()
                        } else {
                            WorkbenchMmkvCache.getInstance2().putBoolean("KEY_FLOOR_FINANCE_EYE", true)
                            showBalances(finance)
                        }
                    }
                }
            }
        binding.ivEye.setOnClickListener(eyeClickListener)
        binding.ivEyeNew.setOnClickListener(eyeClickListener)
        // Opens the half-screen web dialog only if openFloatFlag is "1", floatUrl passes isUrl and
        // the remote config does not disable it; otherwise it routes to h5JumpUrl. Both paths set
        // cachedLoading so that onFragmentResume reloads only the loan info.
        binding.btLoan.setOnClickListener {
            viewModel.loanLiveData.value?.let {
                //获得悬浮窗开关
                if (it.openFloatFlag == "1" && CommonUtils.isUrl(it.floatUrl)
                    && !JmConfig.getBoolean("JMFundLoanConfig", "disableHalfWebViewKey", false)
                ) {
                    // Without an activity, neither cachedLoading nor the dialog happens, but the
                    // tracking event below is still sent.
                    activity?.let { context ->
                        viewModel.cachedLoading.value = true
                        JmWebViewDialogActivity.Companion.start(context, it.floatUrl ?: "")
                    }
                    // The discount is yearRate minus lineRate as integers, e.g. "18" and "12" give
                    // "6". A non-integer rate such as "7.2" makes toIntOrNull return null, and the
                    // value is sent as the string "null".
                    JdmaTracker.sendEventWithPageParams(
                        context, "jmapp_homepage_creditclick", JdmaTracker.toParamArray(
                            TrackParam.of("jm_credit_rate_discount", it.lineRate?.toIntOrNull()?.let { lineRate ->
                                it.yearRate?.toIntOrNull()?.let { yearRate ->
                                    yearRate - lineRate
                                }
                            }.toString()),
                            TrackParam.of("jm_credit_loanamt", it.quota ?: ""),
                            TrackParam.of("jm_credit_product", it.productCode ?: ""),
                            TrackParam.of("jm_credit_openstatus", it.openStatus ?: -1),
                            TrackParam.of("openFloatFlag", it.openFloatFlag ?: "")), "jmapp_cshophomepage",
                        null
                    )
                } else {
                    // When h5JumpUrl is null, the tap sends no event and navigates nowhere.
                    it.h5JumpUrl?.let { url ->
                        JdmaTracker.sendEventWithPageParams(context, "jmapp_homepage_creditclick", JdmaTracker.toParamArray(
                            TrackParam.of("jm_credit_rate_discount", it.lineRate?.toIntOrNull()?.let { lineRate ->
                                it.yearRate?.toIntOrNull()?.let { yearRate ->
                                    yearRate - lineRate
                                }
                            }.toString()),
                            TrackParam.of("jm_credit_loanamt", it.quota ?: ""),
                            TrackParam.of("jm_credit_product", it.productCode ?: ""),
                            TrackParam.of("jm_credit_openstatus", it.openStatus ?: -1)), "jmapp_cshophomepage",
                            null
                        )
                        viewModel.cachedLoading.value = true
                        MutualRouter.resolve(context, url, true, true)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBalances(finance: FinanceViewBean) {
        // Each result is used as a pair: first acts as the success flag and second as the text
        // formatted with the "0.00" pattern.
        val totalBalance = NumberFormatUtils.formatNumber(finance.walletTotalBalance, "0.00")
        val mainBalance = NumberFormatUtils.formatNumber(finance.walletBalance, "0.00")
        val frozenBalance = NumberFormatUtils.formatNumber(finance.walletUnavailableBalance, "0.00")
        // All three amounts must format. Otherwise the floor switches to the empty UI and reports
        // the raw values, with null sent as an empty string.
        if (totalBalance.first && mainBalance.first && frozenBalance.first) {
            binding.ivEye.setImageResource(2131232867)
            binding.ivEyeNew.setImageResource(2131232867)
            val currency = currencySymbol(finance.currency)
            binding.tvTotalValue.text = totalBalance.second
            (binding.tvTotalValue.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0, 0, 0, 0)
            binding.tvBalanceValue.text = mainBalance.second
            binding.tvBalanceCurrency.text = currency
            (binding.tvBalanceValue.layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = 0
            binding.tvUnavailableValue.text = frozenBalance.second
            binding.tvUnavailableCurrency.text = currency
            (binding.tvUnavailableValue.layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = 0
            // This label is always "¥", whatever the currency field says.
            binding.tvNameRmb.text = "¥"
            if (isNormalBelongType()) {
                // Only the total gets the size spans. For CNY and a total of "1234.50" it shows
                // "￥1234.50" with a smaller sign and ".50", while the other two values are plain
                // strings.
                binding.tvTotalValueNew.text = buildAmountSpan("$currency${totalBalance.second}")
                (binding.tvBalanceValueNew.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = 0
                    binding.tvBalanceValueNew.layoutParams = params
                }
                binding.tvBalanceValueNew.text = "$currency${mainBalance.second}"
                (binding.tvUnavailableValueNew.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = 0
                    binding.tvUnavailableValueNew.layoutParams = params
                }
                binding.tvUnavailableValueNew.text = "$currency${frozenBalance.second}"
            }
        } else {
            onEmptyUI()
            WorkbenchTracker.reportEventWithMap(
                "balance_data_error",
                "FinanceCenterFloor",
                hashMapOf(
                    "code" to "-1",
                    "walletTotalBalance" to (finance.walletTotalBalance ?: "").toString(),
                    "walletBalance" to (finance.walletBalance ?: "").toString(),
                    "walletUnavailableBalance" to (finance.walletUnavailableBalance
                        ?: "").toString()
                )
            )
        }
    }

    /**
     * Inflates without attaching to the group, so the parent supplies the layout params later.
     */
    override fun getLayoutView(group: ViewGroup?): View {
        binding = FloorFundBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    /**
     * The steps run in this order: topMargin and backgrounds, then the layout choice and normal
     * UI, then a load, then the observers. LiveData delivers its latest value when an observer
     * registers, so a result that arrives before observeData still reaches the view.
     */
    override fun initView() {
        super.initView()
        topMargin = DensityUtils.dp2px(mContext, 6f)
        with(ViewBackgroundHelper) {
            binding.clMoney.applyBackground(cornerRadius = 2131165667, solidColor = 2131100974)
            binding.dataBg.applyBackground(cornerRadius = 2131165688, solidColor = 2131100966)
        }
        binding.tvHeaderTitle.setTextStroke(1.2f)
        binding.tvHeaderTitle.text = name
        binding.tvNameRmb.setTextStroke(1.2f)
        binding.tvName.setTextStroke(1.2f)
        updateVisibility()
        onNormalUI()
        viewModel.loadData(true)
        observeData()
        bindClickListeners()
    }

    /**
     * Reports exposure only when loan data exists and the loan card is currently visible.
     */
    override fun onExposure() {
        super.onExposure()
        viewModel.loanLiveData.value?.let {
            if (binding.loanBg.visibility == View.VISIBLE) {
                JdmaTracker.sendExposureWithPage(context, "jmapp_homepage_creditexposure", JdmaTracker.toParamArray(
                    TrackParam.of("jm_credit_rate_discount", it.lineRate?.toIntOrNull()?.let { lineRate ->
                        it.yearRate?.toIntOrNull()?.let { yearRate ->
                            yearRate - lineRate
                        }
                    }.toString()),
                    TrackParam.of("jm_credit_loanamt", it.quota ?: ""),
                    TrackParam.of("jm_credit_product", it.productCode ?: ""),
                    TrackParam.of("jm_credit_openstatus", it.openStatus ?: -1)), "jmapp_cshophomepage",
                    null
                )
            }
        }
    }

    /**
     * initialLoading takes priority over cachedLoading. If both are true, only the full refresh
     * runs and cachedLoading stays set until a later resume. Comparing with true also treats a
     * null flag as false.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (true == viewModel.initialLoading.value) {
            viewModel.initialLoading.value = false
            refresh()
        } else if (true == viewModel.cachedLoading.value) {
            viewModel.cachedLoading.value = false
            viewModel.loadLoanInfo()
        }
    }

    /**
     * Passes false, unlike the true passed in initView.
     */
    override fun refresh() {
        viewModel.loadData(false)
    }

    /**
     * Names the container view that this floor is placed into.
     */
    override fun getParentViewId(): Int {
        return R.id.linear_floor_param_container
    }


}
