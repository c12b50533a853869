/*
 * Turns each ShopDataInfoBean into a GridCellViewBean through buildViewBean, then fills one grid
 * cell with either the data card or the "more" card. Tapping the data card passes the title to
 * onItemClick and, if the item has an api, opens it with its param when a network is connected.
 * Tapping the more card calls onMoreClick. The three public properties are read when a cell is
 * bound or tapped, so set them before items bind.
 */
package com.jd.jm.cbench.floor.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkBaseAdapter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.ResourceUtils

import app.inspire.model.ShopDataInfoBean

class VCDirectMixGridAdapter :
    WorkBaseAdapter<ShopDataInfoBean, BaseViewHolder>(R.layout.workbench_adapter_director_mix_grid_item, null) {

    /**
     * Passed to exposure tracking each time a data cell binds, and may stay null.
     */
    var exposureTracker: ExposureTracker? = null
    var onItemClick: ((String?) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: ShopDataInfoBean?) {
        val bean = buildViewBean(item)

        val tvTitle = holder?.getView<TextView>(R.id.vc_grid_title)
        val tvTags = holder?.getView<TextView>(R.id.vc_grid_tags)
        val tvPrice = holder?.getView<TextView>(R.id.vc_grid_price_tips)
        val tvValue = holder?.getView<TextView>(R.id.vc_grid_value)
        val tvTips = holder?.getView<TextView>(R.id.vc_grid_tips)
        val llContent = holder?.getView<LinearLayout>(R.id.director_mix_grid_container)
        val llMore = holder?.getView<LinearLayout>(R.id.director_mix_more_container)

        // The listener captures this bind's bean, so a recycled holder routes with the item last
        // bound to it.
        llContent?.setOnClickListener { handleCardClick(bean, it) }

        tvTitle?.text = bean.title
        tvPrice?.text = bean.value
        tvTags?.text = bean.priceTips
        tvValue?.text = bean.tips
        tvTips?.text = bean.tipsValue
        // buildViewBean always supplies a color, so each bind resets the tips color left on a
        // recycled view.
        bean.tipsColor?.let { color ->
            tvTips?.setTextColor(color)
        }

        // Both branches set both visibilities because holders are reused, and more cells skip
        // exposure tracking.
        if (bean.isShowMore == true) {
            llContent?.isVisible = false
            llMore?.isVisible = true
            llMore?.setOnClickListener { handleMoreClick(it) }
        } else {
            llContent?.isVisible = true
            llMore?.isVisible = false
            holder?.let {
                // Exposure is keyed by the fixed section label, the title or an empty string, and
                // the holder's layout position.
                DataFloorTracker.trackNameExposure(
                    exposureTracker,
                    it.itemView,
                    "经营数据",
                    bean.title.orEmpty(),
                    it.layoutPosition
                )
            }
        }
    }

    fun buildViewBean(item: ShopDataInfoBean?): GridCellViewBean {
        // Code 0, any unknown code and a null item all give no currency symbol.
        val moneySymbol = when (item?.moneySymbol) {
            0 -> null
            1 -> "￥"
            2 -> "$"
            3 -> "£"
            else -> null
        }

        var valueText: CharSequence? = item?.todayValue
        // Only values containing a dot are split, and values without one stay plain text. For
        // "123.45", "123" gets a 20dip span and ".45" a 14dip span. For "7.", a lone "." gets the
        // 14dip span.
        if (!item?.todayValue.isNullOrEmpty() && item?.todayValue?.contains(".") == true) {
            val split = item.todayValue!!.split(".")
            val intPart = split[0]
            val decimalPart = "." + (split.getOrNull(1) ?: "")
            valueText = SpannableStringBuilder().apply {
                append(intPart)
                setSpan(
                    AbsoluteSizeSpan(20, true),
                    0,
                    intPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(decimalPart)
                setSpan(
                    AbsoluteSizeSpan(14, true),
                    intPart.length,
                    intPart.length + decimalPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // No label without a comparison value. Type 1 picks the last-week wording, and any other
        // type picks the yesterday wording.
        val tipsLabel = if (item?.yesterdayValue.isNullOrEmpty()) {
            null
        } else if (item?.yesterdayValueType == 1) {
            ResourceUtils.getString(R.string.compare_time_last_week)
        } else {
            ResourceUtils.getString(R.string.compare_time_yest)
        }

        // Signs 1 and -1 each get their own opaque ARGB color. Zero, null and other signs get a
        // third.
        val tipsColor = when (item?.yestSign) {
            1 -> 0xFFE02600.toInt()
            -1 -> 0xFF2DB053.toInt()
            else -> 0xFF8C8C8C.toInt()
        }

        // A missing api or param becomes an empty string, so handleCardClick decides on routing by
        // emptiness alone.
        return GridCellViewBean(
            title = item?.name,
            priceTips = moneySymbol,
            value = valueText,
            tips = tipsLabel,
            tipsValue = item?.yesterdayValue,
            isShowMore = item?.isShowMore == true,
            tipsColor = tipsColor,
            api = item?.api ?: "",
            param = item?.param ?: ""
        )
    }

    private fun handleCardClick(viewBean: GridCellViewBean, view: View) {
        onItemClick?.invoke(viewBean.title)
        // Without an api, a tap only notifies onItemClick. With one, no connection shows a toast
        // instead of opening the route.
        if (!viewBean.api.isNullOrEmpty()) {
            if (!NetworkUtils.isAnyNetworkConnected(context)) {
                ToastUtils2.showToast(context, R.string.network_unavaiable)
            } else {
                MutualRouter.openWithParam(
                    context,
                    viewBean.api,
                    viewBean.param
                )
            }
        }
    }

    private fun handleMoreClick(view: View) {
        onMoreClick?.invoke()
    }
}
