/*
 * Binds a mixed feed of business-opportunity cards (item type 0) and theme carousel cards (item
 * type 1), and reports their clicks and exposures as Gson-built JSON maps to the tracker. The view
 * type is the item's itemType, so onCreateDefViewHolder and the casts in convert must agree on 0
 * versus 1. Opportunity cards fill tags, metrics, images, a collect toggle and up to two action
 * buttons from operationLinks, and each button click is routed through handleBtnClick by its code.
 * Theme cards rebuild a banner on each bind, and page selections feed trackThemeExposure. Theme
 * exposure is deduplicated through the shared exposedThemes set.
 */
package com.ixvono.growth.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.LayoutGrowthCardBinding
import com.jm.mttmodule.databinding.LayoutGrowthOpportunityItemNewBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showConfirmDialog
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.open.ChatUtil
import com.obdanor.util.setTextStroke
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.FormatUtils
import com.ixvono.TrackingHelper
import com.ixvono.growth.entity.BusinessOpportunityListItem
import com.ixvono.growth.entity.BusinessOpportunityListItemViewBean
import com.ixvono.growth.entity.GrowOpportunityThemeEntity
import com.ixvono.growth.entity.OperationLinkViewBean
import com.ixvono.view.MarqueeView
import com.youth.banner.listener.OnPageChangeListener
import logging.Logger3
import java.util.Collections
import java.util.IdentityHashMap

/**
 * 商机+主题 item
 */
