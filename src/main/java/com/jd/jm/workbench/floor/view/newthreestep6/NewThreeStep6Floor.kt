/*
 * Renders a new-shop staged guide floor with reward, phase, task and weekly-task sections, and
 * reports exposure events for it. initView requests data and observes several view-model LiveData
 * streams. floorData binds each section and hides any section whose bean is null. The other
 * streams drive the recommended-service dialog, the relation-link dialog, rights-claim results and
 * per-right status updates. Claiming a right stores its id in currentRightId; the claim-result
 * observer then queries that id's status, and the status observer patches the matching task and
 * refreshes its row. Three exposure trackers with different rules send events to JdmaTracker and
 * are released in onDestroy along with the binding.
 */
package com.jd.jm.workbench.floor.view.newthreestep6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorNewThreeStep6Binding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.repository.NewThreeStep6ViewBean
import com.jd.jm.workbench.floor.viewmodel.NewThreeStep6ViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.FormatUtils

class NewThreeStep6Floor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {
    companion object {
        /**
         * Page id for floor and fapin exposures, and the fallback page id in moduleExpoTracker.
         */
        const val PAGE_ID = "jmapp_cshophomepage"
        const val FLOOR_TAG = "NewShopThreeStepFloor"
    }

    /**
     * Set in getLayoutView and cleared in onDestroy; every use goes through a null-safe call, so
     * observers or callbacks arriving without a binding do nothing.
     */
    private var binding: FloorNewThreeStep6Binding? = null

    private val viewModel by viewModels<NewThreeStep6ViewModel>()

