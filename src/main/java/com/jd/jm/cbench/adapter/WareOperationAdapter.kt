/*
 * Binds one product operation card per AppWareOperationSku in a BaseQuickAdapter list: product
 * name, price and image, a row of stats, a price and traffic card, and up to three action buttons.
 * convert runs the four bind helpers for each item. Each helper sets both the shown and the hidden
 * state of its views, because the view holders are reused between items. Every clickable link goes
 * through openLink, which checks the network first, except the trend image, which routes directly.
 * Most clicks also send a JdmaTracker click event whose JSON payload names the tapped text.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jd.jm.cbench.entity.AppWareOperationSku
import com.jd.jm.workbench.utils.PriceTextFormatter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.NetworkUtils

import java.text.DecimalFormat

/**
 * 经营诊断adapter
 */
class WareOperationAdapter :
    BaseQuickAdapter<AppWareOperationSku, BaseViewHolder>(R.layout.item_layout_ware_operation) {

    /**
     * 接入链接
     */
    private fun openLink(context: Context, url: String?) {
        // A link opens only when a network is connected and the url is non-empty. With a network
        // but a null or empty url, nothing happens and no toast is shown.
        if (NetworkUtils.isAnyNetworkConnected(context)) {
            if (!url.isNullOrEmpty()) {
                MutualRouter.resolve(context, url, true, true)
            }
        } else {
            ToastUtils2.showToast(context, R.string.network_error)
        }
    }

    /**---------------------------------部分1：商品信息-----------------------------------*/
    private fun loadImage(view: ImageView, url: String?) {
        // Center-crops, then rounds the corners with an 8 dp radius converted to pixels. The same
        // default drawable is used as the placeholder while loading and as the error image.
        Glide.with(view.context)
            .load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(DensityUtils.dp2px(context, 8f))
            )
            .placeholder(R.drawable.bg_default_ic)
            .error(R.drawable.bg_default_ic)
            .into(view)
    }


    /**---------------------------------部分2：数据信息展示 浏览量 曝光量-----------------------------------*/
    private fun formatCount(count: Long, pattern: String): String {
        // Both checks are strict. For example, 123,456,789 becomes 1.23456789, which formats as
        // "1.2亿" with "0.0", and 12,345 becomes "1.2万". Exactly 10,000 is not greater than 1_0000,
        // so it stays "10000".
        return if (count > 1_0000_0000L) {
            DecimalFormat(pattern).format(count / 1_0000_0000.toDouble()) + "亿"
        } else if (count > 1_0000L) {
            DecimalFormat(pattern).format(count / 1_0000.toDouble()) + "万"
        } else {
            "$count"
        }
    }

    /**
     * Null or empty input shows "--", and an incoming "--" passes through unchanged.
     */
    private fun formatStat(value: String?): String {
        if (value.isNullOrEmpty()) {
            return "--"
        }
        if ("--" == value) {
            return value
        }
        // Any text that toLong cannot parse is shown as-is, such as "12.5" or a number outside the
        // Long range. Only whole numbers get the 万 or 亿 suffix.
        return try {
            formatCount(value.toLong(), "0.0")
        } catch (ignore: Exception) {
            value
        }
    }

    /**
     * Sets up the improve-rank button and two operation-link buttons. Each listener reads the link
     * from the captured sku when clicked.
     */
    private fun bindOperationButtons(holder: BaseViewHolder, sku: AppWareOperationSku) {
        val btnImprove = holder.getView<AppCompatButton>(R.id.btnImprove)
        // The improve button shows only when it has a label. Its click opens improveRankUrl and
        // then reports the label as btn_type.
        if (sku.improveRankUrlName.isNullOrEmpty()) {
            btnImprove.visibility = View.GONE
        } else {
            btnImprove.visibility = View.VISIBLE
            btnImprove.text = sku.improveRankUrlName
            btnImprove.setOnClickListener {
                openLink(
                    btnImprove.context,
                    sku.improveRankUrl
                )
                /**
                 * 导购-进入提升榜单页
                 */
                val jsonBtnFormat = Gson().toJson(
                    hashMapOf(
                        "btn_type" to "${sku.improveRankUrlName}"
                    )
                )
                // The event id and page id are shared by every card click in this adapter. Only
                // the JSON payload changes.
                JdmaTracker.sendClick(
                    btnImprove.context,
                    "jmapp_productOperation_card_click",
                    jsonBtnFormat,
                    "jmapp_cshophomepage",
                    null,
                    null
                )
            }
        }
        val btnOne = holder.getView<AppCompatButton>(R.id.btnOne)
        val btnTwo: Button = holder.getView<AppCompatButton>(R.id.btnTwo)
        // Every list size sets these buttons, so nothing is kept from the previous bind.
        if (sku.operationLinks.isNullOrEmpty()) {
            btnOne.visibility = View.GONE
            btnTwo.visibility = View.GONE
        } else if (sku.operationLinks.size == 1) {
            btnOne.visibility = View.VISIBLE
            btnTwo.visibility = View.GONE
            // In the single-link case, the click sends the tracking event before opening the link.
            // The other buttons open the link first.
            val link = sku.operationLinks.getOrNull(0)
            btnOne.setText(link?.urlName)
            btnOne.setOnClickListener {
                val jsonBtnFormat = Gson().toJson(
                    hashMapOf(
                        "btn_type" to "${sku.operationLinks.getOrNull(0)?.urlName}"
                    )
                )
                // The context comes from btnImprove, which is always in the same holder, even when
                // btnImprove is hidden.
                JdmaTracker.sendClick(
                    btnImprove.context,
                    "jmapp_productOperation_card_click",
                    jsonBtnFormat,
                    "jmapp_cshophomepage",
                    null,
                    null
                )
                openLink(btnOne.context, sku.operationLinks.getOrNull(0)?.url)
            }
        } else {
            btnOne.visibility = View.VISIBLE
            btnTwo.visibility = View.VISIBLE
            // With two or more links the first two are used and the order is swapped: btnOne
            // shows and opens link 1, and btnTwo shows and opens link 0.
            val link = sku.operationLinks.getOrNull(1)
            btnOne.setText(link?.urlName)
            btnOne.setOnClickListener {
                openLink(btnOne.context, sku.operationLinks.getOrNull(1)?.url)
                val jsonBtnFormat = Gson().toJson(
                    hashMapOf(
                        "btn_type" to "${sku.operationLinks[1]?.urlName}"
                    )
                )
                JdmaTracker.sendClick(
                    btnImprove.context,
                    "jmapp_productOperation_card_click",
                    jsonBtnFormat,
                    "jmapp_cshophomepage",
                    null,
                    null
                )
            }
            val linkOne = sku.operationLinks.getOrNull(0)
            btnTwo.setText(linkOne?.urlName)
            btnTwo.setOnClickListener {
                // btnTwo uses btnOne's context to open link 0. Both views belong to the same item
                // view.
                openLink(btnOne.context, sku.operationLinks.getOrNull(0)?.url)
                val jsonBtnFormat = Gson().toJson(
                    hashMapOf(
                        "btn_type" to "${sku.operationLinks.getOrNull(0)?.urlName}"
                    )
                )
                JdmaTracker.sendClick(
                    btnImprove.context,
                    "jmapp_productOperation_card_click",
                    jsonBtnFormat,
                    "jmapp_cshophomepage",
                    null,
                    null
                )
            }
        }
    }

    /**
     * Fills the four stat values and sets their fixed labels again on every bind.
     */
    private fun bindStats(
        sku: AppWareOperationSku,
        holder: BaseViewHolder
    ) {
        val tvPriceStar = holder.getView<TextView>(R.id.tvPriceStar)
        val tvServiceStar = holder.getView<TextView>(R.id.tvServiceStar)
        val tvExposure = holder.getView<TextView>(R.id.tvExposure)
        val tvPageView = holder.getView<TextView>(R.id.tvPageView)

        val tvLabel1 = holder.getView<TextView>(R.id.tvLabel1)
        val tvLabel2 = holder.getView<TextView>(R.id.tvLabel2)
        val tvLabel3 = holder.getView<TextView>(R.id.tvLabel3)
        val tvLabel4 = holder.getView<TextView>(R.id.tvLabel4)

        tvPriceStar.text = sku.priceStar?.showValue ?: "--"
        tvServiceStar.text = sku.serviceStar?.showValue ?: "--"
        // The exposure value is showValue followed by unit. For example, "3.2" and "万" give
        // "3.2万". If the whole object is null, it shows "--" with no unit.
        tvExposure.text =
            (sku.last7DaysExposureCount?.showValue ?: "--") + (sku.last7DaysExposureCount?.unit
                ?: "")
        // The page-view string goes through formatStat. For example, "25000" shows as "2.5万".
        tvPageView.text = formatStat(sku.skuLast7DayPv)

        tvLabel1.setText(R.string.text_sku)
        tvLabel2.setText(R.string.text_price_score)
        tvLabel3.setText(R.string.text_service_score)
        tvLabel4.setText(R.string.text_exposed)
    }

    /**
     * Fills the name, price and image from skuInfo, plus the profit text. When skuInfo is null,
     * none of the name, price or image views are touched.
     */
    private fun bindSku(
        sku: AppWareOperationSku,
        holder: BaseViewHolder
    ) {
        // 商品名称
        sku.skuInfo?.let { it ->
            val tvBrand = holder.getView<TextView>(R.id.tvBrand)
            // A 1.1 text stroke is applied before the name is set, so the product name is drawn
            // with an outline.
            tvBrand.setTextStroke(1.1f)
            holder.setText(R.id.tvBrand, it.skuName)
            // 价格
            if (it.dealPrice != null) {
                // A missing dealPrice clears the text so that no price remains from a reused view.
                holder.getView<TextView>(R.id.tvPrice).text =
                    PriceTextFormatter.formatYuanAndDecimal(it.dealPrice)
            } else {
                holder.setText(R.id.tvPrice, "")
            }
            // 商品快照图片地址
            if (it.skuImageUrl != null) {
                // The image view is reset in both branches: a non-null url loads through Glide,
                // and a null url shows the default drawable directly.
                val view = holder.getView<ImageView>(R.id.image)
                loadImage(
                    view,
                    it.skuImageUrl
                )
            } else {
                holder.getView<ImageView>(R.id.image).setImageResource(R.drawable.bg_default_ic)
            }
        }
        // 盈利文案
        if (!sku.profitDesc.isNullOrEmpty()) {
            // The profit text is clickable. It reports the text under the key "button_clerk" and
            // opens improveRankUrl, the same target as the improve button.
            val tvProfit = holder.getView<TextView>(R.id.tvProfit)
            tvProfit.text = sku.profitDesc
            tvProfit.setOnClickListener {
                JdmaTracker.sendClick(
                    tvProfit.context,
                    "jmapp_productOperation_card_click",
                    Gson().toJson(
                        hashMapOf(
                            "button_clerk" to "${sku.profitDesc}"
                        )
                    ),
                    "jmapp_cshophomepage",
                    null,
                    null
                )
                openLink(tvProfit.context, sku.improveRankUrl)
            }
        } else {
            // Without profit text, both the text and the listener are cleared, so a reused view
            // does not keep the previous item's click.
            val tvProfit = holder.getView<TextView>(R.id.tvProfit)
            tvProfit.text = ""
            tvProfit.setOnClickListener(null)
        }
    }
    /**---------------------------------部分4：卡片信息-----------------------------------*/
    private fun bindPriceInfo(
        holder: BaseViewHolder,
        sku: AppWareOperationSku
    ) {
        // 价格趋势图
        val ivTrend = holder.getView<ImageView>(R.id.ivTrend)
        // Visibility depends on the price star value, but the click target is
        // priceTrendPictureUrl.
        if (sku.priceStar?.showValue.isNullOrEmpty()) {
            ivTrend.visibility = View.GONE
        } else {
            ivTrend.visibility = View.VISIBLE
            ivTrend.setOnClickListener {
                // Unlike the other links, this one routes directly without the network check in
                // openLink.
                MutualRouter.resolve(
                    ivTrend.context,
                    sku.priceTrendPictureUrl,
                    true,
                    true
                )
            }
        }
        val tvPriceDesc = holder.getView<TextView>(R.id.tvPriceDesc)
        val tvTraffic = holder.getView<TextView>(R.id.tvTraffic)

        val layoutPriceBg = holder.getView<ConstraintLayout>(R.id.layoutPriceBg)
        // 卡片信息
        if (sku.priceProfitDesc.isNullOrEmpty() && sku.priceAdjustAndTrafficEstimateList.isNullOrEmpty()) {
            // The card hides only when both the description and the estimate list are empty.
            layoutPriceBg.visibility = View.GONE
        } else {
            layoutPriceBg.visibility = View.VISIBLE
            with(ViewBackgroundHelper) {
                layoutPriceBg.applyBackground(
                    topLeftRadius = R.dimen.corner_radius_8,
                    topRightRadius = R.dimen.corner_radius_8,
                    bottomLeftRadius = R.dimen.corner_radius_8,
                    bottomRightRadius = R.dimen.corner_radius_8,
                    gradientStartColor = R.color.feature_red_bg_light,
                    gradientEndColor = R.color.feature_red_bg_dark,
                    gradientOrientation = GradientDrawable.Orientation.TL_BR
                )
            }
            tvPriceDesc.visibility = View.VISIBLE
            // With no estimates, the plain profit description is shown and the traffic range is
            // hidden.
            if (sku.priceAdjustAndTrafficEstimateList.isNullOrEmpty()) {
                tvPriceDesc.text = sku.priceProfitDesc
                tvTraffic.visibility = View.GONE
            } else {
                // Only the first estimate is shown. If that element is null, apply does nothing
                // and the description and traffic views keep whatever they held before.
                sku.priceAdjustAndTrafficEstimateList[0]?.apply {
                    tvPriceDesc.text = "\u5230\u624B\u4EF7\u964D\u81F3\u00a5$price,\u641C\u7D22\u66DD\u5149"
                    // Shows the traffic range as start-end. For example, 100 and 500 give
                    // "100-500".
                    tvTraffic.text = "${trafficStartNum}-${trafficEndNum}"
                    tvTraffic.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * BaseQuickAdapter calls this once per bind. It runs the product, stats, price-card and button
     * helpers in that order, and they share only the holder and the item.
     */
    override fun convert(holder: BaseViewHolder, item: AppWareOperationSku) {
        // 商品信息
        bindSku(item, holder)
        // 数据信息
        bindStats(item, holder)
        // 卡片信息
        bindPriceInfo(holder, item)
        //两个button按钮
        bindOperationButtons(holder, item)
    }
}
