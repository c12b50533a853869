/*
 * Shows a list of current rewards above a collapsible list of used or invalid rewards, with a
 * header tap that opens or closes the second list. Taps on an item's button send an analytics
 * event and, when the item has a non-blank jump URL, open it through MutualRouter. The expanded
 * flag is shared by the header toggle and updateRewards, so refreshing the data keeps whatever
 * open or closed state the user chose. Track data supplied through setTrackData feeds both this
 * view's events and the two adapters; until it is set, events report the phase as "common".
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward6

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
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

class RewardListView6 @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
): LinearLayout(context,attrs,defStyleAttr){
    // Inflated with this view as parent, so the layout's children attach directly under this
    // vertical LinearLayout.
    private var binding: LayoutMerchantStepRewardListBinding
    // Starts false, so the used list is collapsed when data first arrives; updateRewards never
    // resets it.
    private var expanded = false
    private var trackData:TrackData?= null
    init {
        orientation = VERTICAL
        binding = LayoutMerchantStepRewardListBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // Must run after binding is assigned, because initView reads every list and header through
        // it.
        initView()
    }
    // This class only ever sets this to true, when a tap navigates away; reading and clearing it
    // is left to the caller.
    var needRefreshOnResume: Boolean = false
    private fun initView(){
        binding.firstList.apply {
            layoutManager = LinearLayoutManager(context)
            // Both lists use RewardAdapter6 and differ only by this constructor flag (false here,
            // true for secondList); updateRewards and setTrackData find the adapters again by
            // casting.
            adapter = RewardAdapter6(false).apply {
                setOnItemChildClickListener { baseQuickAdapter, view, i ->
                    onRewardChildClick(baseQuickAdapter, view, i)
                }
            }
        }

        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RewardAdapter6(true).apply {
                setOnItemChildClickListener { baseQuickAdapter, view, i ->
                    onUsedRewardChildClick(baseQuickAdapter, view, i)
                }
            }
        }

        // Toggles the list of used/invalid rewards
        binding.contentLayout.clickWithTrigger{
            // Visibility and arrow rotation are derived from the flag alone: collapsed gives GONE
            // and 0°, expanded gives VISIBLE and 180°, the same mapping updateRewards applies.
            expanded = !expanded
            binding.secondList.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.iconImage.rotation = if (expanded) 180f else 0f
            trackClick("Invalid_rewards_expand_click")

        }
    }

    private fun onRewardChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        // A position that does not hold a RewardItemBean yields null; onChildClick then still
        // sends the event, just without reward fields.
        val item = adapter.getItem(position) as? RewardItemBean
        onChildClick(view,item)
    }

    private fun onUsedRewardChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        val item = adapter.getItem(position) as? RewardItemBean
        onChildClick(view,item)
    }

    // The event is sent for every child tap, even on views that are not one of the two buttons.
    private fun onChildClick(view:View,item:RewardItemBean?){
        trackClick("rewards_to_use_click",item)
        if (view.id == R.id.multiple_buttonText || view.id == R.id.buttonText){
            // A null or blank jumpUrl leaves url null, so nothing past the tracking happens.
            val url = item?.jumpUrl?.takeIf { !FormatUtils.isNullOrBlank(it) }
            url?.let {
                needRefreshOnResume = true
                MutualRouter.resolve(context, it, true, true)
            }

        }
    }

    private fun trackClick(event:String ,rewardItem: RewardItemBean? = null){
        try {
            // String templates turn null into the text "null", so the header toggle, which passes
            // no item, reports "null" for all three reward fields.
            JdmaTracker.sendEventWithPageParams(
                context, event, JdmaTracker.toParamArray(
                    TrackParam.of("businessFieldCode",AccountHelper2.getLoginHelper()?.belongType ?:""),
                    TrackParam.of("shopPlatform", "App"),
                    TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common"),
                    TrackParam.of("jm_ad_reward_type", "${rewardItem?.bonusType}"),
                    TrackParam.of("new_vender_award_status", "${rewardItem?.awardStatus}"),
                    TrackParam.of("new_vender_app_award_status", "${rewardItem?.newStatus}"),
                ), "jmapp_cshophomepage", null
            )
        }catch (ex:Exception){
            // Failures are logged and swallowed so an analytics error cannot break the click
            // handlers.
            Logger3.logError { Log.getStackTraceString(ex) }
        }
    }

    // The first list is always replaced, even with an empty list; only usedReward decides whether
    // the collapsible section exists at all.
    fun updateRewards(reward: List<RewardItemBean>, usedReward: List<RewardItemBean>){
        (binding.firstList.adapter as? RewardAdapter6)?.setNewInstance(reward.filterNotNull().toMutableList())
        if (usedReward.isNotEmpty() && binding.secondList.adapter is RewardAdapter6){
            (binding.secondList.adapter as RewardAdapter6).setNewInstance(usedReward.filterNotNull().toMutableList())
            binding.secondList.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.iconImage.rotation = if (expanded) 180f else 0f
            binding.contentLayout.visibility = View.VISIBLE
        }else{
            // expanded is left as it was, so if used rewards come back later the section reopens
            // in its earlier state.
            binding.secondList.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
    }

    // Stored here for this view's own events and pushed into both adapters, which exist from init,
    // so this may be called before or after updateRewards.
    fun setTrackData(trackData: TrackData){
        this.trackData = trackData
        (binding.firstList.adapter as? RewardAdapter6)?.trackInfo = trackData
        (binding.secondList.adapter as? RewardAdapter6)?.trackInfo = trackData
    }
}
