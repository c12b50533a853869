/*
 * Shows a finance floor with a balance, a grid of shortcut actions, a "more" link and, for
 * unauthorized accounts, an authorize button. The view model drives it. fundsData picks normal or
 * empty UI and feeds renderData. The loading LiveData acts as the balance show/hide switch, and
 * its value is also saved per account in preferences. Every click first checks connectivity, then
 * routes through MutualRouter with a tracking record. authorizing links the authorize click to the
 * next fragment resume, which then reloads from the network.
 */
package com.jd.jm.workbench.floor.view

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFinanceCenterBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.entity.ActionEntity
import com.jd.jm.workbench.floor.model.FundsCenterBean
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.FinanceCenterViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.PreferenceUtils
import kotlin.math.min
import logging.Logger2

/**
 *  资金中心楼层
 */
class FinanceCenterFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    /**
     * Set only in getLayoutView, so that method must run before initView or any observer touches
     * the binding.
     */
    private lateinit var viewBinding: FloorFinanceCenterBinding

    private val adapterDelegate = lazy { ActionAdapter() }
    /**
     * Starts with three columns, but renderData resets the span count to fit the number of items.
     */
    private val layoutManagerDelegate = lazy { GridLayoutManager(context, 3) }
    val adapter by adapterDelegate
    val layoutManager by layoutManagerDelegate
    /**
     * Set when the authorize button is tapped. onFragmentResume checks it so the data reloads once
     * after returning from the authorization page.
     */
    private var authorizing: Boolean = false

    /**
     * Built once, when the floor is created, so the balance-visibility setting is kept per login
     * pin. If there is no login helper or pin, Kotlin string concatenation gives the key
     * "showBalance_null".
     */
    private val balanceKey: String = "showBalance_" + AccountHelper2.getLoginHelper()?.pin

    private val viewModel: FinanceCenterViewModel by viewModels()

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorFinanceCenterBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    /**
     * The order follows the setup steps: adapter, layout manager, data request, divider,
     * observers, the eye listener, then the normal UI. Observers added after getData still get the
     * latest LiveData value once they become active.
     */
    override fun initView() {
        super.initView()
        viewBinding.tvFloorName.text = name
        viewBinding.rvActions.adapter = adapter
        // When offline, the tap shows a toast and goes no further. A failed cast or a routing
        // error is logged rather than thrown.
        adapter.setOnItemClickListener { _, _, position ->

            if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                ToastUtils2.showToast(
                    mContext,
                    R.drawable.toast_ic_offline,
                    getString(R.string.no_net_tip)
                )
                return@setOnItemClickListener
            }

            try {
                val item = adapter.data[position] as ActionEntity
                val record = MutualRecord.newBuilder()
                    .setClickId(item.traceId)
                    .setPageId("FundsCenter")
                    .setServiceCode("Workstation")
                    .build()
                MutualRouter.openWithParams(
                    requireContext(),
                    item.api,
                    item.param,
                    record
                )
            } catch (e: Exception) {
                Logger2.logError("Exception:", e)
            }
        }
        viewBinding.rvActions.layoutManager = layoutManager
        viewBinding.rvActions.setHasFixedSize(true)
        viewModel.getData()

        viewBinding.rvActions.addItemDecoration(
            VerticalDividerItemDecoration.DividerBuilder(_mActivity)
                .setDividerWidth(2)
                .build()
        )
        observeData()
        initListener()
        onNormalUI()
    }

    private fun observeData() {
        viewModel.fundsData.observe(this) { fundsData ->
            if (fundsData.display) {
                onNormalUI()
                renderData(fundsData)
            } else {
                onEmptyUI()
            }
        }

        // Here loading means "show the balance" and not a progress state: true shows the amount
        // and its unit, false shows the hidden placeholder. Nothing changes while auth is
        // explicitly false, so the authorize layout is left alone.
        viewModel.loading.observe(this) {
            if (viewModel.auth.value == false) {
                return@observe
            }
            viewBinding.ivBalanceEye.visibility = View.VISIBLE
            if (it) {
                viewBinding.ivBalanceEye.setImageResource(com.jd.jm.workbench.R.drawable.ic_vizualizacao_pay)
                viewBinding.balanceUnit.visibility = View.VISIBLE
                viewBinding.tvBalance.visibility = View.VISIBLE
                viewBinding.balanceHidden.visibility = View.GONE
            } else {
                viewBinding.ivBalanceEye.setImageResource(com.jd.jm.workbench.R.drawable.ic_vizualizacao_invizible)
                viewBinding.balanceUnit.visibility = View.GONE
                viewBinding.tvBalance.visibility = View.GONE
                viewBinding.balanceHidden.visibility = View.VISIBLE
            }
        }

        // Only a true value switches to the empty UI. False is ignored, and the previous state
        // stays.
        viewModel.failed.observe(this) { if (it) onEmptyUI() }
    }

    private fun renderData(fundsData: FundsCenterBean) {
        viewBinding.tvBalanceTitle.text = fundsData.name
        // Defaults to true, so the balance is visible until the user taps the eye icon.
        val showBalacne = PreferenceUtils.getBoolean(context, balanceKey, true)
        viewBinding.btnMore.setOnClickListener {
            if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                ToastUtils2.showToast(
                    mContext,
                    R.drawable.toast_ic_offline,
                    getString(R.string.no_net_tip)
                )
                return@setOnClickListener
            }
            val record = MutualRecord.newBuilder()
                .setClickId("Workstation_VizualizatoinPopUP_Finance_More")
                .setPageId("FundsCenter")
                .setServiceCode("Workstation")
                .build()
            MutualRouter.openWithParams(requireContext(), fundsData.moreApi, fundsData.moreParam, record)
        }
        val itemList = mutableListOf<ActionEntity>()

        fundsData.itemList?.forEach {
            itemList.add(
                ActionEntity(
                    it.tag,
                    it.name,
                    it.api,
                    it.param
                )
            )
        }

        // An empty list still gets one column, and more than three items are capped at three. For
        // example, 0 items gives 1, 2 items give 2 and 5 items give 3.
        val spanCount = if (itemList.size == 0) 1 else itemList.size
        layoutManager.setSpanCount(min(spanCount, 3))
        adapter.setNewInstance(itemList)

        // Both the amount and the hidden placeholder are made visible here. Posting showBalacne
        // then lets the loading observer hide whichever one does not apply.
        if (fundsData.auth) {
            viewBinding.authTip.visibility = View.GONE
            viewBinding.btnAuthorize.visibility = View.GONE
            viewBinding.balanceUnit.visibility = View.VISIBLE
            viewBinding.tvBalance.visibility = View.VISIBLE
            viewBinding.balanceHidden.visibility = View.VISIBLE
            viewModel.loading.postValue(showBalacne)
            viewBinding.tvBalance.text = formatBalance(fundsData.value)
            viewBinding.tvBalance.setOnClickListener {
                openAccountBalanceOf(fundsData)
            }
            viewBinding.balanceHidden.setOnClickListener {
                openAccountBalanceOf(fundsData)
            }
        } else {
            // The click handler is bound to this fundsData. A later render rebinds it with that
            // render's data.
            viewBinding.btnAuthorize.setOnClickListener {
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(
                        mContext,
                        R.drawable.toast_ic_offline,
                        getString(R.string.no_net_tip)
                    )
                    return@setOnClickListener
                }
                authorizing = true
                val record = MutualRecord.newBuilder()
                    .setClickId("Workstation_VizualizatoinPopUP_Finance_Authorization")
                    .setPageId("FundsCenter")
                    .setServiceCode("Workstation")
                    .build()
                MutualRouter.openWithParams(
                    requireContext(),
                    fundsData.authApi,
                    fundsData.authParam,
                    record
                )
            }
            viewBinding.authTip.visibility = View.VISIBLE
            viewBinding.btnAuthorize.visibility = View.VISIBLE
            viewBinding.balanceUnit.visibility = View.GONE
            viewBinding.tvBalance.visibility = View.GONE
            viewBinding.balanceHidden.visibility = View.GONE
        }
    }

    /**
     * Makes the part from the first dot to the end 12dp in size. For "1234.56", indices 4 to 7,
     * that is ".56", are smaller, while "1234" keeps the view's size. A value without a dot is
     * left unstyled.
     */
    private fun formatBalance(value: String): SpannableString {
        val spannableString = SpannableString(value)
        if (value.contains(".")) {
            spannableString.setSpan(
                AbsoluteSizeSpan(12, true),
                value.indexOf("."),
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Shared by the amount and the hidden placeholder, so either one opens the balance page with
     * the same tracking id.
     */
    private fun openAccountBalanceOf(fundsData: FundsCenterBean) {
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(
                mContext,
                R.drawable.toast_ic_offline,
                getString(R.string.no_net_tip)
            )
            return
        }
        val record = MutualRecord.newBuilder()
            .setClickId("Workstation_VizualizatoinPopUP_Finance_AccountBalance")
            .setPageId("FundsCenter")
            .setServiceCode("Workstation")
            .build()
        MutualRouter.openWithParams(requireContext(), fundsData.api, fundsData.param, record)
    }

    private fun initListener() {
        // Reads the stored flag with the same default of true as renderData. It posts the inverse
        // value to flip the UI and also saves it. postValue delivers on the main thread later,
        // while the preference is written at once.
        viewBinding.ivBalanceEye.setOnClickListener {
            val curBalance = PreferenceUtils.getBoolean(context, balanceKey, true)
            viewModel.loading.postValue(!curBalance)
            PreferenceUtils.putBoolean(context, balanceKey, !curBalance)
        }
    }

    /**
     * Skips the getData path and always asks the view model for network data.
     */
    override fun refresh() {
        viewModel.getNetData()
    }

    /**
     * Runs a network reload only if the user left through the authorize button. Clearing the flag
     * afterward stops later resumes from reloading.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (authorizing) {
            Logger2.logInfo("authClick========")
            viewModel.getNetData()
            authorizing = false
        }
    }

    /**
     * No presenter is supplied. This floor gets its data from the view model instead.
     */
    override fun setPresenter(): PageFloorBasePresenter<*, *>? {
        return null
    }

    inner class ActionAdapter(layoutId: Int = R.layout.item_finance_action) :
        BaseQuickAdapter<ActionEntity, BaseViewHolder>(layoutId) {

        /**
         * Binds only the name. Clicks are handled by the listener set in initView.
         */
        override fun convert(holder: BaseViewHolder, item: ActionEntity) {
            holder.setText(R.id.tv_floor_finance_item_title, item.name)
        }
    }
}
