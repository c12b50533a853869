/*
 * Loads a workbench floor's phase data through a view model and shows reward, phase and task
 * sub-views, hiding each one whose data is null or switching to the empty UI when there is no
 * phase. Task view callbacks call back into the view model for the move-house list, the
 * build-relation link and rights claims. LiveData observers then open dialogs, show toasts or
 * route links. Each claim result triggers a rights status query, and its answer patches the
 * matching task item in place. Three exposure trackers report with different visibility rules, and
 * onDestroy releases them along with the binding.
 */
package com.jd.jm.workbench.floor.view.newthreestep

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorNewThreeStep5Binding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.NewThreeStepViewModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.FormatUtils

class NewThreeStepFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    /**
     * Set in getLayoutView and cleared in onDestroy, so every later use goes through a null check
     * or `?.`.
     */
    private var binding: FloorNewThreeStep5Binding? = null
    private val viewModel: NewThreeStepViewModel by viewModels()
    /**
     * Remembered when a claim starts so the claim-result observer can query the status of the same
     * right; it stays empty until the first claim.
     */
    private var selectedRightId: String = ""

    /**
     * Whole-floor tracker: counts an exposure once 1% of the view is visible for 1 ms, and reports
     * under the shop home page code.
     */
    private val floorTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.01f, durationThreshold = 1L)
        onReport = { context, event ->
            val params = event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray()
            JdmaTracker.sendExposureWithPage(context, event.eventId, params, SHOP_HOME_PAGE_CODE, null)
        }
    }

    /**
     * Passed to the sub-views through TrackData; it needs half visibility for 300 ms, and the two
     * listed event ids report under a different page code from all others.
     */
    private val moduleTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300L)
        onReport = { context, event ->
            val pageCode = when (event.eventId) {
                "new_vender_tasktap_exposure|1",
                "jm_renwuhongbao|1" -> "browse_MerchantProfile"

                else -> SHOP_HOME_PAGE_CODE
            }
            val params = event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray()
            JdmaTracker.sendExposureWithPage(context, event.eventId, params, pageCode, null)
        }
    }

    /**
     * Used only just before the recommend-service dialog opens.
     */
    private val fapinTracker = ExposureTracker.create {
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300L)
        onReport = { context, event ->
            val params = event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray()
            JdmaTracker.sendExposureWithPage(context, event.eventId, params, SHOP_HOME_PAGE_CODE, null)
        }
    }

    /**
     * Reports the floor root under a fixed event id, with the current time in milliseconds as a
     * string and no extra params.
     */
    private fun trackFapinExposure() {
        val currentBinding = binding ?: return
        fapinTracker.trackExposure(
            currentBinding.root,
            "fapin_service_tools_exposure",
            "fapin_service_tools_exposure",
            System.currentTimeMillis().toString(),
            -1,
            emptyMap()
        )
    }

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorNewThreeStep5Binding.inflate(layoutInflater, container, false)
        // The blank View fallback only satisfies the nullable type, since binding was just
        // assigned.
        return binding?.root ?: View(context)
    }


    override fun initView() {
        super.initView()
        // Requesting before observing loses nothing, because LiveData delivers its latest value
        // when the observer becomes active.
        viewModel.requestData()
        viewModel.phaseData.observe(this) {
            val phaseBean = it?.phaseBean
            if (it == null || phaseBean == null) {
                onEmptyUI()
            } else {
                binding?.apply {
                    // Inside each block `it` is the section bean, while phaseBean comes from the
                    // outer scope for the tracking phase id.
                    bindIfNotNull(rewardView, it.rewardBean) {
                        rewardView.setRewardData(it)
                        rewardView.setTrackData(TrackData(moduleTracker, phaseBean.curPhaseId))
                    }
                    bindIfNotNull(phaseView, phaseBean) {
                        phaseView.setData(it)
                        phaseView.setTrackData(TrackData(moduleTracker, phaseBean.curPhaseId))
                    }
                    bindIfNotNull(taskView, it.taskBean) {
                        taskView.setTaskData(it)
                        taskView.setCustomBtnHandler {
                            handleTaskCount(it)
                        }
                        taskView.setBuildRelationHandler {
                            viewModel.requestBuildRelationData()
                        }
                        // The id is stored before the request so the rightsClaim observer queries
                        // this same right.
                        taskView.setRightsClaimData { rightsId, mode ->
                            selectedRightId = rightsId
                            viewModel.requestRightsClaimData(rightsId, mode)
                        }
                        taskView.setTrackData(TrackData(moduleTracker, phaseBean.curPhaseId))
                    }
                }
                onNormalUI()
                // Runs on every phaseData emission, so each reload reports a new floor exposure
                // with a fresh timestamp.
                trackExposure("new_vender_exposure", phaseBean.curPhaseId)
            }
        }
        viewModel.moveHouseList.observe(this) {
            // Fires even for an empty list; showRecommendServiceDialog returns early in that case.
            showRecommendServiceDialog()
        }
        viewModel.linkUrl.observe(this) {
            if (!FormatUtils.isNullOrBlank(it)) {
                showBuildRelationDialog(it)
            } else {
                //吐司提示异常数据,提醒用户刷新后重试
                ToastUtils2.showToast(context, resources.getString(R.string.please_try_again))
            }
        }
        viewModel.rightsClaim.observe(this) {
            context?.apply {
                // Result types: 0 is a success toast, 1 is a failure toast with the server's
                // reason, 2 routes to handleUrl when it is not blank, and any other value shows
                // the network toast.
                when (it.resultType) {
                    0 -> {
                        ToastUtils2.showToast(this, R.drawable.common_img_ok, getString(R.string.rights_claim_success))
                    }
                    1 -> {
                        ToastUtils2.showToast(this, R.drawable.common_img_error, it.failReason)
                    }
                    2 -> {
                        if (!FormatUtils.isNullOrBlank(it.handleUrl)) {
                            MutualRouter.resolve(this, it.handleUrl, true, true)
                        }
                    }
                    else -> {
                        ToastUtils2.showToast(this, R.drawable.common_img_error, getString(R.string.network_unstable))
                    }
                }
            }
            // Runs for every result type, even when context is null, using the last remembered id.
            viewModel.queryRightsStatus(selectedRightId)
        }
        // Mutates the task beans held in phaseData's current value rather than emitting new data,
        // so only refreshItem redraws. hitIndex ends as the last area index containing the right;
        // with matches in areas 0 and 2, both are patched and row 2 is refreshed.
        viewModel.rightsStatus.observe(this) { rightsStatusBean ->
            if (rightsStatusBean == null) return@observe
            val rightsId = rightsStatusBean.id ?: return@observe
            val data = viewModel.phaseData.value ?: return@observe
            val taskBean = data.taskBean ?: return@observe
            var hitIndex = -1
            taskBean.forEachIndexed { index, taskAreaBean ->
                val rights = taskAreaBean?.taskList ?: return@forEachIndexed
                val hit = rights.firstOrNull { it.rightsId == rightsId } ?: return@forEachIndexed
                hit.rightsBannerText = rightsStatusBean.name
                hit.rightsStatusOriginal = rightsStatusBean.status
                hit.rightsExplanationText = rightsStatusBean.rightDesc
                hit.rightsButtonText = rightsStatusBean.buttonName
                hitIndex = index
            }
            if (hitIndex != -1) {
                binding?.taskView?.refreshItem(hitIndex)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // The trackers are released after the binding is dropped; each was created once per
        // fragment instance.
        floorTracker.release()
        moduleTracker.release()
        fapinTracker.release()
    }

    /**
     * Only type 1 is handled: with no cached list it fetches one, and the moveHouseList observer
     * then opens the dialog; with a cached list it opens the dialog directly.
     */
    private fun handleTaskCount(type: Int) {
        when (type) {
            1 -> {
                if (viewModel.moveHouseList.value == null || viewModel.moveHouseList.value!!.isEmpty()) {
                    viewModel.requestMoveHouseData()
                } else {
                    showRecommendServiceDialog()
                }
            }
        }
    }

    private fun showBuildRelationDialog(url: String) {
        context?.apply {
            // The dialog cannot be dismissed by back or by an outside touch; cancel does nothing
            // and confirm opens the URL.
            showNewDialog(
                this,
                JmDialogConfig(
                    title = resources.getString(R.string.go_relative_tips),
                    message = resources.getString(R.string.add_wechat),
                    confirmText = resources.getString(R.string.confirm),
                    cancelText = resources.getString(R.string.cancel),
                    cancelable = false,
                    canceledOnTouchOutside = false,
                ),
                { _ ->
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is set because startActivity is called on the
                        // context rather than on an activity; a failure to resolve or open the
                        // URL shows a toast.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (_: Exception) {
                        ToastUtils2.showToast(this, "无法打开链接，请稍后重试")
                    }
                },
                {})
        }
    }

    private fun showRecommendServiceDialog() {
        // The same empty check as handleTaskCount, repeated because the moveHouseList observer
        // calls in without it.
        if (viewModel.moveHouseList.value == null || viewModel.moveHouseList.value!!.isEmpty()) {
            return
        }
        // The exposure is tracked before the fragmentManager and tag checks, so it is still
        // reported when no dialog ends up shown.
        trackFapinExposure()
        val manager = fragmentManager ?: return
        // The tag lookup keeps repeated taps from stacking a second dialog.
        if (manager.findFragmentByTag("RecommendServiceDialog") == null) {
            val dialog = RecommendServiceDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("isvPublishWare", viewModel.moveHouseList.value)
                }
            }
            dialog.show(manager, "RecommendServiceDialog")
        }
    }

    /**
     * Shows the view and runs block with non-null data, otherwise hides it; a null rewardBean, for
     * example, hides rewardView and leaves its previous data untouched.
     */
    private fun <T, V : View> bindIfNotNull(view: V, data: T?, block: V.(T) -> Unit) {
        if (data != null) {
            view.isVisible = true
            view.block(data)
        } else {
            view.isVisible = false
        }
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    override fun refresh() {
        // The explicit qualifier selects FloorBaseView's implementation; the reload then re-runs
        // the phaseData observer and its exposure.
        super<FloorBaseView>.refresh()
        viewModel.requestData()
    }

  private fun trackExposure(blockId: String, phase: String) {
      val currentBinding = binding ?: return
      // Falls back to an empty string when the user info service or its belongType is null.
      val businessFieldCode = AccountHelper.getUserInfoService()?.belongType.orEmpty()
      floorTracker.trackExposure(
          currentBinding.root,
          blockId,
          blockId,
          System.currentTimeMillis().toString(),
          -1,
          mapOf(
              "businessFieldCode" to businessFieldCode,
              "shopPlatform" to "App",
              "new_vender_phase" to phase
          )
      )
  }

  companion object {
      /**
       * Default page code for exposures; moduleTracker overrides it for its two listed events.
       */
      const val SHOP_HOME_PAGE_CODE = "jmapp_cshophomepage"
    }
}