    /**
     * Returns early on a null or empty list; otherwise it tracks the exposure before the
     * duplicate-tag check, so a call while the dialog is open still passes an exposure to the
     * tracker.
     */
    private fun showRecommendServiceDialog() {
        // The list is read as an ArrayList because putParcelableArrayList takes that type; a null
        // value stays null and hits the early return.
        val publishEntities = viewModel.publishEntities.value as ArrayList<PublishEntity>?
        if (publishEntities.isNullOrEmpty()) return
        trackFapinExposure()
        // With no fragment manager, for example when detached, no dialog is shown.
        fragmentManager?.also {
            // The tag lookup stops a second dialog from stacking when publishEntities emits again
            // or onPhaseChanged calls this while one is open.
            if (it.findFragmentByTag("RecommendServiceDialog") == null) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("isvPublishWare", publishEntities)
                RecommendServiceDialog()
                    .apply { arguments = bundle }
                    .show(it, "RecommendServiceDialog")
            }
        }
    }

    /**
     * Asks for confirmation before opening linkUrl with an ACTION_VIEW intent; the cancel callback
     * does nothing.
     */
    private fun showBuildRelationDialog(linkUrl: String) {
        context?.also { context ->
            showNewDialog(
                context,
                JmDialogConfig(
                    title = resources.getString(R.string.go_relative_tips),
                    message = resources.getString(R.string.add_wechat),
                    confirmText = resources.getString(R.string.confirm),
                    cancelText = resources.getString(R.string.cancel)
                ),
                { _ ->
                    try {
                        val h5Intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                        h5Intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(h5Intent)
                    } catch (_: Exception) {
                        // Any exception while parsing or starting the activity, such as no app
                        // handling the URI, ends in this toast instead of a crash.
                        ToastUtils2.showToast(context, "无法打开链接，请稍后重试")
                    }
                },
                { _ -> },
            )
        }
    }

    /**
     * Uses the loosest rule of the three trackers: a 0.01 visible fraction and a 1 ms duration,
     * against 0.5 and 300 ms for the other two.
     */
    val floorExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.01f,
            durationThreshold = 1L,
            allowReReportAfterExit = false
        )
        // Each event's extraParams entries become TrackParam pairs, and the event is sent under
        // PAGE_ID.
        onReport = { ctx, event ->
            val params = event.extraParams
                .map { TrackParam.of(it.key, it.value) }
                .toTypedArray()
            JdmaTracker.sendExposureWithPage(
                ctx,
                event.eventId,
                params,
                PAGE_ID,
                null
            )
        }
    }
    /**
     * Handed through TrackData to the reward, phase, task and weekly-task views, so their events
     * arrive here.
     */
    val moduleExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.5f,
            durationThreshold = 300L,
            allowReReportAfterExit = false
        )
        // Picks the page id from the event id. For example, "jm_renwuhongbao|1" is sent with
        // "browse_MerchantProfile", "weekly_mission_exposure" with "NewShopThreeStepFloor", and an
        // unlisted id falls back to PAGE_ID.
        onReport = { ctx, event ->
            val pageId = when (event.eventId) {
                "weekly_task_module_exposure" -> "NewShopThreeStepFloor"
                "weekly_mission_exposure" -> "NewShopThreeStepFloor"
                "weekly_mission_strategy_exposure" -> "NewShopThreeStepFloor"
                "weekly_task_suggestions_exposed" -> "NewShopThreeStepFloor"
                "new_vender_tasktap_exposure|1" -> "browse_MerchantProfile"
                "new_vender_weekly_mission_exposure" -> "NewShopThreeStepFloor"
                "jm_renwuhongbao|1" -> "browse_MerchantProfile"
                else -> PAGE_ID
            }
            JdmaTracker.sendExposureWithPage(
                ctx,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray(),
                pageId,
                null
            )
        }
    }
    /**
     * Serves only the recommended-service exposure from trackFapinExposure, always under PAGE_ID.
     */
    val fapinExpoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.5f,
            durationThreshold = 300L,
            allowReReportAfterExit = false
        )
        onReport = { ctx, event ->
            val pageId = PAGE_ID
            JdmaTracker.sendExposureWithPage(
                ctx,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray(),
                pageId,
                null
            )
        }
    }

    override fun getLayoutView(parent: ViewGroup?): View {
        // attachToParent is false, so the returned root is not yet added to parent.
        binding = FloorNewThreeStep6Binding.inflate(layoutInflater, parent, false)
        return binding?.root ?: View(context)
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    /**
     * Data is requested before the observers are registered; the fragment is the lifecycle owner
     * for every observer.
     */
    override fun initView() {
        super.initView()

        viewModel.requestData()

        // A missing phase bean counts as empty because every section's TrackData needs its
        // curPhaseId.
        viewModel.floorData.observe(this) { floorData ->
            val phaseBeanValue = floorData?.getPhaseBeanValue()
            if (floorData == null || phaseBeanValue == null) {
                onEmptyUI()
                return@observe
            }
            // Each section goes through bindIfNotNull, so a null bean hides only that section.
            binding?.let { binding ->

                binding.rewardView.bindIfNotNull(floorData.getRewardBeanValue()) { view, data ->
                    view.setRewardData(data)
                    view.setTrackData(TrackData(
                        expoTracker = this.moduleExpoTracker,
                        phaseId = phaseBeanValue.curPhaseId
                    ))
                }
                binding.phaseView.bindIfNotNull(phaseBeanValue) { view, data ->
                    view.setTrackData(TrackData(
                        expoTracker = this.moduleExpoTracker,
                        phaseId = phaseBeanValue.curPhaseId
                    ))
                    view.setData(data)
                    // Blank URLs are ignored, so the phase button does nothing without a target.
                    view.onJumpButtonClick = { url ->
                        if (url.isNotBlank()) {
                            MutualRouter.resolve(view.context, url, true, true)
                        }
                    }
                }
                binding.taskView.bindIfNotNull(floorData.getTaskBeanValue()) { view, data ->
                    view.setTaskData(data)
                    // The index is forwarded to onPhaseChanged, which acts only on index 1.
                    view.setCustomBtnHandler { index ->
                        onPhaseChanged(index)
                    }
                    view.setBuildRelationHandler {
                        viewModel.requestBuildRelationData()
                    }
                    // The right id is stored before the request because the rightsClaim observer
                    // later queries status with currentRightId.
                    view.setRightsClaimData { rightId, taskId ->
                        currentRightId = rightId
                        viewModel.requestRightsClaimData(rightId, taskId)
                    }
                    view.setTrackData(TrackData(
                        expoTracker = this.moduleExpoTracker,
                        phaseId = phaseBeanValue.curPhaseId
                    ))
                }
            }

            // The weekly-task view is not passed through bindIfNotNull; its trackData is assigned
            // before bindData receives the possibly null bean.
            onNormalUI()
            val weeklyTaskBeanValue = floorData.getWeeklyTaskBeanValue()
            binding?.weeklyTaskView?.trackData = TrackData(
                expoTracker = this.moduleExpoTracker,
                phaseId = phaseBeanValue.curPhaseId
            )
            binding?.weeklyTaskView?.bindData(weeklyTaskBeanValue)
            // One floor exposure is submitted per floorData emission, tagged with the current
            // phase id.
            trackExposure("new_vender_exposure", phaseBeanValue.curPhaseId)
        }
        // Every emission, including an empty list, goes through showRecommendServiceDialog, which
        // filters out null or empty lists.
        viewModel.publishEntities.observe(this) {
            showRecommendServiceDialog()
        }
        // A null or empty URL shows a retry toast instead of the dialog.
        viewModel.linkUrl.observe(this) {
            if (!FormatUtils.isEmpty(it)) {
                // 弹出建立关联弹窗
                showBuildRelationDialog(it)
            } else {
                ToastUtils2.show(context, resources.getString(R.string.please_try_again))
            }
        }
        viewModel.rightsClaim.observe(this) {
            // resultType 0 shows a success toast, 1 shows the returned failReason, 2 routes to
            // handleUrl when it is not empty, and any other value shows a network toast.
            context?.also { context ->
                when (it.resultType) {
                    0 -> {
                        ToastUtils2.showToast(context, R.drawable.common_img_ok, context.getString(R.string.rights_claim_success))
                    }

                    1 -> {
                        ToastUtils2.showToast(context, R.drawable.common_img_error, it.failReason)
                    }

                    2 -> {
                        if (!FormatUtils.isEmpty(it.handleUrl)) {
                            MutualRouter.resolve(context, it.handleUrl, true, true)
                        }
                    }

                    else -> {
                        ToastUtils2.showToast(context, R.drawable.common_img_error, context.getString(R.string.network_unstable))
                    }
                }
            }
            // Runs after every claim result, even a failure or a null context, so the right's
            // status is always re-queried.
            viewModel.queryRightsStatus(currentRightId)
        }
        // Copies name, status, description and button text into every task whose rightsId matches,
        // but refreshes only the last matching group. Example: if groups 0 and 2 both hold the
        // right, both tasks change but only row 2 is redrawn.
        viewModel.rightsStatus.observe(this) { status ->
            if (status == null) return@observe
            // This local shadows the field and comes from the status, not from the last claim.
            val currentRightId = status.id ?: return@observe
            // The safe cast returns early when floorData holds no NewThreeStep6ViewBean.
            val phaseData = viewModel.floorData.value as? NewThreeStep6ViewBean ?: return@observe
            val taskData = phaseData.getTaskBeanValue() ?: return@observe
            
            var positionToUpdate = -1
            taskData.forEachIndexed { index, task ->
                val taskList = task?.taskList ?: return@forEachIndexed
                val foundTask = taskList.find { it.rightsId == currentRightId }
                if (foundTask != null) {
                    foundTask.rightsBannerText = status.name
                    foundTask.rightsStatusOriginal = status.status
                    foundTask.rightsExplanationText = status.rightDesc
                    foundTask.rightsButtonText = status.buttonName
                    positionToUpdate = index
                }
            }
            if (positionToUpdate != -1) {
                binding?.taskView?.refreshItem(positionToUpdate)
            }
        }
    }

    /**
     * Empty until the first claim; written by the task view's claim handler and read when the
     * claim result arrives.
     */
    private var currentRightId: String = ""


    override fun onDestroy() {
        super.onDestroy()
        binding = null
        floorExpoTracker.release()
        moduleExpoTracker.release()
        fapinExpoTracker.release()
    }

    override fun onResume() {
        super.onResume()
        // When the reward list has flagged a refresh, the floor reloads once and the flag is
        // cleared, so later resumes do not reload again.
        if (binding?.rewardView?.binding?.rewardList?.needRefreshOnResume == true) {
            refresh()
            binding?.rewardView?.binding?.rewardList?.needRefreshOnResume = false
        }
    }

    override fun refresh() {
        // The qualified super picks FloorBaseView's implementation over any default from the
        // implemented interface.
        super<FloorBaseView>.refresh()
        viewModel.requestData()
    }

    /**
     * belongType falls back to an empty string when there is no user info service; the timestamp
     * string is taken when the exposure is submitted.
     */
    private fun trackExposure(eventId: String, new_vender_phase: String) {
        binding?.let {
            floorExpoTracker.trackExposure(
                it.root, eventId, eventId, System.currentTimeMillis().toString(), -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper.getUserInfoService()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "new_vender_phase" to new_vender_phase,
                )
            )
        }
    }

    /**
     * For index 1, with no publish entities loaded yet, it requests move-house data; otherwise it
     * shows the dialog from the cached list.
     */
    private fun onPhaseChanged(index: Int) {
        if (index == 1) {
            val publishEntities = viewModel.publishEntities.value as ArrayList<PublishEntity>?
            if (publishEntities.isNullOrEmpty()) {
                viewModel.requestMoveHouseData()
            } else {
                showRecommendServiceDialog()
            }
        }
    }

    /**
     * Sends the fapin exposure for the floor root with no extra parameters.
     */
    private fun trackFapinExposure() {
        binding?.let {
            fapinExpoTracker.trackExposure(
                it.root,
                "fapin_service_tools_exposure",
                "fapin_service_tools_exposure",
                System.currentTimeMillis().toString(),
                -1,
                emptyMap()
            )
        }
    }

    /**
     * Shows the receiver and runs action with the non-null value; a null value sets GONE, which
     * also removes the view's layout space.
     */
    private fun <T, V : View> V.bindIfNotNull(value: T?, action: (V, T) -> Unit) {
        if (value != null) {
            this.visibility = View.VISIBLE
            action(this, value)
        } else {
            this.visibility = View.GONE
        }
    }
}
