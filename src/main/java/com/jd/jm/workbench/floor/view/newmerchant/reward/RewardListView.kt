/*
 * A vertical layout that shows current rewards in one list and invalid or used rewards in a second
 * list, collapsed behind a toggle row. Each list has its own RewardAdapter (full style first,
 * compact second), whose child clicks go to handleChildClick, which records a click event and
 * opens the item's jumpUrl. setRewardData fills both adapters and decides whether the toggle row
 * appears; setTrackData passes the tracking context to both adapters. The expanded state survives
 * data refreshes.
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.LayoutMerchantStepRewardListBinding
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.clickWithTrigger
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils
import logging.Logger3

class RewardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutMerchantStepRewardListBinding
    /**
     * Starts collapsed; setRewardData reapplies it instead of resetting it.
     */
    private var isExpanded = false
    private var trackData: TrackData? = null

    init {
        orientation = VERTICAL
        // Passing this as parent attaches the inflated layout to this view, so no addView is
        // needed.
        binding = LayoutMerchantStepRewardListBinding.inflate(
            LayoutInflater.from(context), this
        )
        // Must follow inflation, since initView reads binding.
        initView()
    }

    private fun initView() {
        binding.firstList.apply {
            layoutManager = LinearLayoutManager(this.context)
            // false selects the full style, with dark titles and visible action buttons.
            val adapter = RewardAdapter(false)
            adapter.setOnItemChildClickListener { quickAdapter, view, position ->
                val bean = quickAdapter.getItem(position) as? RewardItemBean
                // bean is null if the item is not a RewardItemBean; the click is still tracked.
                handleChildClick(view, bean)
            }
            setAdapter(adapter)
        }

        binding.secondList.apply {
            layoutManager = LinearLayoutManager(this.context)
            // true selects the compact style, with grey titles and no action button in
            // multi-envelope rows.
            val adapter = RewardAdapter(true)
            adapter.setOnItemChildClickListener { quickAdapter, view, position ->
                val bean = quickAdapter.getItem(position) as? RewardItemBean
                handleChildClick(view, bean)
            }
            setAdapter(adapter)
        }

        binding.contentLayout.clickWithTrigger {
            // Each tap flips the state: the list is shown and the arrow is rotated 180 degrees
            // when expanded, and both are reset when collapsed.
            isExpanded = !isExpanded
            binding.secondList.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.iconImage.rotation = if (isExpanded) 180f else 0f
            // With no bean, the reward fields are reported as the string "null".
            trackClick("Invalid_rewards_expand_click", null)
        }
    }

    private fun handleChildClick(view: View, bean: RewardItemBean?) {
        // Tracked for every child click, before the id or bean is checked.
        trackClick("rewards_to_use_click", bean)
        if ((view.id == R.id.button_text || view.id == R.id.jump_text) && bean != null) {
            val link = bean.jumpUrl
            // A null link and a blank link both skip navigation.
            if (link != null && !FormatUtils.isNullOrBlank(link)) {
                MutualRouter.resolve(getContext(), link, true, true)
            }
        }
    }

    /**
     * Sends the event with the same parameter keys as the adapter's exposure events, under the
     * page id jmapp_cshophomepage; failures are only logged.
     */
    private fun trackClick(eventId: String, bean: RewardItemBean?) {
        try {
            JdmaTracker.sendEventWithPageParams(
                context, eventId, JdmaTracker.toParamArray(
                    TrackParam.of(
                        "businessFieldCode",
                        AccountHelper2.getLoginHelper()?.belongType ?: ""
                    ),
                    TrackParam.of("shopPlatform", "App"),
                    TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common"),
                    TrackParam.of("jm_ad_reward_type", bean?.bonusType.toString()),
                    TrackParam.of("new_vender_award_status", bean?.awardStatus.toString()),
                    TrackParam.of("new_vender_app_award_status", bean?.newStatus.toString()),
                ), "jmapp_cshophomepage", null
            )
        } catch (e: Exception) {
            Logger3.logError { Log.getStackTraceString(e) }
        }
    }

    /**
     * The first list is replaced unconditionally; the second list and its toggle row appear only
     * when usedReward has entries.
     */
    fun setRewardData(reward: List<RewardItemBean>, usedReward: List<RewardItemBean>) {
        (binding.firstList.adapter as? RewardAdapter)?.setNewInstance(reward.filterNotNull().toMutableList())

        // 设置二级内容（失效红包）
        if (usedReward.isNotEmpty() && binding.secondList.adapter is RewardAdapter) {
            (binding.secondList.adapter as RewardAdapter).setNewInstance(usedReward.filterNotNull().toMutableList())
            // Reapplies the current expand state, so a refresh keeps the user's choice.
            binding.secondList.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.iconImage.rotation = if (isExpanded) 180f else 0f
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            // With no invalid rewards, both the toggle row and the list are hidden, but isExpanded
            // is kept, so later data reopens the list in that state.
            binding.secondList.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * Both adapters already exist from initView. Call this before setRewardData so the first bind
     * already has a tracker for exposure events.
     */
    fun setTrackData(trackData: TrackData) {
        this.trackData = trackData
        (binding.firstList.adapter as? RewardAdapter)?.trackData = trackData
        (binding.secondList.adapter as? RewardAdapter)?.trackData = trackData
    }


}
