/*
 * Shows a new-merchant onboarding card with reward, step and task sections built from the view
 * model's step data, and tracks its exposure. initView starts the first request and observes three
 * LiveData streams. Step data fills the child views and switches between the normal and empty UI.
 * Publish entities open the recommend-service dialog, and a link URL opens a confirm dialog that
 * launches the system browser. The task view's callbacks call back into the view model, whose
 * results come back through these same observers. Three exposure trackers report through
 * JdmaTracker under a fixed page id, and onDestroy releases them and clears the binding.
 */
package com.jd.jm.workbench.floor.view.newmerchantthree

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.workbench.databinding.FloorNewMerchantThreeStepLayoutBinding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.ThreeStepMerchantViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.meltatix.account.AccountHelper
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.FormatUtils

/**
 *@Description 三步入驻卡片
 */
class ThreeStepMerchantFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    /**
     * Only delegates to the base class; exposure reports use the companion pageId, not this value.
     */
    override fun getPageID(): String = super.getPageID()
    private var binding: FloorNewMerchantThreeStepLayoutBinding? = null
    /**
     * viewModels() scopes the view model to this fragment; the viewModel property below is just an
     * alias for it.
     */
    private val viewModelLazy: ThreeStepMerchantViewModel by viewModels()
    private val viewModel: ThreeStepMerchantViewModel
        get() = viewModelLazy

    companion object {
        /**
         * Passed as the page id on every report from the three exposure trackers.
         */
        const val pageId = "jmapp_cshophomepage"
    }

    override fun getLayoutView(group: ViewGroup?): View {
        binding = FloorNewMerchantThreeStepLayoutBinding.inflate(layoutInflater, group, false)
        // Falls back to a bare View only if inflation left binding null.
        return binding?.root ?: View(context)
    }

    override fun initView() {
        super.initView()
        // The request starts before the observers are attached; LiveData still delivers the latest
        // value to an observer registered later, once the owner is active.
        viewModel.requestData()
        viewModel.stepData.observe(this) { data ->
            if (data != null && data.stepBean != null) {
                binding?.let { viewBinding ->
                    //奖励信息
                    setDataIfNotNull(viewBinding.rewardView, data.rewardBean) { view, item ->
                        view.setRewardData(item)
                        // All three sections share moduleExpoTracker and tag their exposure with
                        // the current phase id from stepBean.
                        view.setTrackData(
                            TrackData(
                                expoTracker = moduleExpoTracker, phaseId = data.stepBean.curPhaseId
                            )
                        )
                    }
                    //步骤信息
                    setDataIfNotNull(viewBinding.stepView, data.stepBean) { view, item ->
                        view.setData(item)
                        view.setTrackData(
                            TrackData(
                                expoTracker = moduleExpoTracker, phaseId = data.stepBean.curPhaseId
                            )
                        )
                    }
                    //任务
                    setDataIfNotNull(viewBinding.taskView, data.taskBean) { view, item ->
                        view.setTaskData(item)
                        view.setCustomBtnHandler {
                            // Only step value 1 does anything in handleStepChange.
                            handleStepChange(it)
                        }
                        view.setBuildRelationHandler {
                            // The result arrives through the linkUrl observer below.
                            viewModel.requestBuildRelationData()
                        }
                        view.setTrackData(
                            TrackData(
                                expoTracker = moduleExpoTracker, phaseId = data.stepBean.curPhaseId
                            )
                        )
                    }
                }

                onNormalUI()
                // Reports floor exposure only after the normal UI is shown, and only when step
                // data exists.
                trackFloorExposure("new_vender_exposure", data.stepBean.curPhaseId)
            } else {
                onEmptyUI()
            }
        }

        viewModel.publishEntities.observe(this) {
            // Runs on every emission, including an empty list; showRecommendServiceDialog itself
            // ignores null or empty data.
            showRecommendServiceDialog()
        }
        viewModel.linkUrl.observe(this) { url ->
            if (!FormatUtils.isEmpty(url)) {
                showBuildRelationDialog(url)
            } else {
                ToastUtils2.showToast(context, "系统繁忙，请稍后重试")
            }
        }
    }

    /**
     * For step 1, already loaded publish entities open the dialog at once; otherwise
     * requestMoveHouseData runs, and its publishEntities emission opens the dialog through the
     * observer.
     */
    private fun handleStepChange(step: Int) {
        if (step == 1) {
            val data = viewModel.publishEntities.value
            if (!data.isNullOrEmpty()) {
                showRecommendServiceDialog()
            } else {
                viewModel.requestMoveHouseData()
            }
        }
    }

    /**
     * Shows the view and runs the binder when data is present; for example, a null taskBean sets
     * taskView to GONE and skips its handlers.
     */
    private fun <T : Any, V : View> setDataIfNotNull(view: V, data: T?, function: (V, T) -> Unit) {
        if (data != null) {
            view.visibility = View.VISIBLE
            function.invoke(view, data)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, binding?.let in the tracking helpers makes late calls do nothing.
        this.binding = null

        //曝光
        floorExpoTracker.release()
        moduleExpoTracker.release()
        fapinExpoTracker.release()
    }

    override fun refresh() {
        // The qualified super call picks the FloorBaseView implementation of refresh, then reloads
        // the data.
        super<FloorBaseView>.refresh()
        viewModel.requestData()
    }

    //楼层曝光
    private val floorExpoTracker = ExposureTracker.create {
        // The floor tracker counts almost any appearance: 1% visible for 1 ms. The module and
        // fapin trackers need 50% visible for 300 ms.
        defaultRule = ExposureRule(minVisiblePercent = 0.01f, durationThreshold = 1L)
        // Turns each event's extraParams map into a TrackParam array and sends it with the
        // companion pageId.
        onReport = report@{ cxt, event ->
            JdmaTracker.sendEventWithPageParams(cxt,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }
                    .toTypedArray(),
                pageId,
                null)
        }
    }

    // 模块曝光
    private val moduleExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300L)
        onReport = report@{ cxt, event ->
            JdmaTracker.sendEventWithPageParams(cxt,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }
                    .toTypedArray(),
                pageId,
                null)
        }
    }

    // 发品服务工具曝光
    private val fapinExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300L)
        onReport = report@{ cxt, event ->
            JdmaTracker.sendEventWithPageParams(cxt,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }
                    .toTypedArray(),
                pageId,
                null)
        }
    }

    /**
     * 确认后用系统浏览器打开链接
     */
    private fun showBuildRelationDialog(linkUrl: String) {
        // Does nothing if the fragment has no context at this point.
        context?.let { ctx ->
            showNewDialog(ctx, JmDialogConfig(
                title = "即将跳转到外部应用",
                message = "是否跳到系统浏览器添加星河采销企业微信",
                confirmText = "确定",
                cancelText = "取消",
                cancelable = false,
                canceledOnTouchOutside = false
            ), {
                // Parse and launch failures, such as no browser being installed, show a toast
                // instead of opening the link.
                try {
                    val uri = Uri.parse(linkUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets the browser open from a context that may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils2.showToast(ctx, "无法打开链接，请稍后重试")
                }
            }, {})
        }
    }

    private fun showRecommendServiceDialog() {
        val data = viewModel.publishEntities.value
        // A null or empty list shows nothing and sends no exposure.
        if (data.isNullOrEmpty().not()) {
            //dialog曝光
            trackFapinExposure()
            // 如果已有商品数据，则弹出 RecommendServiceDialog
            val fm = fragmentManager
            // The tag check stops a second dialog when both the observer and the task button
            // trigger it.
            if (fm != null && fm.findFragmentByTag("RecommendServiceDialog") == null) {
                //展示
                val bundle = Bundle()
                // The dialog reads the list from its arguments under this key.
                bundle.putParcelableArrayList("isvPublishWare", data)

                val recommendPop = RecommendServiceDialog().apply {
                    arguments = bundle
                }
                recommendPop.show(fm, "RecommendServiceDialog")
            }
        }
    }

    private fun trackFapinExposure() {
        binding?.let {
            // itemType is the current time in milliseconds, so each call passes a different value;
            // adapterPosition -1 marks a view that is not in a list.
            fapinExpoTracker.trackExposure(view = it.root,
                eventId = "fapin_service_tools_exposure",
                elementId = "fapin_service_tools_exposure",
                itemType = System.currentTimeMillis().toString(),
                adapterPosition = -1,
                extraParams = emptyMap())
        }
    }

    private fun trackFloorExposure(eventId: String, phaseId: String) {
        binding?.let {
            floorExpoTracker.trackExposure(view = it.root,
                eventId = eventId,
                elementId = eventId,
                itemType = System.currentTimeMillis().toString(),
                adapterPosition = -1,
                extraParams = mapOf("businessFieldCode" to (AccountHelper.getUserInfoService()?.belongType
                        ?: ""),
                    "shopPlatform" to "App",
                    "new_vender_phase" to phaseId))
        }
    }
}
