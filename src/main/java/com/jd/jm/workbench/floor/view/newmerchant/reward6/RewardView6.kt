/*
 * Draws a padded reward card with a title, a "more" label and a RewardListView6, and hides the
 * whole card when there are no current rewards. Tapping the content area opens a growth page,
 * pre-release or production by environment, then sends a "more_rewards_click" event. setTrackData
 * keeps the card's own track info and the inner list's in step.
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward6

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jd.jm.workbench.databinding.LayoutMerchantStepReward6Binding
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.clickWithTrigger
import com.obdanor.app.JmAppProxy
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper2

class RewardView6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
): ConstraintLayout(context,attrs,defStyleAttr){

    var trackInfo:TrackData? = null
    var binding: LayoutMerchantStepReward6Binding

    init {
        // 12dp is converted to pixels once and used for all four sides.
        val dp12 = DensityUtils.dpToPx(context,12f)
        setPadding(dp12,dp12,dp12,dp12)
        with(ViewBackgroundHelper) { applyBackground(cornerRadius = 2131165688, solidColor = 2131101951) }
        binding = LayoutMerchantStepReward6Binding.inflate(LayoutInflater.from(context),this)
        // Applied once at init; bindText only changes the text, so the stroke stays for later
        // titles.
        binding.tvReward.setTextStroke(1.1f)
        initListener()
    }

    private fun initListener() {
        binding.contentLayout.clickWithTrigger {
            // The growth page URL depends on the current environment
            val params = if (EnvHelper.getPrepareState(JmAppProxy.getInstance().application) == 1){
                """{"url":"https://merchant-pre.example/growth/#/pages/index/index"}"""
            }else{
                """{"url":"https://merchant.example/#/pages/index/index"}"""
            }
            // The page address goes as a JSON string under the "openUrl" action, with an empty
            // MutualRecord.
            MutualRouter.openWithParams(
                context,
                "openUrl",
                params
            ,
                MutualRecord.newBuilder().build()
            )

            trackMoreClick()
        }
    }

    /**
     * Null or empty text hides the view instead of leaving a blank gap; isHtml parses the text as
     * HTML, though no caller here passes true.
     */
    private fun bindText(view: TextView,text : String?,isHtml:Boolean = false){
        if (TextUtils.isEmpty(text)){
            view.visibility = View.GONE
        }else{
            view.text = if (isHtml) Html.fromHtml(text) else text
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The phase falls back to "common" when setTrackData has not been called yet.
     */
    private fun trackMoreClick(){
        JdmaTracker.sendEventWithPageParams(
            context, "more_rewards_click", JdmaTracker.toParamArray(
            TrackParam.of("businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?:""),
            TrackParam.of("shopPlatform", "App"),
            TrackParam.of("new_vender_phase", trackInfo?.phaseId ?: "common")
        ), "jmapp_cshophomepage", null
        )
    }

    fun setRewardData(data: RewardViewBean){
        // Only rewardList decides visibility: an empty rewardList with three used rewards still
        // hides the card.
        if (data.rewardList.isNotEmpty()){
            visibility = View.VISIBLE
            bindText(binding.tvReward,data.title)
            bindText(binding.tvRewardMore,data.moreText)
            // The inner view decides on its own whether the used-reward section is shown.
            binding.rewardList.updateRewards(data.rewardList.toMutableList(),data.usedRewardList.toMutableList())
        }else{
            visibility = View.GONE
        }
    }

    fun setTrackData(trackData:TrackData){
        this.trackInfo = trackData
        binding.rewardList.setTrackData(trackData)
    }
}