class JmGrowBusinessOpportunityAdapter :
    BaseMultiItemQuickAdapter<BusinessOpportunityListItemViewBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Must be assigned through bindCollectClickListener before any collect tap; otherwise the
     * lateinit access throws. It receives the position captured when the card was bound. This
     * class never flips isCollected itself.
     */
    lateinit var collectClickListener: MarqueeView.OnItemClickListener2

    // 已曝光过的主题对象（按实例区分，不同卡片或新数据中的主题各自曝光）
    val exposedThemes: MutableSet<GrowOpportunityThemeEntity?> =
        Collections.newSetFromMap(IdentityHashMap<GrowOpportunityThemeEntity?, Boolean>())

    fun bindCollectClickListener(listener: MarqueeView.OnItemClickListener2) {
        collectClickListener = listener
    }

    /** 构建商机 tips */
    private fun buildListItemTips(item: BusinessOpportunityListItem): String {
        // Joins the present tags in the order market, support, rec with "/" between them, skipping
        // null, empty and the literal text "null". For example, marketTag "A", supportType "null"
        // and recTag "B" give "A/B"; if all three are absent the result is "".
        val builder = StringBuilder("")
        // 市场标签
        if (!item.marketTag.isNullOrEmpty() && item.marketTag != "null") {
            builder.append(item.marketTag)
        }
        // 支持类型
        if (!item.supportType.isNullOrEmpty() && item.supportType != "null") {
            if (builder.isEmpty()) {
                builder.append(item.supportType)
            } else {
                builder.append("/").append(item.supportType)
            }
        }
        // 爆品标签
        if (!item.recTag.isNullOrEmpty() && item.recTag != "null") {
            if (builder.isEmpty()) {
                builder.append(item.recTag)
            } else {
                builder.append("/").append(item.recTag)
            }
        }
        return builder.toString()
    }

    /** 构建商机 tips */
    private fun buildItemTips(item: BusinessOpportunityListItemViewBean): String {
        // Applies the same joining rule as buildListItemTips, but to the card bean. Its result is
        // the "tips" value in both the AI-reason click JSON and the button-click JSON.
        val builder = StringBuilder("")
        // 市场标签
        if (!item.marketTag.isNullOrEmpty() && item.marketTag != "null") {
            builder.append(item.marketTag)
        }
        // 支持类型
        if (!item.supportType.isNullOrEmpty() && item.supportType != "null") {
            if (builder.isEmpty()) {
                builder.append(item.supportType)
            } else {
                builder.append("/").append(item.supportType)
            }
        }
        // 爆品标签
        if (!item.recTag.isNullOrEmpty() && item.recTag != "null") {
            if (builder.isEmpty()) {
                builder.append(item.recTag)
            } else {
                builder.append("/").append(item.recTag)
            }
        }
        return builder.toString()
    }

    /** 构建主题下商机的曝光埋点 JSON */
    private fun buildListItemTrackJson(item: BusinessOpportunityListItem?, index: Int): String {
        // Builds one child's exposure JSON for a theme. A null item yields "{}". The rank is
        // 1-based, so childIndex 0 reports rankid 1. SourceOfGoods is "是" when findSupplyLink is
        // non-empty. sj_state is 1 when jumpLink is null or empty and 0 otherwise.
        // touchstone_expids is added only when the id collection is non-empty.
        val map = HashMap<String, Any>()
        item?.let {
            map["jm_chengzhang_boid"] = it.id ?: ""
            map["tips"] = buildListItemTips(it)
            map["jm_chengzhang_SourceOfGoods"] = if (it.findSupplyLink.isNullOrEmpty()) "否" else "是"
            map["jm_chengzhang_sj_state"] = if (it.jumpLink.isNullOrEmpty()) 1 else 0
            map["jm_chengzhang_rankid"] = index + 1
            map["jm_recal"] = it.recSourceType ?: ""
            // TouchStone 埋点（tracking 内嵌在 item 中）
            it.trackingPoint?.touchStoneExpIds?.takeIf { ids -> ids.isNotEmpty() }?.let { ids ->
                map["touchstone_expids"] = ids
            }
        }
        return Gson().toJson(map)
    }

    /** 构建 AI 推荐理由点击埋点 JSON */
    private fun buildItemTrackJson(item: BusinessOpportunityListItemViewBean?, index: Int): String {
        // Unlike buildCollectTrackJson, this JSON leaves out the SourceOfGoods flag and the
        // touchstone ids. index is the position captured at bind time, plus 1.
        val map = HashMap<String, Any>()
        item?.let {
            map["jm_chengzhang_boid"] = it.id ?: ""
            map["tips"] = buildItemTips(it)
            map["jm_chengzhang_sj_state"] = if (it.jumpLink.isNullOrEmpty()) 1 else 0
            map["jm_chengzhang_rankid"] = index + 1
            map["jm_recal"] = it.recSourceType ?: ""
        }
        return Gson().toJson(map)
    }

    /** 构建主题曝光/点击埋点 JSON */
    private fun buildThemeTrackJson(index: Int, entity: GrowOpportunityThemeEntity?): String {
        // The rank is index + 1, so an index of -1 from a failed lookup reports rankid 0. jm_recal
        // is taken from the theme's first child opportunity, or "" when the theme has no children.
        val map = HashMap<String, Any?>()
        map["jm_chengzhang_boid"] = entity?.themeId
        map["tips"] = entity?.themeTitle
        map["jm_chengzhang_rankid"] = index + 1
        map["jm_recal"] = entity?.opportunityStyleDtos?.firstOrNull()?.recSourceType ?: ""
        return Gson().toJson(map)
    }

    /**
     * These values are compared against OperationLinkViewBean.code both to pick button labels and
     * to dispatch clicks. A code that matches none of them gets an empty label and does nothing
     * when clicked.
     */
    companion object {
        const val OPEN_CATE = "openCate" //申请类目
        const val FIND_SUPPLY = "findSupply" // 找货源
        const val PUBLISH_WARE = "publishWare" // 发布商品
        const val CONTACT_SALER = "contactSaler" // 联系采销
    }

    init {
        // The ids 0 and 1 are the itemType values carried by the beans. They must match the
        // branches in convert and onCreateDefViewHolder.
        addItemType(0, R.layout.layout_growth_opportunity_item_new)
        addItemType(1, R.layout.layout_growth_card)
    }

    override fun convert(holder: BaseViewHolder, item: BusinessOpportunityListItemViewBean) {
        // The cast to the holder class relies on onCreateDefViewHolder having built the matching
        // holder for this itemType. A type other than 0 or 1 would already have been given a
        // CardHolder.
        when (item.itemType) {
            0 -> {
                val bh = holder as BusinessOpportunityHolder
                bh.bind(item, bh.position)
                // The feed-card exposure is sent on every bind of a type 0 item, including rebinds
                // after scrolling. No record of earlier sends is kept for these cards, as there is
                // for themes.
                JdmaTracker.sendExposureWithPage(
                    context,
                    "chengzhangzhongxin_jihuishangpin_feedcard_explore",
                    null,
                    "AppforC_ChengZhang_ShouYe_PageView",
                    null
                )
            }

            else -> {
                val ch = holder as CardHolder
                ch.bind(item, ch.position)
            }
        }
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 gets the opportunity holder. Every other type falls back to the theme card
        // holder.
        return if (viewType == 0) BusinessOpportunityHolder(parent) else CardHolder(parent)
    }

    inner class BusinessOpportunityHolder(
        parent: ViewGroup,
        private val binding: LayoutGrowthOpportunityItemNewBinding =
            LayoutGrowthOpportunityItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : BaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(item: BusinessOpportunityListItemViewBean?, position: Int) {
            // A null item returns without touching the views, so a recycled holder keeps whatever
            // the previous item set.
            item?.let { data ->
                // 市场标签
                setTextOrHide(binding.tvGrowthIcon, data.marketTag)
                // 标题
                setTextOrHide(binding.tvGrowthTitle, data.name)
                binding.tvGrowthTitle.setTextStroke(1.1f)
                // 推荐标签
                val agentRecTag = data.agentRecTag
                // 如果牛栏有代理人的推荐标签，赋值并展示为渐变色字体
                if (!agentRecTag.isNullOrEmpty()) {
                    // 先展示 AI 推荐字样
                    binding.ivGrowthAiIcon.visibility = View.VISIBLE
                    binding.ivGrowthAiText.visibility = View.VISIBLE
                    // 隐藏供应标签tag
                    binding.tvGrowthLogo.visibility = View.GONE

                    // 渐变色字体
                    binding.tvGrowthRecTag.visibility = View.VISIBLE
                    binding.tvGrowthRecTag.text = data.agentRecTag
                    // 设置 TextView 最大宽度，留出 AI 字样的空间（128dp + 64dp = 192dp）
                    val recTagMaxWidth =
                        context.resources.displayMetrics.widthPixels - ((64 + 128) * context.resources.displayMetrics.density).toInt()
                    // The width is capped at the screen width minus 192dp. For example, with
                    // 1080px and a density of 3, this is 1080 - 576 = 504px.
                    binding.tvGrowthRecTag.maxWidth = recTagMaxWidth

                    // The TextView width is only known after layout, so the gradient is built in a
                    // posted runnable. If the width is still 0, no shader is applied.
                    binding.tvGrowthRecTag.post {
                        val textWidth = binding.tvGrowthRecTag.width.toFloat()
                        if (textWidth > 0) {
                            // The horizontal gradient runs from 16.2% of the width to the left of
                            // the text start up to 88.49% of the width. Beyond its ends the edge
                            // colors are clamped.
                            val gradient = LinearGradient(
                                -textWidth * 0.162f, 0f,
                                textWidth * 0.8849f, 0f,
                                intArrayOf(
                                    Color.parseColor("#F912B4"),
                                    Color.parseColor("#7644FF"),
                                    Color.parseColor("#1E74F5")
                                ),
                                floatArrayOf(0f, 0.3738f, 1f),
                                Shader.TileMode.CLAMP
                            )
                            binding.tvGrowthRecTag.paint.shader = gradient
                            binding.tvGrowthRecTag.invalidate()
                        }
                    }
                    // 添加 AI 图标区域的点击事件
                    binding.layoutGrowthAi.setOnClickListener {
                        // When agentRecUrl is null or blank, the tap does nothing, and neither
                        // click event is sent.
                        if (!FormatUtils.isNullOrBlank(data.agentRecUrl)) {
                            JdmaTracker.sendClick(
                                context,
                                "JM_AIuser_click",
                                Gson().toJson(hashMapOf("jm_ai_source" to "商机")),
                                "AppforC_ChengZhang_ShouYe_PageView",
                                null,
                                null
                            )
                            // position here is the value passed into bind, not the holder's
                            // position at the time of the click.
                            JdmaTracker.sendClick(
                                binding.layoutGrowthAi.context,
                                "jmapp_chengzhangzhongxin_sj_card_aiReason_click",
                                buildItemTrackJson(data, position),
                                "AppforC_ChengZhang_ShouYe_PageView",
                                null,
                                null
                            )
                            MutualRouter.resolve(binding.layoutGrowthAi.context, data.agentRecUrl, true, true)
                        }
                    }
                } else {
                    // 没有代理人推荐标签则展示供应类型+爆品标签，无推荐标签时都不展示
                    val recTag = data.recTag
                    // Reached only when there is no agent tag. A plain recTag shows without the AI
                    // marks, and the support type then becomes visible in the logo slot.
                    if (!recTag.isNullOrEmpty()) {
                        binding.ivGrowthAiIcon.visibility = View.GONE
                        binding.ivGrowthAiText.visibility = View.GONE
                        binding.tvGrowthRecTag.visibility = View.VISIBLE
                        binding.tvGrowthRecTag.text = data.recTag
                        // 展示供应标签tag
                        setTextOrHide(binding.tvGrowthLogo, data.supportType)

                        // Holders are recycled, so the gradient shader and the AI click listener
                        // left by an earlier agent-tagged item must be cleared here. Otherwise
                        // this plain tag would draw with the old gradient and stay clickable.
                        binding.tvGrowthRecTag.paint.shader = null
                        binding.layoutGrowthAi.setOnClickListener(null)
                        // The text color comes from recTagType. Types 1 and 2 share one color, 3
                        // and 4 each have their own, and any other value, including null, uses the
                        // fallback color.
                        when (data.recTagType) {
                            1, 2 -> {
                                binding.tvGrowthRecTag.setTextColor(Color.parseColor("#C96524"))
                            }

                            3 -> {
                                binding.tvGrowthRecTag.setTextColor(Color.parseColor("#F33B50"))
                            }

                            4 -> {
                                binding.tvGrowthRecTag.setTextColor(Color.parseColor("#00A980"))
                            }

                            else -> binding.tvGrowthRecTag.setTextColor(Color.parseColor("#8C8C8C"))
                        }
                    } else {
                        // With neither an agent tag nor a rec tag, the tag row is fully hidden,
                        // and the shader and listener are still reset for recycling.
                        binding.tvGrowthRecTag.visibility = View.GONE
                        binding.tvGrowthLogo.visibility = View.GONE
                        binding.ivGrowthAiIcon.visibility = View.GONE
                        binding.ivGrowthAiText.visibility = View.GONE
                        binding.tvGrowthRecTag.paint.shader = null
                        binding.layoutGrowthAi.setOnClickListener(null) // 移除点击事件
                    }
                }
                // 热度值
                val jdHeat = data.jdHeat
                // The displayed value is showValue followed by unit, with nulls treated as "". For
                // example, "12" and "k" give "12k". If both are missing, the string is empty and
                // "-" is shown.
                val heat = (jdHeat?.showValue ?: "") + (jdHeat?.unit ?: "")
                binding.tvGrowthHotContent.text = if (heat.isEmpty()) "-" else heat
                binding.tvGrowthHotContent.setTextStroke(1.1f)

                val supplyDemandRatio = data.supplyDemandRatio
                val supplyDemand = (supplyDemandRatio?.showValue ?: "") + (supplyDemandRatio?.unit ?: "")
                binding.tvGrowthRatioContent.text = if (supplyDemand.isEmpty()) "-" else supplyDemand
                binding.tvGrowthRatioContent.setTextStroke(1.1f)

                val rawUrls = data.imageUrls
                bindImages(rawUrls)

                // 收藏状态
                binding.ivGrowthCollect.setImageResource(
                    if (data.isCollected) R.drawable.ic_growth_collected_new else R.drawable.ic_growth_uncollected_new
                )
                // 收藏文案
                binding.tvGrowthCollect.text = if (data.isCollected) "已收藏" else "收藏"
                binding.tvGrowthCollect.setTextStroke(1.1f)
                // The listener is called first. The track id is then chosen from isCollected as it
                // was at bind time, so a card bound as uncollected reports the collect event.
                binding.viewCollectClick.setOnClickListener {
                    collectClickListener.onItemClick(position)
                    val trackId = if (data.isCollected) {
                        "jmapp_chengzhangzhongxin_sj_card_quxiao_click"
                    } else {
                        "jmapp_chengzhangzhongxin_sj_card_shoucang_click"
                    }
                    // 埋点
                    trackItemClick(binding.viewCollectClick.context, trackId, data, position)
                }

                // 处理操作链接
                val operationLinks = data.operationLinks
                // The return exits the whole bind, not just the let block. Button setup is the
                // last thing bind does, so nothing else is skipped.
                if (operationLinks.isNullOrEmpty()) {
                    // 如果没有操作链接，隐藏两个按钮
                    binding.tvGrowthBtnNeg.visibility = View.GONE
                    binding.tvGrowthBtnPos.visibility = View.GONE
                    TrackingHelper.trackGrowth(
                        "opportunity_list_data_error",
                        "GrowBusinessOpportunity",
                        "operationLinks is null"
                    )
                    return
                }

                // 第一个按钮设置为主按钮
                val firstNonEmptyButton = operationLinks[0]
                // Visibility depends on urlName, but the label comes from code through
                // getButtonText. A link with a urlName and an unknown code therefore shows an
                // empty button.
                if (TextUtils.isEmpty(firstNonEmptyButton?.urlName)) {
                    // 第一个高亮按钮urlName为空不展示
                    binding.tvGrowthBtnPos.visibility = View.GONE
                } else {
                    // 显示主按钮
                    binding.tvGrowthBtnPos.visibility = View.VISIBLE
                    binding.tvGrowthBtnPos.text = getButtonText(firstNonEmptyButton?.code)
                    // 申请类目特殊处理背景色
                    if (firstNonEmptyButton?.code == OPEN_CATE) {
                        // Both branches set a background on every bind, so a recycled button never
                        // keeps the other style.
                        ViewBackgroundHelper.setRoundBackground(binding.tvGrowthBtnPos, R.dimen.growth_btn_radius, R.color.transparent)
                    } else {
                        binding.tvGrowthBtnPos.setBackgroundResource(R.drawable.bg_oppor_bus_vp_btn)
                    }
                    binding.tvGrowthBtnPos.setTextStroke(1.1f)
                    // The click re-reads operationLinks[0] from the list captured for this item.
                    binding.tvGrowthBtnPos.setOnClickListener {
                        handleBtnClick(it, operationLinks[0], data)
                    }
                }


                // 处理副按钮
                if (operationLinks.size > 1) {
                    // Only the first two links are used. Any further links are ignored.
                    val secondButton = operationLinks[1]
                    if (!TextUtils.isEmpty(secondButton?.urlName)) {
                        // 显示副按钮
                        binding.tvGrowthBtnNeg.visibility = View.VISIBLE
                        binding.tvGrowthBtnNeg.text = getButtonText(secondButton?.code)
                        binding.tvGrowthBtnNeg.setTextStroke(1.1f)
                        // disabled only changes the text color here; the button stays clickable.
                        // Of the click handlers, only FIND_SUPPLY checks disabled.
                        binding.tvGrowthBtnNeg.setTextColor(
                            context.resources.getColor(
                                if ((secondButton?.disabled == true)) R.color.common_text_quaternary else R.color.meltatix_1E74F5
                            )
                        )
                        binding.tvGrowthBtnNeg.setOnClickListener {
                            handleBtnClick(it, operationLinks[1], data)
                        }
                    } else {
                        // 隐藏副按钮
                        binding.tvGrowthBtnNeg.visibility = View.GONE
                    }
                } else {
                    // 只有一个按钮，隐藏副按钮
                    binding.tvGrowthBtnNeg.visibility = View.GONE
                }
            }
        }

        private fun handleBtnClick(it: View, operationLink: OperationLinkViewBean?, dataItem: BusinessOpportunityListItemViewBean) {
            val context = it.context
            // A null link or a null code returns without action. A code outside the four constants
            // matches no branch and is ignored.
            when (operationLink?.code ?: return) {
                PUBLISH_WARE -> {
                    // 跳转发布商品
                    MutualRouter.resolve(
                        context, operationLink.url,
                        true, true
                    )
                    // Unlike bind, position here is the holder's own position property, read when
                    // the click happens.
                    trackItemClick(
                        context,
                        "jmapp_chengzhangzhongxin_sj_card_fashangpin_click",
                        dataItem, position
                    )
                }

                // The button click is tracked before the dialog opens. After that, exactly one of
                // the confirm or cancel events is tracked, depending on which dialog button is
                // pressed.
                OPEN_CATE -> {
                    // 申请类目确认弹窗
                    trackItemClick(
                        context,
                        "jmapp_chengzhangzhongxin_sj_card_shenqingleimu_click",
                        dataItem, position
                    )
                    val dialogConfig = JmDialogConfig(
                        message = context.getString(R.string.open_cate_dialog_content),
                        confirmText = context.getString(R.string.open_cate_dialog_pos_btn),
                        cancelText = context.getString(R.string.open_cate_dialog_neg_btn),
                    )
                    showConfirmDialog(
                        context, dialogConfig,
                        positiveClick = {
                            // 确认后跳转申请页面
                            MutualRouter.resolve(
                                context,
                                "https://merchant-portal.example",
                                true, true
                            )
                            trackItemClick(
                                context,
                                "jmapp_chengzhangzhongxin_sj_popShenqingleimu_queren_click",
                                dataItem, position
                            )
                        },
                        negativeClick = {
                            trackItemClick(
                                context,
                                "jmapp_chengzhangzhongxin_sj_popShenqingleimu_quxiao_click",
                                dataItem, position
                            )
                        }
                    )
                }

                // When enabled, it routes to the link's url. When disabled, it shows a toast
                // instead, and no click event is tracked.
                FIND_SUPPLY -> {
                    val disabled = operationLink.disabled
                    if (!disabled) {
                        // 跳转找供应
                        MutualRouter.resolve(
                            context, operationLink.url,
                            true, true
                        )
                        trackItemClick(
                            context,
                            "jmapp_chengzhangzhongxin_sj_card_zhaohuoyuan_click",
                            dataItem, position
                        )
                    } else {
                        ToastUtils2.showToast(context, R.string.growth_opportunity_disable_text)
                    }
                }

                // With a null salerErp, neither the chat nor the tracking happens.
                CONTACT_SALER -> {
                    // 联系采销
                    dataItem.salerErp?.let {
                        ChatUtil.connectErp(it, dataItem.id, context)
                        // 埋点
                        trackItemClick(
                            context,
                            "jmapp_chengzhangzhongxin_sj_card_contactCaiXiao_click",
                            dataItem, position
                        )
                    }
                }
            }
        }

        private fun getButtonText(operationLink: String?): String {
            // A null code returns "" immediately. Unknown codes also map to "".
            return when (operationLink ?: return "") {
                OPEN_CATE -> context.getString(R.string.open_cate_btn_text)

                FIND_SUPPLY -> context.getString(R.string.find_supply_btn_text)

                PUBLISH_WARE -> context.getString(R.string.publish_ware_btn_text)

                CONTACT_SALER -> context.getString(R.string.contact_saler_btn_text)

                else -> ""
            }
        }

        private fun setTextOrHide(view: TextView, text: String?) {
            // A null or empty text hides the view but leaves its old text in place. This is
            // harmless while it stays GONE.
            if (!TextUtils.isEmpty(text)) {
                view.visibility = View.VISIBLE
                view.text = text
            } else {
                view.visibility = View.GONE
            }
        }

        private fun bindImages(rawUrls: List<String?>?) {
            try {
                // A null or empty list hides both images and reports a data error. One URL goes
                // into the second slot and hides the first. Two or more URLs fill both slots, and
                // any extra URLs are ignored.
                if (rawUrls.isNullOrEmpty()) {
                    binding.ivGrowthImg1.visibility = View.GONE
                    binding.ivGrowthImg2.visibility = View.GONE
                    TrackingHelper.trackGrowth(
                        "opportunity_list_data_error",
                        "JmGrowBusinessOpportunityAdapter",
                        "imageUrls is null"
                    )
                } else {
                    if (rawUrls.size > 1) {
                        loadImage(binding.ivGrowthImg1, rawUrls[0])
                        loadImage(binding.ivGrowthImg2, rawUrls[1])
                    } else {
                        loadImage(binding.ivGrowthImg2, rawUrls[0])
                        binding.ivGrowthImg1.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any failure while loading hides both image slots and reports the exception
                // message.
                binding.ivGrowthImg1.visibility = View.GONE
                binding.ivGrowthImg2.visibility = View.GONE
                TrackingHelper.trackGrowth(
                    "opportunity_list_data_error",
                    "JmGrowBusinessOpportunityAdapter",
                    e.message.toString()
                )
            }
        }

        private fun loadImage(view: ImageView, imageUrl: String?) {
            // A null or blank URL hides only this slot. Otherwise Glide center-crops the image,
            // rounds it with an 8dp radius, and uses the default picture as both placeholder and
            // error image.
            if (FormatUtils.isNullOrBlank(imageUrl)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                Glide.with(view.context)
                    .load(imageUrl)
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(view.context, 8f)))
                    .placeholder(R.drawable.ic_jmly_growth_pic_default)
                    .error(R.drawable.ic_jmly_growth_pic_default)
                    .into(view)
            }
        }
    }

    inner class CardHolder(
        parent: ViewGroup,
        private val binding: LayoutGrowthCardBinding =
            LayoutGrowthCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : BaseViewHolder(binding.root) {

        /**
         * This is the item from the latest bind. clickCard reads its themes to compute the clicked
         * theme's rank.
         */
        private var boundItem: BusinessOpportunityListItemViewBean? = null

        /**
         * The layout params are set once per holder, not per bind. The card is a fixed 117dp high,
         * with 3dp side margins and 4dp top and bottom margins.
         */
        init {
            // 设置卡片外边距
            val marginHorizontal = DensityUtils.dpToPx(parent.context, 3f)
            val marginTop = DensityUtils.dpToPx(parent.context, 4f)
            val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(parent.context, 117f))
            lp.setMargins(marginHorizontal, marginTop, marginHorizontal, marginTop)
            binding.root.layoutParams = lp
        }

        @SuppressLint("CheckResult")
        fun bind(item: BusinessOpportunityListItemViewBean?, position: Int) {
            // A new page adapter is created on every bind, so the banner always shows the current
            // item's themes. A null themes list passes null into setDatas.
            val vp = CardVpAdapter()
            vp.setDatas(item?.themes)
            vp.setOnBannerListener { data, _ ->
                // 防止使用读屏的时候也能点击跳转
                if (!AccessibilityChecker.isEnabled() && data is GrowOpportunityThemeEntity) {
                    if (!data.themeJumpUrl.isNullOrEmpty()) {
                        clickCard(this, data)
                    }
                }

            }
            binding.bannerGrowthCard.setScrollTime(500)
            boundItem = item
            // The banner keeps a single page listener, so each bind replaces the one added by the
            // earlier bind.
            binding.bannerGrowthCard.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // The page index also indexes item.themes, the list captured by this bind. The
                // indicator is moved before the exposure is reported.
                override fun onPageSelected(position: Int) {
                    // 页面改变后，更新指示器位置
                    binding.indicatorGrowthCard.setCurrent(position)
                    // 曝光父级主题埋点（主题及其下子商机只能曝光一次，不能循环）
                    val theme = item?.themes?.get(position)
                    // trackThemeExposure sends data only the first time it sees this exact theme
                    // object.
                    trackThemeExposure(position, theme)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The listener is attached before the adapter is set. This way a page-selected
            // callback fired by setAdapter is not missed.
            binding.bannerGrowthCard.setAdapter(vp)
            // 添加指示器
            val size = item?.themes?.size ?: 0
            // The indicator gets one dot per theme, with the first dot selected. It uses 0 dots
            // when the item or its themes are null.
            binding.indicatorGrowthCard.initIndicator(size, 0)
        }

        /**
         * 主题点击事件，跳转主题链接
         */
        private fun clickCard(
            holder: CardHolder,
            entity: GrowOpportunityThemeEntity
        ) {
            // The rank comes from indexOf on the bound item's themes, which compares by equals.
            // For example, a match at index 2 reports rankid 3; no match gives -1 and reports
            // rankid 0. Navigation runs before tracking, and an exception from either is only
            // logged.
            try {
                MutualRouter.resolve(
                    holder.binding.bannerGrowthCard.context, entity.themeJumpUrl,
                    true, true
                )
                // 主题点击埋点
                JdmaTracker.sendClick(
                    holder.binding.bannerGrowthCard.context,
                    "jmapp_chengzhangzhongxin_sj_card_peizhiTheme_click",
                    buildThemeTrackJson(holder.boundItem?.themes?.indexOf(entity) ?: -1, entity),
                    "AppforC_ChengZhang_ShouYe_PageView",
                    null,
                    null
                )
            } catch (e: Exception) {
                Logger3.error { e.message.toString() }
            }
        }
    }

    /** 曝光父级主题及其下商机埋点（已曝光的主题不再重复曝光） */
    fun trackThemeExposure(index: Int, entity: GrowOpportunityThemeEntity?) {
        // add returns true only for an object the set has not yet seen. A null entity counts as a
        // single entry. Child ranks restart at 1 for each theme, following the child's index in
        // opportunityStyleDtos.
        try {
            // Each theme object reports its exposure and its child exposures at most once, even
            // after the banner loops back to it; themes on other cards or in new data report
            // on their own.
            if (exposedThemes.add(entity)) {
                //曝光父级主题埋点
                JdmaTracker.sendExposureData(
                    context,
                    "jmapp_chengzhangzhongxin_sj_card_peizhiTheme_exposure",
                    buildThemeTrackJson(index, entity),
                    "AppforC_ChengZhang_ShouYe_PageView", null, null, null
                )
                // 曝光商机埋点
                entity?.opportunityStyleDtos?.forEachIndexed { childIndex, child ->
                    JdmaTracker.sendExposureData(
                        context,
                        "jmapp_chengzhangzhongxin_sj_card_exposure",
                        buildListItemTrackJson(child, childIndex),
                        "AppforC_ChengZhang_ShouYe_PageView", null, null, null
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while building or sending exposure data are only logged. Because the theme
            // was already added to the set, it will not be retried.
            Logger3.error { e.message.toString() }
        }
    }

    /** 点击商机卡片按钮的通用埋点上报 */
    fun trackItemClick(mContext: Context, trackId: String, dataItem: BusinessOpportunityListItemViewBean, position: Int) {
        // This is used for the collect and action-button clicks. The page id is fixed, and the
        // payload comes from buildCollectTrackJson.
        JdmaTracker.sendClick(
            mContext,
            trackId,
            buildCollectTrackJson(dataItem, position),
            "AppforC_ChengZhang_ShouYe_PageView",
            null,
            null
        )
    }

    /** 构建商机卡片点击埋点 JSON */
    fun buildCollectTrackJson(dataItem: BusinessOpportunityListItemViewBean?, position: Int): String? {
        // A null bean gives "{}". Otherwise the keys match the child exposure JSON, including the
        // 1-based rank, but tips is built from the card bean.
        val map = HashMap<String, Any>()
        dataItem?.let {
            map["jm_chengzhang_boid"] = it.id ?: ""
            map["tips"] = buildItemTips(it)
            map["jm_chengzhang_SourceOfGoods"] = if (it.findSupplyLink.isNullOrEmpty()) "否" else "是"
            map["jm_chengzhang_sj_state"] = if (it.jumpLink.isNullOrEmpty()) 1 else 0
            map["jm_chengzhang_rankid"] = position + 1
            map["jm_recal"] = it.recSourceType ?: ""
            it.trackingPoint?.touchStoneExpIds?.takeIf { ids -> ids.isNotEmpty() }?.let { ids ->
                map["touchstone_expids"] = ids
            }
        }
        return Gson().toJson(map)
    }

}
