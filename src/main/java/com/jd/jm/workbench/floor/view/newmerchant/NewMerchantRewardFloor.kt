/*
 * Shows a floor that fetches new-merchant rewards through a view model and renders a title with a
 * reward list, or an empty state when there are none. initView starts the request, styles the
 * backgrounds and observes rewardLiveData, and refresh fetches again so the same observer
 * re-renders. Two exposure trackers with different visibility rules report to the same page: the
 * floor tracker covers the whole root, and the module tracker is handed to the reward list.
 * binding must be set by getLayoutView before initView runs, and onDestroy releases both trackers.
 */
package com.jd.jm.workbench.floor.view.newmerchant

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.workbench.databinding.FloorNewMerchantRewardLayoutBinding
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.NewMerchantRewardModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.databinding.ViewBackgroundHelper
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker

@StabilityInferred(parameters = 0)
class NewMerchantRewardFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    private val viewModel by viewModels<NewMerchantRewardModel>()

    /**
     * Assigned only in getLayoutView; any access before that throws.
     */
    lateinit var binding: FloorNewMerchantRewardLayoutBinding

    // 楼层曝光埋点管理器
    private val floorExpoTracker: ExposureTracker = ExposureTracker.create {
        // Any visible slice (1%) held for 1 ms counts, and a view is reported at most once.
        defaultRule = ExposureRule(
            minVisiblePercent = 0.01f,
            durationThreshold = 1L, isReportOnlyOnce = true
        )
        // Turns each extra param entry into a TrackParam and sends the event under the page id
        // "jmapp_cshophomepage".
        onReport = { appContext, event ->
            val expoParams: Map<String, Any> = event.extraParams
            JdmaTracker.sendExposureWithPage(
                appContext,
                event.eventId,
                expoParams.map { entry -> TrackParam.of(entry.key, entry.value) }.toTypedArray(),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    // 模块曝光埋点管理器
    private val moduleExpoTracker: ExposureTracker = ExposureTracker.create {
        // Items in the reward list must be at least half visible for 300 ms before they report.
        defaultRule = ExposureRule(
            minVisiblePercent = 0.5f,
            durationThreshold = 300L,
            isReportOnlyOnce = true
        )
        // Same reporting path as the floor tracker; only the rule differs.
        onReport = { appContext, event ->
            val expoParams: Map<String, Any> = event.extraParams
            JdmaTracker.sendExposureWithPage(
                appContext,
                event.eventId,
                expoParams.map { entry -> TrackParam.of(entry.key, entry.value) }.toTypedArray(),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorNewMerchantRewardLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    override fun initView() {
        super.initView()

        // The fetch starts before the observer below is attached; that observer renders the
        // result.
        viewModel.requestReward()

        // dimen and color resource ids
        with(ViewBackgroundHelper) {
            // Only the inner list gets its background here; root and rewardBg are styled in
            // applyBackgrounds.
            binding.rvReward.applyBackground(
                cornerRadius = 2131165688,
                solidColor = 2131101951
            )
        }
        applyBackgrounds()

        // Runs for every new value, including those produced by refresh.
        viewModel.rewardLiveData.observe(this@NewMerchantRewardFloor) { rewardBean ->
            val isNormal = rewardBean?.let { bean ->
                if (bean.rewardList.isNotEmpty()) {
                    // The title may carry HTML markup, which is shown as styled text.
                    binding.titleView.text = Html.fromHtml(bean.title)
                    // Copies are passed so the list view receives mutable lists.
                    binding.rvReward.setRewardData(
                        bean.rewardList.toMutableList(),
                        bean.usedRewardList.toMutableList()
                    )
                    // The list reports its own item exposures through the module tracker, tagged
                    // with the "common" phase.
                    binding.rvReward.setTrackData(
                        TrackData(
                            moduleExpoTracker,
                            "common"
                        )
                    )
                    onNormalUI()
                    // Requested on every non-empty result, each time with a fresh timestamp.
                    reportRewardsExposure()
                } else {
                    // Returning null sends this case to the empty-state branch, the same as a null
                    // bean.
                    null
                }
            }
            // isNormal is null for a null bean or an empty rewardList; otherwise it holds Unit
            // from the last call. For example, an empty rewardList gives null, which leads to
            // onEmptyUI.
            if (isNormal == null) {
                onEmptyUI()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        floorExpoTracker.release()
        moduleExpoTracker.release()
    }

    override fun refresh() {
        // The base refresh runs first, then rewards are fetched again.
        super<FloorBaseView>.refresh()
        viewModel.requestReward()
    }

    private fun reportRewardsExposure() {
        // The whole root is tracked; adapterPosition -1 marks it as outside any list, and
        // belongType falls back to "" when there is no login helper.
        floorExpoTracker.trackExposure(
            view = binding.root,
            eventId = "rewards_exposure",
            elementId = "rewards_exposure",
            itemType = System.currentTimeMillis().toString(),
            adapterPosition = -1,
            mapOf(
                "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                "shopPlatform" to "App",
                "new_vender_phase" to "common"
            )
        )
    }

    // dimen and color resource ids
    private fun applyBackgrounds() {
        with(ViewBackgroundHelper) {
            // All corners are rounded, with a top-to-bottom gradient between two color resources.
            binding.root.applyBackground(
                cornerRadius = 2131165688,
                gradientStartColor = 2131101028,
                gradientEndColor = 2131101951,
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
            )

            // Only the top corners are rounded, with a four-stop left-to-right gradient built from
            // fixed hex colors.
            binding.rewardBg.applyBackground(
                topLeftRadius = 2131165688,
                topRightRadius = 2131165688,
                gradientColors = intArrayOf(
                    Color.parseColor("#F3EDFF"),
                    Color.parseColor("#EBEFFF"),
                    Color.parseColor("#F4F7FF"),
                    Color.parseColor("#F6F9FF")
                ),
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
            )
        }
    }
}
