/*
 * A home-page floor that loads a reward list for new merchants from a view model, draws it with
 * gradient backgrounds and reports exposure events. initView requests data, styles the views and
 * then observes the result. A non-empty list fills the title and reward view, gives that view the
 * module tracker and reports the floor's own exposure. A null result or an empty list shows the
 * empty state instead. Both trackers send through JdmaTracker under one fixed page id and are
 * released together in onDestroy.
 */
package com.jd.jm.workbench.floor.view.newmerchant

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.workbench.databinding.FloorNewMerchantRewardLayout6Binding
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

class NewMerchantReward6Floor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    private val floorExpoTracker = ExposureTracker.create {
        // The floor rule is loose: 1% visibility held past a threshold of 1 is enough, and it
        // reports only once.
        defaultRule = ExposureRule(minVisiblePercent = 0.01f, durationThreshold = 1L, isReportOnlyOnce = true)
        onReport = { context, event ->
            JdmaTracker.sendExposureWithPage(
                context,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray(),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    private val moduleExpoTracker = ExposureTracker.create {
        // The module rule is stricter: half the view visible for 300. It reaches the reward items
        // only through the TrackData set on rvReward.
        defaultRule = ExposureRule(minVisiblePercent = 0.5f, durationThreshold = 300L, isReportOnlyOnce = true)
        onReport = { context, event ->
            JdmaTracker.sendExposureWithPage(
                context,
                event.eventId,
                event.extraParams.map { TrackParam.of(it.key, it.value) }.toTypedArray(),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    private fun trackRewardsExposure() {
        val context = binding.root
        // The current clock in milliseconds goes in as itemType, so each call passes a different
        // value.
        val referId = System.currentTimeMillis().toString()
        // If there is no login helper or belongType is null, this sends an empty string instead of
        // failing.
        val businessFieldCode = AccountHelper2.getLoginHelper()?.belongType.orEmpty()

        floorExpoTracker.trackExposure(
            view = context,
            eventId = "rewards_exposure",
            elementId = "rewards_exposure",
            itemType = referId,
            adapterPosition = -1,
            extraParams = mapOf(
                "businessFieldCode" to businessFieldCode,
                "shopPlatform" to "App",
                "new_vender_phase" to "common"
            )
        )
    }

    private val viewModel: NewMerchantRewardModel by viewModels()
    /**
     * This is set in getLayoutView. onResume and the observer read it, so they must not run before
     * the layout is inflated.
     */
    lateinit var binding: FloorNewMerchantRewardLayout6Binding

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorNewMerchantRewardLayout6Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    override fun initView() {
        super.initView()
        // The request starts before the observer is attached. LiveData still hands the latest
        // value to the observer once it becomes active.
        viewModel.requestReward()
        // raw resource ids: corner radius dimen and fill color
        with(ViewBackgroundHelper) {
            binding.rvReward.applyBackground(cornerRadius = 2131165688, solidColor = 2131101951)
        }
        initEvent()

        viewModel.rewardLiveData.observe(this) {
            // A null result, a null list and an empty list all take the empty branch.
            if (it?.rewardList?.isNotEmpty() == true) {
                binding.titleView.text = Html.fromHtml(it.title)
                binding.rvReward.updateRewards(
                    it.rewardList.toMutableList(),
                    it.usedRewardList.toMutableList()
                )
                binding.rvReward.setTrackData(TrackData(moduleExpoTracker, "common"))
                onNormalUI()
                // This runs on every non-empty emission, including those after refresh or resume.
                trackRewardsExposure()
            } else {
                onEmptyUI()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        floorExpoTracker.release()
        moduleExpoTracker.release()
    }

    override fun onResume() {
        super.onResume()
        // The reward view raises this flag. It is cleared right after refresh, so one raised flag
        // causes only one reload.
        if (binding.rvReward.needRefreshOnResume) {
            refresh()
            binding.rvReward.needRefreshOnResume = false
        }
    }

    // gradient backgrounds for the floor and the reward area; raw numbers are dimen and color resource ids
    private fun initEvent() {
        with(ViewBackgroundHelper) {
            binding.root.applyBackground(
                cornerRadius = 2131165688,
                gradientStartColor = 2131101028,
                gradientEndColor = 2131101951,
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
            binding.rewardBg.applyBackground(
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

    override fun refresh() {
        // The qualified super call runs FloorBaseView's refresh before the data is requested
        // again.
        super<FloorBaseView>.refresh()
        viewModel.requestReward()
    }

}
