/*
 * Shows a new-merchant onboarding floor. initView asks the view model for step data, and the
 * observer binds the task, reward and steps sub-views, then shows the normal or empty state. Two
 * exposure trackers report to analytics under PAGE_ID. The floor tracker handles whole-floor
 * events, and the module tracker is passed to sub-views through TrackData. A step-1 click either
 * opens the recommend-service dialog from cached move-house data or requests that data; the
 * moveHouseData observer then opens the dialog when the data arrives.
 */
package com.jd.jm.workbench.floor.view.newmerchant

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.workbench.databinding.FloorNewMerchantStepLayoutBinding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.NewMerchantStepModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker

/**
 * 功能描述：新店任务引导楼层
 */
internal class NewMerchantStepFloor : FloorBaseView<PageFloorBasePresenter<*, *>?>(),
    PageFloorBaseContract.PageFloorView {

    companion object{
        const val PAGE_ID = "jmapp_cshophomepage"
    }

    internal lateinit var binding: FloorNewMerchantStepLayoutBinding
    private  val viewModel by viewModels<NewMerchantStepModel>()

    /**
     * Its visibility and duration thresholds are far lower than moduleExpoTracker's, so
     * floor-level events pass its rule more easily.
     */
    private val floorExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.01f,
            durationThreshold = 1L
        )
        onReport = { context, event ->
            JdmaTracker.sendExposureWithPage(
                context,
                event.eventId,
                event.extraParams
                    .map { TrackParam.of(it.key, it.value) }
                    .toTypedArray(), PAGE_ID, null
            )
        }
    }

    /**
     * This tracker is handed to each sub-view. Its rule needs 0.5 visibility and a 300 duration
     * threshold, not 0.01 and 1.
     */
    private val moduleExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.5f,
            durationThreshold = 300L
        )
        onReport = { context, event ->
            JdmaTracker.sendExposureWithPage(
                context,
                event.eventId,
                event.extraParams
                    .map { TrackParam.of(it.key, it.value) }
                    .toTypedArray(), PAGE_ID, null
            )
        }
    }

    /**
     * 楼层内点击事件转发
     */
    private fun handleStep(step: Int) {
        // Only step 1 is handled here; any other step value does nothing.
        if (step == 1){
            //判断有无可发布的商品
            val publishData = viewModel.moveHouseData.value
            // If the cached list is null or empty, a request is made. When the result is posted,
            // the observer in initView opens the dialog. An empty result still shows no dialog.
            if (!publishData.isNullOrEmpty()) {
                //有可发布的使用publishData弹出发布的弹框
                showRecommendDialog()
            } else {
                //无可发布的
                viewModel.requestMoveHouseData()
            }
        }
    }

    /**
     * If data is null, the view is hidden and block is skipped. Otherwise the view is shown and
     * block runs with the view as receiver and the non-null data as its argument.
     */
    private fun <T, V : View> bindIfNotNull(v: V, data: T?, block: V.(T & Any) -> Unit) {
        if (data != null) {
            v.isVisible = true
            v.block(data)
        } else {
            v.isVisible = false
        }
    }

    override fun getLayoutView(container: ViewGroup?): View {
        // binding is lateinit, so any use before this assignment throws.
        binding = FloorNewMerchantStepLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    override fun initView() {
        super.initView()
        //加载数据
        viewModel.requestData()
        // A null stepBean is handled like null data and gives the empty UI, even when task or
        // reward data is present. In the other branch stepsView is therefore always visible.
        viewModel.merchantStepData.observe(this) {
            val stepData = it?.stepBean
            if (it != null && stepData != null){
                bindIfNotNull(binding.taskView,it.taskBean){
                    setTaskData(it)
                    setCustomBtnHandler(this@NewMerchantStepFloor::handleStep)
                    setTrackData(TrackData(moduleExpoTracker, stepData.curPhaseId))
                }
                bindIfNotNull(binding.rewardView,it.rewardBean) {
                    setRewardData(it)
                    setTrackData(TrackData(moduleExpoTracker, stepData.curPhaseId))
                    // This goes through the floor tracker and measures binding.root, not
                    // rewardView.
                    trackExposure("rewards_exposure", stepData.curPhaseId)
                }
                bindIfNotNull(binding.stepsView,stepData){
                    setTrackData(TrackData(moduleExpoTracker, stepData.curPhaseId))
                    setData(it)
                }
                onNormalUI()
                trackExposure("new_vender_exposure",stepData.curPhaseId)
            } else {
                onEmptyUI()
            }
        }

        // Any later value posted here also runs this. showRecommendDialog reads the value again
        // and returns when it is empty.
        viewModel.moveHouseData.observe(this){
            showRecommendDialog()
        }
    }

    private fun showRecommendDialog(){
        val publishData = viewModel.moveHouseData.value
        if (publishData.isNullOrEmpty()){
            return
        }
        val fm = fragmentManager
        // The tag lookup keeps a second dialog from opening when both the step-1 click and the
        // moveHouseData observer call this.
        if (fm != null && fm.findFragmentByTag("RecommendServiceDialog") == null) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("isvPublishWare", publishData)
            val recommendServiceDialog = RecommendServiceDialog()
            recommendServiceDialog.arguments = bundle
            recommendServiceDialog.show(fm, "RecommendServiceDialog")
        }
    }

    private fun trackExposure(
        eventId: String,
        phaseId:String,
    ) {
        // itemType receives the call time in milliseconds as a string.
        val currentTimeMillis = System.currentTimeMillis().toString()
        // With no login helper or a null belongType, businessFieldCode is sent as an empty string.
        val belongType = AccountHelper2.getLoginHelper()?.belongType
        floorExpoTracker.trackExposure(
            view = binding.root,
            eventId = eventId,
            elementId = eventId,
            itemType = currentTimeMillis,
            adapterPosition = -1,
            extraParams = mapOf(
                "businessFieldCode" to (belongType ?: ""),
                "shopPlatform" to "App",
                "new_vender_phase" to phaseId
            )
        )
    }

    override fun onDestroy() {
        // Both trackers are released so that none keeps reporting after the floor is destroyed.
        super.onDestroy()
        floorExpoTracker.release()
        moduleExpoTracker.release()
    }

    override fun refresh() {
        // The qualified super runs FloorBaseView's refresh. The new data then reaches the UI
        // through the merchantStepData observer.
        super<FloorBaseView>.refresh()
        viewModel.requestData()
    }

}
