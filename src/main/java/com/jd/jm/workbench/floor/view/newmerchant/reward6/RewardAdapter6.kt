/*
 * Binds reward items to one of two row layouts chosen by itemType: a single red-envelope row or a
 * row for two or more envelopes. convert sends each item to its bind method, which fills the
 * badge, image, title, content and button. Each bind then reports an exposure through the expo
 * tracker held in trackInfo. The dimmed flag is fixed at construction; it greys titles in both
 * rows and, in the multi row, hides the button. trackInfo must be set before rows bind for any
 * exposure to be sent, because trackExpo does nothing while it is null.
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward6

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardItemType
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.utils.StringUtils2
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils
import logging.Logger3

/**
 * 开通工作台的开店步骤：奖励 Adapter
 */
class RewardAdapter6(
    // 是否置灰
    private val dimmed: Boolean
) : BaseMultiItemQuickAdapter<RewardItemBean, BaseViewHolder>() {

    /**
     * Assigned from outside and read on every bind, both for the exposure tracker and for the
     * phase id.
     */
    var trackInfo: TrackData? = null

    init {
        // Registers one layout per envelope type; convert checks these same two type constants.
        addItemType(RewardItemType.ONE_RED_ENVELOPE.type, 2131494066)
        addItemType(RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type, 2131494064)
        // Registering both button ids routes taps on them to the adapter's child click listener
        // instead of the row click.
        addChildClickViewIds(R.id.multiple_buttonText)
        addChildClickViewIds(R.id.buttonText)
    }

    /**
     * The badge and button are restyled on every bind, so a recycled holder always shows the
     * gradient badge and white stroked button text.
     */
    private fun bindMultiEnvelope(holder: BaseViewHolder, item: RewardItemBean?) {
        item?.let {
            styleBadge(holder)
            if (!TextUtils.isEmpty(it.img)) {
                Glide.with(context)
                    .load(StringUtils2.addHttpsPrefix(it.img))
                    .placeholder(2131234074)
                    .error(2131234074)
                    .into(holder.getView<ImageView>(R.id.multipleIcon))
            } else {
                // Clearing cancels any pending load for this ImageView, so an image requested for
                // a recycled row cannot arrive later. Setting a null drawable then blanks the
                // view.
                Glide.with(context).clear(holder.getView<ImageView>(R.id.multipleIcon))
                holder.getView<ImageView>(R.id.multipleIcon).setImageDrawable(null)
            }
            holder.getView<TextView>(R.id.first_badge)
                .setBadgeText(item.badge)
            holder.getView<TextView>(R.id.multiple_title).run {
                text = item.title
                setTextColor(Color.parseColor(if (dimmed) "#8c8c8c" else "#262626"))
            }
            holder.getView<TextView>(R.id.smile).setBadgeText(item.content)
            holder.getView<TextView>(R.id.multiple_buttonText).run {
                // Dimmed hides the button even when buttonText is set, and blank text hides it
                // too. For example, with dimmed false and buttonText "Use", the button shows
                // "Use".
                if (dimmed || FormatUtils.isNullOrBlank(it.buttonText)) {
                    isVisible = false
                } else {
                    isVisible = true
                    text = item.buttonText
                }
            }
            // Exposure is reported on each bind, and the row's itemView is handed to the tracker
            // to watch.
            trackExpo(
                "rewards_to_use_exposure",
                item.bonusType,
                item.awardStatus,
                item.newStatus,
                holder.itemView
            )
        }
    }

    private fun bindOneEnvelope(holder: BaseViewHolder, item: RewardItemBean?) {
        item?.let {
            // This is the same gradient badge as in the multi row, but here it is applied inline
            // on the bound badge view.
            holder.getView<TextView>(R.id.badge).run {
                with(ViewBackgroundHelper) {
                    this@run.applyBackground(
                        topLeftRadius = 2131165688,
                        topRightRadius = 2131165688,
                        bottomRightRadius = 2131165688,
                        gradientStartColor = 2131101080,
                        gradientEndColor = 2131101115,
                        gradientOrientation = GradientDrawable.Orientation.TL_BR
                    )
                }
                setBadgeText(item.badge)
            }
            // An empty img skips the load and clears the image a recycled ImageView had before.
            if (!TextUtils.isEmpty(item.img)) {
                Glide.with(context)
                    .load(StringUtils2.addHttpsPrefix(item.img))
                    .placeholder(2131234074)
                    .error(2131234074)
                    .into(holder.getView<ImageView>(R.id.icon))
            } else {
                Glide.with(context).clear(holder.getView<ImageView>(R.id.icon))
                holder.getView<ImageView>(R.id.icon).setImageDrawable(null)
            }
            holder.getView<TextView>(R.id.title).run {
                text = item.title
                setTextColor(Color.parseColor(if (dimmed) "#8c8c8c" else "#262626"))
            }
            holder.getView<TextView>(R.id.mtime).setBadgeText(item.content)
            // Unlike the multi row, this button is never hidden, whatever dimmed or buttonText
            // hold.
            holder.getView<TextView>(R.id.buttonText).text = item.buttonText
            trackExpo(
                "rewards_to_use_exposure",
                item.bonusType,
                item.awardStatus,
                item.newStatus,
                holder.itemView
            )
        }
    }

    /**
     * Null or blank text hides the view; otherwise the view is shown with the text. Because both
     * branches set visibility, a recycled row never keeps an old label visible.
     */
    private fun TextView.setBadgeText(text: String?) {
        if (FormatUtils.isNullOrBlank(text)) {
            this.isVisible = false
        } else {
            this.isVisible = true
            this.text = text
        }
    }

    private fun styleBadge(holder: BaseViewHolder) {
        with(ViewBackgroundHelper) {
            holder.getView<TextView>(R.id.first_badge).applyBackground(
                topLeftRadius = 2131165688,
                topRightRadius = 2131165688,
                bottomRightRadius = 2131165688,
                gradientStartColor = 2131101080,
                gradientEndColor = 2131101115,
                gradientOrientation = GradientDrawable.Orientation.TL_BR
            )
        }
        holder.getView<TextView>(R.id.multiple_buttonText).run {
            setTextStroke(1.1f)
            setTextColor(Color.WHITE)
        }
    }


    /**
     * The integers are sent as strings, so a null awardStatus or newStatus is sent as the text
     * "null". eventName fills two arguments, and the current time in milliseconds goes in as a
     * string.
     */
    private fun trackExpo(
        eventName: String,
        bonusType: Int,
        awardStatus: Int?,
        newStatus: Int?,
        view: View
    ) {
        // Any exception from building the parameters or from the tracker is logged here, so
        // binding still completes.
        try {
            this.trackInfo?.expoTracker?.trackExposure(
                view,
                eventName,
                eventName,
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "new_vender_phase" to (trackInfo?.phaseId ?: "common"),
                    "jm_ad_reward_type" to bonusType.toString(),
                    "new_vender_award_status" to awardStatus.toString(),
                    "new_vender_app_award_status" to newStatus.toString()
                )
            )
        } catch (e: Exception) {
            Logger3.e {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Dispatches by itemType, and each branch returns at once. An item whose type matches neither
     * constant leaves the holder's views as they were.
     */
    override fun convert(holder: BaseViewHolder, item: RewardItemBean) {
        if (item.itemType == RewardItemType.ONE_RED_ENVELOPE.type) {
            bindOneEnvelope(holder, item)
            return
        }
        if (item.itemType == RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type) {
            bindMultiEnvelope(holder, item)
            return
        }
    }
}
