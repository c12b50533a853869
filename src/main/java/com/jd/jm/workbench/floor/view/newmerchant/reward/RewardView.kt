/*
 * A padded card view that shows a reward title, a "more" label and a reward list, and opens a web
 * page when its content area is tapped. The first init block sets the padding and background. The
 * binding then inflates the layout into this view. The second init block strokes the title and
 * attaches the click listener, so it must run after binding exists. setRewardData fills the view,
 * and setTrackData stores the tracking context for the click event and passes it on to the list.
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.jd.jm.workbench.databinding.LayoutMerchantStepRewardBinding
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

class RewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    init {
        // 12dp converted to pixels for the current screen density and applied equally on all four
        // sides.
        val padding = DensityUtils.dp2px(context, 12f)
        setPadding(padding, padding, padding, padding)
        with(ViewBackgroundHelper) {
            this@RewardView.applyBackground(
                cornerRadius = 2131165688,
                solidColor = 2131101951
            )
        }
    }

    var trackInfo: TrackData? = null
    /**
     * Inflated with this view as its parent, so the layout's children are attached to this
     * ConstraintLayout during construction.
     */
    var binding: LayoutMerchantStepRewardBinding =
        LayoutMerchantStepRewardBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.tvReward.setTextStroke(1.1f)
        initListener()
    }

    private fun initListener() {
        binding.contentLayout.clickWithTrigger {
            // The router receives a JSON string holding a single url key. Which page is chosen
            // depends on whether the environment helper reports prepare state 1.
            val url =
                if (EnvHelper.getPrepareState(JmAppProxy.getContext()) == 1) {
                    "{\"url\":\"https://portal-a.example/growth/#/pages/index/index\"}"
                } else {
                    "{\"url\":\"https://portal-b.example/#/pages/index/index\"}"
                }
            MutualRouter.openWithParams(
                context,
                "openUrl",
                url,
                MutualRecord.newBuilder().build()
            )
            // The click is tracked after routing. It uses whatever trackInfo setTrackData last
            // stored, and before that call the phase falls back to "common".
            trackMoreRewardsClick()

        }
    }

    fun setRewardData(data: RewardViewBean) {
        // An empty rewardList hides the whole view. Otherwise the view is shown and both texts and
        // the list are refreshed from the bean.
        data.takeIf { it.rewardList.isNotEmpty() }?.run {
            // update text
            isVisible = true
            setTextOrHide(binding.tvReward, title)
            setTextOrHide(binding.tvRewardMore, moreText)
            // update reward list
            binding.rewardList.setRewardData(rewardList.toMutableList(),usedRewardList.toMutableList())
        } ?: let {
            isVisible = false
        }
    }

    fun setTrackData(trackData: TrackData) {
        this.trackInfo = trackData
        binding.rewardList.setTrackData(trackData)
    }

    /**
     * Empty text hides the view instead of leaving a blank line. HTML parsing applies only when
     * isHtml is true, and both callers here use the default of false.
     */
    private fun setTextOrHide(textView: TextView, text: String, isHtml: Boolean = false) {
        if (!TextUtils.isEmpty(text)) {
            textView.text = when {
                isHtml -> {
                    Html.fromHtml(text)
                }

                else -> {
                    text
                }
            }
            textView.isVisible = true
        } else {
            textView.isVisible = false
        }
    }

    private fun trackMoreRewardsClick() {
        // A missing login helper sends an empty businessFieldCode rather than dropping the event.
        JdmaTracker.sendEventWithPageParams(
            context,
            "more_rewards_click",
            JdmaTracker.toParamArray(
                TrackParam.of(
                    "businessFieldCode", AccountHelper2.getLoginHelper()?.belongType ?: ""
                ),
                TrackParam.of("shopPlatform", "App"),
                TrackParam.of(
                    "new_vender_phase", trackInfo?.phaseId ?: "common"
                )
            ),
            "jmapp_cshophomepage",
            null
        )
    }
}
