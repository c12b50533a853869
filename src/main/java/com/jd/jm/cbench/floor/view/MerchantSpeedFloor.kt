/*
 * Shows a workbench floor with a merchant's acceleration progress and a button that routes to a
 * link or opens an open-shop dialog. initView inflates nothing itself: it relies on getLayoutView
 * having set the lateinit binding, then takes the shared WorkStationViewModel from the parent
 * fragment, starts the first load and observes liveData. Each emission either switches to the
 * empty state or binds the data and sends an exposure event. bindData stores jumpUrl, which the
 * button click later reads. refresh reloads through the same view model, so results arrive through
 * the same observer.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.jd.jm.cbench.entity.MerchantSpeedData
import com.jd.jm.cbench.floor.view.dialog.OpenShopDialog
import com.jd.jm.cbench.floor.viewmodel.MerchantSpeedViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorMerchantSpeedBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils

/**
 * isOpenStore is passed to every load and decides which branch the action button takes.
 */
class MerchantSpeedFloor(var isOpenStore: Boolean = false) :
    FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    /**
     * Touching binding before getLayoutView has run throws, because it is lateinit.
     */
    private lateinit var binding: FloorMerchantSpeedBinding

    /**
     * This stays null when there is no parent fragment. The open-store click then reads null data
     * and shows the retry toast.
     */
    private var workStationViewModel: WorkStationViewModel? = null

    val merchantSpeedViewModel: MerchantSpeedViewModel by viewModels()

    //跳转链接
    var jumpUrl = ""

    /**
     * Each field falls back to a placeholder. For example, a blank diffValue switches label1 to
     * the second wording and shows accelerateTotalDays, or "--" if that is blank too.
     */
    private fun bindData(data: MerchantSpeedData) {
        binding.btnFinish.text = data.operateDesc
        //阶段达成描述
        data.stageReachDesc?.let {
            binding.tvSpeedTargetValue.text = it
        } ?: run {
            binding.tvSpeedTargetValue.text = "--"
        }
        //阶段达成单位
        data.stageReachUnit?.let {
            binding.label10.text = it
        } ?: run {
            binding.label10.text = ""
        }
        //优化值不为空时显示优化值
        if (!FormatUtils.isNullOrBlank(data.diffValue)) {
            binding.label1.text = getString(R.string.merchant_speed_label1_optimization_type1)
            binding.tvSpeedDaysValue.text = data.diffValue
            binding.label2.text = valueOrDefault(data.diffValueUnit, "")
        } else {
            //优化值为空时显示加速总天数
            binding.label1.text = getString(R.string.merchant_speed_label1_optimization_type2)
            binding.tvSpeedDaysValue.text = valueOrDefault(data.accelerateTotalDays, "--")
            binding.label2.text = getString(R.string.merchant_speed_acceleration_day)
        }
        // Same choice as the days block: the benefit count wins when it is not blank, otherwise
        // the accelerate count and its unit are shown.
        if (!FormatUtils.isNullOrBlank(data.getBenefitVenderNum)) {
            binding.label5.text = getString(R.string.merchant_speed_label5_optimization_type1)
            binding.tvSpeedMerchantValue.text = data.getBenefitVenderNum
            binding.label6.text = valueOrDefault(data.getBenefitVenderNumUnit, "")
        } else {
            binding.label5.text = getString(R.string.merchant_speed_label5_optimization_type2)
            binding.tvSpeedMerchantValue.text = valueOrDefault(data.accelerateVenderNum, "--")
            binding.label6.text = valueOrDefault(data.accelerateVenderNumUnit, "")
        }

        //跳转链接
        jumpUrl = data.operateJumpUrl.toString()
        // The gift icon needs both an image and a target link. If either is missing, the icon is
        // hidden again, even if an earlier emission showed it.
        if (data.bagImageUrl.isNullOrEmpty() || data.bagUrl.isNullOrEmpty()) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setOnClickListener {
                // The network is checked when the click happens, not when the listener is
                // attached. The click is tracked with the default belong id before routing.
                if (NetworkUtils.isAnyNetworkConnected(context)) {

                    JdmaTracker.sendEventWithPageParams(
                        mContext, "JM_shouye_dalibao_click", JdmaTracker.toParamArray(
                            TrackParam.of(
                                "venderid", PinUserCache.getInstance().defaultBelongId
                            )
                        ), pageID, null
                    )
                    MutualRouter.resolve(mContext, data.bagUrl, true, true)
                } else {
                    ToastUtils2.showToast(
                        mContext, R.string.jmui_connect_internet_prompt
                    )
                }
            }
            // The image is loaded through the icon's own context, and the icon is made visible in
            // the same pass.
            Glide.with(binding.icon.context).load(data.bagImageUrl).into(binding.icon)
            binding.icon.visibility = View.VISIBLE
        }
    }

    /**
     * Null, empty or blank input returns the default, so "  " becomes the default. The elvis only
     * satisfies the nullable type, because a null value has already taken the first branch.
     */
    private fun valueOrDefault(value: String?, defaultValue: String): String {
        return if (FormatUtils.isNullOrBlank(value)) {
            defaultValue
        } else {
            value ?: defaultValue
        }
    }

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorMerchantSpeedBinding.inflate(this.layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        parentFragment?.let {
            // The model is scoped to the parent fragment, so openShopInfo and networkSuccess are
            // shared with other users of that scope.
            workStationViewModel = ViewModelProviders.of(it).get(WorkStationViewModel::class.java)
        }
        // The first load passes true; refresh passes false for the same call.
        merchantSpeedViewModel.loadData(true, isOpenStore)

        binding.btnFinish.setTextStroke(1.2f)
        binding.tvSpeedTitle.setTextStroke(1.2f)
        binding.tvSpeedTargetValue.setTextStroke(1.2f)
        binding.tvSpeedDaysValue.setTextStroke(1.2f)
        binding.tvSpeedMerchantValue.setTextStroke(1.2f)
        binding.btnFinish.setOnClickListener {

            //开店状态下展示开店弹窗
            if (isOpenStore) {
                val data = workStationViewModel?.openShopInfo?.value

                if (data != null) {
                    context?.let {
                        OpenShopDialog.show(it, data) {
                            // When the dialog finishes, it posts true to the shared networkSuccess
                            // LiveData for whoever observes it.
                            workStationViewModel?.networkSuccess?.postValue(true)
                        }
                    }
                } else {
                    ToastUtils2.showToast(context, R.string.open_store_failed_retry)
                }
                return@setOnClickListener
            }
            if (NetworkUtils.isAnyNetworkConnected(context)) {
                MutualRouter.resolve(context, jumpUrl, false, true)

                // The tracked button_state is whatever tvSpeedState shows at click time; bindData
                // never sets it.
                val params: Array<TrackParam> = arrayOf(
                    TrackParam.of(
                        "button_state",
                        binding.tvSpeedState.text
                    )
                )
                JdmaTracker.sendEventWithPageParams(
                    mContext,
                    "AppforC_ShouYe_Xinshangjiasu_Click",
                    params,
                    pageID,
                    null
                )
            } else {
                ToastUtils2.showIconToast(
                    activity,
                    R.drawable.c_home_toast_network_disable_icon,
                    getString(R.string.meltatix_no_net_request_tips)
                )
            }
        }

        // The view is tied to this fragment's lifecycle. Both a null emission and isShow false
        // lead to the empty UI.
        merchantSpeedViewModel.liveData.observe(this) {
            if (it != null) {
                if (it.isShow) {
                    // The normal UI is switched on before binding, and the exposure event is sent
                    // only after bindData has filled the views.
                    onNormalUI()
                    bindData(it)
                    val jsonObject = JSONObject()
                    jsonObject.put("button_state", binding.tvSpeedState.text)
                    JdmaTracker.sendExposureData(
                        mContext,
                        "AppforC_ShouYe_Xinshangjiasu_Explore",
                        jsonObject.toString(),
                        pageID,
                        null,
                        null,
                        null
                    )

                } else {
                    onEmptyUI()
                }
            } else {
                onEmptyUI()
            }
        }
    }


    override fun getPageID(): String = "jmapp_cshophomepage"

    /**
     * Reuses the same view model, so the reloaded data comes back through the liveData observer
     * set up in initView.
     */
    override fun refresh() {
        merchantSpeedViewModel.loadData(false, isOpenStore)
    }
}
