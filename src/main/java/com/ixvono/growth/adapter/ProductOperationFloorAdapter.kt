package com.ixvono.growth.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.NetworkUtils
import com.ixvono.R
import com.ixvono.growth.entity.ListItemViewBean
import com.ixvono.growth.entity.OperationLinkViewBean
import com.ixvono.growth.utils.RoundRadiusTransform
import com.ixvono.utils.ViewUtils
import com.ixvono.view.MarqueeView
import v4.setBackgroundLabel

class ProductOperationFloorAdapter : BaseQuickAdapter<ListItemViewBean, BaseViewHolder>(R.layout.item_jmmt_product_list_item_image) {

    private lateinit var collectClickListener: MarqueeView.OnItemClickListener2

    fun setCollectClickListener(listener: MarqueeView.OnItemClickListener2) {
        this.collectClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ListItemViewBean) {

        // 添加卡片曝光的埋点
        JdmaTracker.sendExposureWithPage(
                context, "Chengzhangzhongxin_shangpinyunying_feedcard_explore",
                JdmaTracker.toParamArray(
                        TrackParam.of("click_pos", item.improvePriceStarUrlName ?: ""),
                        TrackParam.of("click_area_type", "查看同品的跳转按钮"),
                        TrackParam.of("skuid_zhupin", "${item.skuInfo?.skuId ?: ""}")
                ),
                "AppforC_ChengZhang_ShouYe_PageView",
                null
        )
        helper.getView<ConstraintLayout>(R.id.cl_item_info).setOnClickListener { v ->
            openItemLink(item, this, v)
        }
        helper.getView<ConstraintLayout>(R.id.cl_product).setOnClickListener { v ->
            noOpClick(v)
        }
        helper.setText(R.id.tv_no_sku, "" + item.skuInfo?.skuId)
        helper.setText(androidx.constraintlayout.widget.R.id.title, item.skuInfo?.skuName)
        val checkBox = helper.getView<CheckBox>(R.id.cb_like)
        checkBox.setTextStroke(1.2f)
        if (item.isCollected) {
            checkBox.isChecked = true
            checkBox.setText(R.string.jmmt_collected)
        } else {
            checkBox.isChecked = false
            checkBox.setText(R.string.jmmt_collect)
        }
        checkBox.setOnClickListener { v -> notifyItemClick(this, helper, v) }
        bindPriceInfo(helper, item)
        val priceStarButton = helper.getView<ImageView>(R.id.iv_price_star)
        if (item.priceStar?.value.isNullOrEmpty()) {
            priceStarButton.visibility = View.GONE
        } else {
            priceStarButton.visibility = View.VISIBLE
            priceStarButton.setOnClickListener { v -> openItemDetail(this, item, v) }
        }
        helper.getView<TextView>(R.id.tv_product_status).setBackgroundLabel(
                Color.parseColor("#FFF4EC"),
                0,
                Color.parseColor("#FFF4EC"),
                DensityUtils.dpToPx(context, 2f)
        )
        helper.getView<ConstraintLayout>(R.id.cl_product_status).setOnClickListener { v ->
            openPromoLink(this, item, v)
        }
        val tvTradePrice = helper.getView<TextView>(R.id.tv_trade_price)
        val tvTradePriceSymbol = helper.getView<TextView>(R.id.tv_trade_price_symbol)
        val price = item.skuInfo?.dealPrice
        if (price != null) {
            tvTradePrice.visibility = View.VISIBLE
            tvTradePriceSymbol.visibility = View.VISIBLE
            tvTradePrice.text = buildSizedPrice(price, 14)
        } else {
            val priceFallback = {
                tvTradePrice.visibility = View.VISIBLE
                tvTradePriceSymbol.visibility = View.GONE
                helper.setText(R.id.tv_trade_price, "--")
            }
            priceFallback()
        }

        val tvPriceInfo = helper.getView<TextView>(R.id.tv_price_info)
        val llPriceInfoContainer = helper.getView<ConstraintLayout>(R.id.ll_price_info_container)
        if (item.profitDesc.isNullOrEmpty()) {
            llPriceInfoContainer.visibility = View.GONE
        } else {
            llPriceInfoContainer.visibility = View.VISIBLE
            tvPriceInfo.text = "${item.profitDesc}"
            llPriceInfoContainer.setOnClickListener { v ->
                openPriceDesc(this, tvPriceInfo, item, v)
            }
        }
        val btnImprove = helper.getView<AppCompatButton>(R.id.btn_improve)
        if (!item.improveRankUrlName.isNullOrEmpty()) {
            btnImprove.visibility = View.VISIBLE
            btnImprove.text = item.improveRankUrlName
            btnImprove.setOnClickListener { v ->
                openImproveLink(this, item, btnImprove, v)
            }
        } else {
            btnImprove.visibility = View.GONE
        }
        val btn0 = helper.getView<AppCompatButton>(R.id.btn_0)
        val btn1 = helper.getView<AppCompatButton>(R.id.btn_1)
        val operationLinks = item.operationLinks
        if (operationLinks.isNullOrEmpty()) {
            btn0.visibility = View.GONE
            btn1.visibility = View.GONE
        } else {
            if (operationLinks.size == 1) {
                btn0.visibility = View.VISIBLE
                btn1.visibility = View.GONE
                btn0.text = operationLinks[0].urlName
                btn0.setOnClickListener {
                    openSingleOperationLink(this, operationLinks, item, btn0, it)
                }
            } else if (operationLinks.size > 1) {
                btn0.visibility = View.VISIBLE
                btn1.visibility = View.VISIBLE
                btn0.text = operationLinks[0].urlName
                btn0.setOnClickListener {
                    openFirstOperationLink(this, operationLinks, item, btn0, it)
                }
                btn1.text = operationLinks[1].urlName
                btn1.setOnClickListener {
                    openSecondOperationLink(this, operationLinks, item, btn1, it)
                }
            }
        }
        Glide.with(context)
            .load(item.skuInfo?.skuImageUrl)
            .dontAnimate()
            .transform(
                    RoundedCorners(
                            RoundRadiusTransform.dpToPx(
                                    context,
                                    6f
                            )
                    )
            ).placeholder(R.drawable.jmcomp_ic_default_screen_big)
            .dontAnimate()
            .into(helper.getView<ImageView>(R.id.product_iv))
        bindPriceTier(helper, item)
    }

