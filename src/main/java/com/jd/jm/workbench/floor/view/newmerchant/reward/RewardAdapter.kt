/*
 * Binds reward entries into a RecyclerView with two row layouts, one for a single red envelope and
 * one for two or more, chosen by each item's itemType. convert sends each row to a binder for its
 * layout, which fills the cover image, badge, title, description and button, collapses empty text
 * views, and reports an exposure event. The isCompact flag fixed at construction greys the title
 * and, in the multi layout, hides the action button. trackData must be assigned before rows bind,
 * or exposure reporting is skipped.
 */
package com.jd.jm.workbench.floor.view.newmerchant.reward

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
 * 奖励列表适配器
 */
class RewardAdapter(
    private val isCompact: Boolean
) : BaseMultiItemQuickAdapter<RewardItemBean, BaseViewHolder>(null) {

    /**
     * Read on every bind by trackExpo; while it is null or has no expoTracker, no exposure events
     * are sent.
     */
    var trackData: TrackData? = null

    init {
        // convert only binds these two type values; a row whose itemType matches neither gets no
        // binding.
        addItemType(RewardItemType.ONE_RED_ENVELOPE.type, R.layout.item_merchant_step_reward_item)
        addItemType(RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type, R.layout.item_merchant_step_reward_grid_item)
        // Only taps on these ids reach the item-child click listener that the owner sets on this
        // adapter.
        addChildClickViewIds(R.id.button_text)
        addChildClickViewIds(R.id.jump_text)
    }

    /**
     * The else branch resets VISIBLE because a recycled holder may still be GONE from an earlier
     * item.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (FormatUtils.isNullOrBlank(text)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * Called only from convertMultiEnvelope; gives the quantity badge a top-left to bottom-right
     * gradient with 8dp corners, and the action button white text.
     */
    private fun applyOneEnvelopeStyle(holder: BaseViewHolder) {
        with(ViewBackgroundHelper) {
            holder.getView<TextView>(R.id.reward_quantity).applyBackground(
                cornerRadius = R.dimen.len_8,
                topLeftRadius = R.dimen.len_8, topRightRadius = R.dimen.len_8,
                bottomLeftRadius = R.dimen.len_8, bottomRightRadius = R.dimen.len_8,
                gradientOrientation = GradientDrawable.Orientation.TL_BR,
                gradientStartColor = R.color.color_fffffe,
                gradientEndColor = R.color.color_f7dfc2
            )
        }

        val tvButton3 = holder.getView<TextView>(R.id.button_text)
        tvButton3.setTextStroke(1.1f)
        tvButton3.setTextColor(Color.WHITE)
    }

    private fun convertOneEnvelope(holder: BaseViewHolder, item: RewardItemBean?) {
        // With a null item the recycled views keep whatever the previous item left in them.
        item?.apply {
            val tvBadge = holder.getView<TextView>(R.id.tv_badge)
            with(ViewBackgroundHelper) {
                tvBadge.applyBackground(
                    cornerRadius = R.dimen.len_8,
                    topLeftRadius = R.dimen.len_8, topRightRadius = R.dimen.len_8,
                    bottomLeftRadius = R.dimen.len_8, bottomRightRadius = R.dimen.len_8,
                    gradientOrientation = GradientDrawable.Orientation.TL_BR,
                    gradientStartColor = R.color.color_fffffe,
                    gradientEndColor = R.color.color_f7dfc2
                )
            }
            setTextOrHide(tvBadge, badge)
            // When img is empty the cover is cleared to the default image.
            val cover: ImageView = holder.getView(R.id.cover)
            // StringUtils2 adds an https prefix before loading; the default image shows while
            // loading and if the load fails.
            if (!TextUtils.isEmpty(img)) {
                Glide.with(context)
                    .load(StringUtils2.addHttpsPrefix(img))
                    .placeholder(R.mipmap.jmui_default_img_bg)
                    .error(R.mipmap.jmui_default_img_bg)
                    .into(cover)
            } else {
                // Clearing cancels any pending Glide request on this recycled view, so an older
                // load cannot overwrite the default image set next.
                Glide.with(context).clear(cover)
                cover.setImageResource(R.mipmap.jmui_default_img_bg)
            }

            val title = holder.getView<TextView>(R.id.title)
            title.text = this.title
            // Compact rows get the lighter grey #8c8c8c; full rows get the darker #262626.
            val colorRes = if (isCompact) "#8c8c8c" else "#262626"
            title.setTextColor(Color.parseColor(colorRes))

            setTextOrHide(holder.getView(R.id.desc), content)

            // Set even when buttonText is null or blank, and never hidden, unlike button_text in
            // the multi layout.
            holder.getView<TextView>(R.id.jump_text).text = item.buttonText

            // Runs on every bind, so a row that scrolls back into view is reported again.
            trackExpo("rewards_to_use_exposure", bonusType, awardStatus, newStatus, holder.itemView)
        }
    }

    private fun convertMultiEnvelope(holder: BaseViewHolder, item: RewardItemBean?) {
        item?.apply {
            applyOneEnvelopeStyle(holder)

            val cover: ImageView = holder.getView(R.id.reward_cover)
            if (!TextUtils.isEmpty(img)) {
                Glide.with(context)
                    .load(StringUtils2.addHttpsPrefix(img))
                    .placeholder(R.mipmap.jmui_default_img_bg)
                    .error(R.mipmap.jmui_default_img_bg)
                    .into(cover)
            } else {
                Glide.with(context).clear(cover)
                cover.setImageResource(R.mipmap.jmui_default_img_bg)
            }

            setTextOrHide(holder.getView(R.id.reward_quantity), badge)

            val title = holder.getView<TextView>(R.id.reward_title)
            title.text = this.title
            val colorRes = if (isCompact) "#8c8c8c" else "#262626"
            title.setTextColor(Color.parseColor(colorRes))

            setTextOrHide(holder.getView(R.id.reward_desc), content)

            val buttonText = holder.getView<TextView>(R.id.button_text)
            // Shown only when not compact and the text is non-blank: compact with "Use" hides it,
            // and full with "" hides it too.
            if (!isCompact && !FormatUtils.isNullOrBlank(item.buttonText)) {
                buttonText.visibility = View.VISIBLE
                buttonText.text = item.buttonText
            } else {
                buttonText.visibility = View.GONE
            }
            trackExpo("rewards_to_use_exposure", bonusType, awardStatus, newStatus, holder.itemView)
        }
    }

    /**
     * Builds the exposure parameters and sends them through the tracker; any exception is logged
     * instead of thrown, so row binding still completes.
     */
    private fun trackExpo(
        exposureEventId: String,
        bonusType: Int,
        awardStatus: Int?,
        newStatus: Int?,
        view: View
    ) {
        try {
            // Returns quietly when no tracking context or tracker has been set.
            val tracker = trackData?.expoTracker ?: return
            // The current time in milliseconds, as a string, is passed as the exposure time.
            val exposureTime = System.currentTimeMillis().toString()
            // A null awardStatus or newStatus becomes the string "null" through toString on the
            // nullable value, and a missing phaseId becomes "common".
            tracker.trackExposure(
                view, exposureEventId, exposureEventId, exposureTime, -1, mapOf(
                    "businessFieldCode" to (AccountHelper2.getLoginHelper()?.belongType ?: ""),
                    "shopPlatform" to "App",
                    "new_vender_phase" to (trackData?.phaseId ?: "common"),
                    "jm_ad_reward_type" to bonusType.toString(),
                    "new_vender_award_status" to awardStatus.toString(),
                    "new_vender_app_award_status" to newStatus.toString(),
                )
            )
        } catch (e: Exception) {
            Logger3.logError { Log.getStackTraceString(e) }
        }
    }

    /**
     * Picks the binder matching the layout registered for this item's type in init.
     */
    override fun convert(holder: BaseViewHolder, item: RewardItemBean) {
        when (item.itemType) {
            RewardItemType.ONE_RED_ENVELOPE.type -> {
                convertOneEnvelope(holder, item)
            }

            RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type -> {
                convertMultiEnvelope(holder, item)
            }
        }
    }
}