    private fun openItemLink(item: ListItemViewBean, adapter: ProductOperationFloorAdapter, v: View) {
        item.skuDetailUrl?.let { url ->
            MutualRouter.resolve(adapter.context, url, true, true)
        }
    }

    private fun noOpClick(v: View) {
        // intentionally empty
    }

    private fun notifyItemClick(adapter: ProductOperationFloorAdapter, helper: BaseViewHolder, v: View) {
        adapter.collectClickListener.onItemClick(helper.bindingAdapterPosition)
    }

    private fun openItemDetail(adapter: ProductOperationFloorAdapter, item: ListItemViewBean, v: View) {
        MutualRouter.resolve(adapter.context, item.priceTrendPictureUrl,  true, true)
    }

    private fun openPromoLink(adapter: ProductOperationFloorAdapter, item: ListItemViewBean, v: View) {
        ClipboardUtils.copyText(
                adapter.context,
                item.skuInfo?.skuId
        )
        ToastUtils2.showIconToast(adapter.context, R.drawable.jmcomp_code_jm_logo, "")
    }

    private fun openPriceDesc(adapter: ProductOperationFloorAdapter, tvPriceInfo: TextView, item: ListItemViewBean, v: View) {
        adapter.openLinkIfLoggedIn(tvPriceInfo.context, item.improveRankUrl)
    }

    private fun openImproveLink(adapter: ProductOperationFloorAdapter, item: ListItemViewBean, btnImprove: AppCompatButton, v: View) {
        adapter.trackClick(adapter.context, null, item.improveRankUrlName, item.skuInfo?.skuId)
        adapter.openLinkIfLoggedIn(btnImprove.context, item.improveRankUrl)
    }

    private fun openFirstOperationLink(adapter: ProductOperationFloorAdapter, operationLinks: List<OperationLinkViewBean>, item: ListItemViewBean, btn0: AppCompatButton, v: View) {
        adapter.trackClick(adapter.context, operationLinks[0].urlName, null, item.skuInfo?.skuId)
        adapter.openLinkIfLoggedIn(btn0.context, operationLinks[0].url)
    }

    private fun openSecondOperationLink(adapter: ProductOperationFloorAdapter, operationLinks: List<OperationLinkViewBean>, item: ListItemViewBean, btn1: AppCompatButton, v: View) {
        adapter.trackClick(adapter.context, operationLinks[1].urlName, null, item.skuInfo?.skuId)
        adapter.openLinkIfLoggedIn(btn1.context, operationLinks[1].url)
    }

    private fun openSingleOperationLink(adapter: ProductOperationFloorAdapter, operationLinks: List<OperationLinkViewBean>, item: ListItemViewBean, btn0: AppCompatButton, v: View) {
        adapter.trackClick(adapter.context, operationLinks[0].urlName, null, item.skuInfo?.skuId)
        adapter.openLinkIfLoggedIn(btn0.context, operationLinks[0].url)
    }

    private fun openLinkIfLoggedIn(context: Context, url: String?) {
        if (NetworkUtils.isAnyNetworkConnected(context)) {
            if (!url.isNullOrEmpty()) {
                MutualRouter.resolve(context, url, true, true)
            }
        } else {
            ToastUtils2.showToastRes(context, R.string.jmmt_network_connection_error_msg)
        }
    }

    private fun trackClick(context: Context, urlName: String?, areaType: String?, skuId: String?) {
        JdmaTracker.sendEventWithPageParams(
                context,
                "Jmapp_Chengzhangzhongxin_shangpinyunying_feedcard_Click",
                JdmaTracker.toParamArray(
                        TrackParam.of("click_pos", urlName.orEmpty()),
                        TrackParam.of("click_area_type", areaType.orEmpty()),
                        TrackParam.of("skuid_zhupin", skuId.orEmpty())
                ),
                "AppforC_ChengZhang_ShouYe_PageView",
                null
        )
    }

    private fun getPrice(price: String?): String {
        if (price.isNullOrEmpty())
            return ""
        if (price == "--")
            return price
        try {
            return ViewUtils.formatMoney(price.toLong(), false, "0.0")
        } catch (e: Exception){
            return price
        }
    }

    private fun bindPriceInfo(helper: BaseViewHolder, item: ListItemViewBean) {
        val tvPriceStar = helper.getView<TextView>(R.id.tv_price_star)
        val tvServiceStar = helper.getView<TextView>(R.id.tv_service_star)
        val tvLast7DaysExposureCount = helper.getView<TextView>(R.id.tv_last7DaysExposureCount)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val labelPriceStar = helper.getView<TextView>(R.id.iv_price_star_title)
        val labelServiceStar = helper.getView<TextView>(R.id.tv_service_star_title)
        val labelExposure = helper.getView<TextView>(R.id.tv_last7DaysExposureCount_title)
        val labelTradePrice = helper.getView<TextView>(R.id.tv_trade_price_title)

        tvPriceStar.text = item.priceStar?.showValue ?: ""
        tvServiceStar.text = item.serviceStar?.showValue ?: ""
        tvLast7DaysExposureCount.text = (item.last7DaysExposureCount?.showValue
                ?: "") + (item.last7DaysExposureCount?.unit ?: "")
        tvPrice.text = getPrice(item.skuInfo?.dealPrice)

        labelPriceStar.setText(R.string.jmcomp_label_price_star)
        labelServiceStar.setText(R.string.jmcomp_label_service_star)
        labelExposure.setText(R.string.jmcomp_label_exposure)
        labelTradePrice.setText(R.string.jmcomp_label_trade_price)
    }

    private fun bindPriceTier(helper: BaseViewHolder, item: ListItemViewBean) {
        val tvPriceTier = helper.getView<TextView>(R.id.tv_price_tier)
        val tvPriceTierInfo = helper.getView<TextView>(R.id.tv_price_tier_info)
        val llPriceTierInfoContainer = helper.getView<ConstraintLayout>(R.id.ll_price_tier_info_container)

        if (item.priceProfitDesc.isNullOrEmpty() && item.priceAdjustAndTrafficEstimateList.isNullOrEmpty()) {
            llPriceTierInfoContainer.visibility = View.GONE
            return
        }

        llPriceTierInfoContainer.visibility = View.VISIBLE
        with(ViewBackgroundHelper) {
            llPriceTierInfoContainer.applyBackground(
                    topLeftRadius = R.dimen.price_tier_corner_radius,
                    topRightRadius = R.dimen.price_tier_corner_radius,
                    bottomLeftRadius = R.dimen.price_tier_corner_radius,
                    bottomRightRadius = R.dimen.price_tier_corner_radius,
                    gradientStartColor = R.color.color_ff8855,
                    gradientEndColor = R.color.color_ff8855,
                    gradientOrientation = GradientDrawable.Orientation.TL_BR
            )
        }
        tvPriceTier.visibility = View.VISIBLE
        if (item.priceAdjustAndTrafficEstimateList.isNullOrEmpty().not()) {
            item.priceAdjustAndTrafficEstimateList?.let { priceList ->
                val price = priceList[0]
                price?.let {
                    tvPriceTier.text = "到手价降至¥${it.price}"
                    tvPriceTierInfo.text = "${it.trafficStartNum}-${it.trafficEndNum}"
                    tvPriceTierInfo.visibility = View.VISIBLE
                }
            }
        } else {
            tvPriceTier.text = item.priceProfitDesc
            tvPriceTierInfo.visibility = View.GONE
        }
    }

    private fun buildSizedPrice(price: String, sizeSp: Int): CharSequence {
        val ssb = SpannableString(price)
        if (price.contains(".")) {
            ssb.setSpan(
                    AbsoluteSizeSpan(sizeSp, true),
                    price.indexOf("."),
                    ssb.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }
}
