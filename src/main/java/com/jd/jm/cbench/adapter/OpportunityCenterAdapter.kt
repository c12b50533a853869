/*
 * Binds each opportunity card in a list: product image, corner label, title, heat and
 * supply-demand figures, one recommendation line and up to two action buttons. convert fills the
 * views in a fixed order, and button taps go through handleButtonClick, which picks navigation,
 * chat, a toast or a confirmation dialog by the link's code. Exposure and click events all send
 * one JSON payload built by buildTrackingJson, whose tips field comes from buildTips. The three
 * exposure methods are public and fire only when a caller invokes them, because the adapter never
 * calls them itself. Holders are recycled, so the binders set a value in both branches for most
 * views.
 */
package com.jd.jm.cbench.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jd.jm.cbench.R
import com.jd.jm.cbench.entity.OperationLink
import com.jd.jm.cbench.entity.OpportunityCenterBean
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showConfirmDialog
import com.jm.ui.util.DensityUtils
import com.jm.ui.view.JDZhengHeiRegularTextView
import com.obdanor.databinding.BindingAdapter.setLongClickListener
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.open.ChatUtil
import com.obdanor.util.setTextStroke
import com.meltatix.utils.AccessibilityChecker
import app.workbench.WorkbenchTracker

/**
 * Every card uses one layout, and context is the adapter's inherited context, used for strings,
 * tracking and routing.
 */
class OpportunityCenterAdapter : BaseQuickAdapter<OpportunityCenterBean, BaseViewHolder>(R.layout.cb_item_opportunity_item_jm_normal_price) {

    /**
     * These codes are compared with OperationLink.code in getButtonText and handleButtonClick; any
     * other code gets empty button text and does nothing when tapped.
     */
    companion object {
        // 按钮类型常量
        const val contactSalerCode = "contactSaler" // 联系采销
        const val findSupplyCode = "findSupply"    // 找货源
        const val openCateCode = "openCate"        // 开通品类
        const val publishWareCode = "publishWare"   // 发商品
    }

    /**
     * Sends the card exposure event with no condition, so the caller decides when a card counts as
     * seen; the payload matches the click events for the same item.
     */
    fun trackExposure(
        item: OpportunityCenterBean
    ) {
        JdmaTracker.sendExposureData(
            context,
            "jmapp_homepage_sj_card_exposure",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null,
            null
        )
    }

    /**
     * Fires only when showFindSupplyButton is exactly true and findSupplyLink has text; a null
     * flag counts as false.
     */
    fun trackFindSupplyExposure(item: OpportunityCenterBean) {
        if (item.showFindSupplyButton == true && !item.findSupplyLink.isNullOrEmpty()) {
            JdmaTracker.sendExposureData(
                context,
                "jmapp_homepage_sj_card_zhaohuoyuan_exposure",
                buildTrackingJson(item),
                "jmapp_homepage_sj",
                null,
                null,
                null
            )
        }
    }

    /**
     * Fires only when showContactSaler is exactly true; null or false sends nothing.
     */
    fun trackContactSalerExposure(item: OpportunityCenterBean) {
        if (item.showContactSaler == true) {
            JdmaTracker.sendExposureData(
                context,
                "jmapp_homepage_sj_card_contactCaiXiao_expo",
                buildTrackingJson(item),
                "jmapp_homepage_sj",
                null,
                null,
                null
            )
        }
    }


    /**
     * Joins cornerLabel, supportTag and recText in that order with "/", skipping any that are
     * null, empty or the literal text "null"; for example "A", null, "B" gives "A/B", and all
     * three missing gives an empty string.
     */
    private fun buildTips(item: OpportunityCenterBean): String {
        val tips = StringBuilder("")

        if (!item.cornerLabel.isNullOrEmpty() && item.cornerLabel != "null") {
            tips.append(item.cornerLabel)
        }
        if (!item.supportTag.isNullOrEmpty() && item.supportTag != "null") {
            if (tips.isEmpty()) {
                tips.append(item.supportTag)
            } else {
                tips.append("/").append(item.supportTag)
            }
        }
        if (!item.recText.isNullOrEmpty() && item.recText != "null") {
            if (tips.isEmpty()) {
                tips.append(item.recText)
            } else {
                tips.append("/").append(item.recText)
            }
        }
        return tips.toString()
    }

    /**
     * position is sent as a string and a null recSourceType as an empty string; the find-supply
     * field is one of two fixed values chosen only by whether showFindSupplyButton is exactly
     * true.
     */
    private fun buildTrackingJson(item: OpportunityCenterBean): String {
        val map = hashMapOf<String, Any>(
            "jm_chengzhang_boid" to item.id,
            "tips" to buildTips(item),
            "jm_chengzhang_sj_state" to item.state,
            "jm_chengzhang_SourceOfGoods" to if (item.showFindSupplyButton == true) "是" else "否",
            "jm_chengzhang_rankid" to "${item.position}",
            "jm_recal" to (item.recSourceType ?: "")
        )
        // The experiment id key is added only when the list has entries, so the key is absent
        // rather than empty when there are none.
        item.trackingPoint?.touchStoneExpIds?.let { ids ->
            if (ids.isNotEmpty()) {
                map["touchstone_expids"] = ids
            }
        }
        return Gson().toJson(map)
    }

    /**
     * Holds the same fields as buildTrackingJson without the find-supply flag and experiment ids;
     * it is used only for the recommendation-reason click.
     */
    private fun buildAiReasonJson(item: OpportunityCenterBean): String {
        val map = hashMapOf<String, Any>(
            "jm_chengzhang_boid" to item.id,
            "tips" to buildTips(item),
            "jm_chengzhang_sj_state" to item.state,
            "jm_chengzhang_rankid" to "${item.position}",
            "jm_recal" to (item.recSourceType ?: "")
        )
        return Gson().toJson(map)
    }

    /**
     * event : "jmapp_homepage_sj_card_xiangqing_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackDetailClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_card_xiangqing_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * 获取按钮文本
     */
    private fun getButtonText(buttonCode: String?): String {
        // A null or unknown code yields an empty string, so a button whose urlName is set still
        // shows but with blank text.
        return when (buttonCode) {
            contactSalerCode -> context.getString(R.string.contact_saler_btn_text)
            findSupplyCode -> context.getString(R.string.find_supply_btn_text)
            openCateCode -> context.getString(R.string.open_cate_btn_text)
            publishWareCode -> context.getString(R.string.publish_ware_btn_text)
            else -> ""
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OpportunityCenterBean) {
        // 使用Glide 加载图片
        val image = holder.getView<ImageView>(R.id.image)
        // CenterCrop runs before RoundedCorners, so the image is cropped to the view and then
        // given 8dp corners converted to pixels; the same default drawable covers loading and
        // failure.
        Glide.with(image.context).load(item.image)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, 8f)))
            .placeholder(R.drawable.cb_icon_default_product)
            .error(R.drawable.cb_icon_default_product).into(image)

        // 绑定左上角标签数据
        bindCornerLabel(holder, item)
        // 绑定标题数据
        bindTitle(holder, item)
        // 绑定供需值、热度
        bindHeatAndRatio(holder, item)
        // 绑定推荐语
        bindAgentRecText(holder, item)
        // 绑定按钮数据
        bindButtons(holder, item)
        // 卡片点击事件
        val linearLayout = holder.getView<ConstraintLayout>(R.id.cl_root_view)
        // The card listener is replaced on every bind, so it always uses the current item's
        // detailUrl.
        linearLayout.setOnClickListener {
            // When AccessibilityChecker.isEnabled() returns true the tap is ignored completely,
            // with neither tracking nor navigation.
            if (AccessibilityChecker.isEnabled()) {
                return@setOnClickListener
            }
            // The click event is sent before routing, so it is recorded even if navigation leaves
            // the screen.
            trackDetailClick(item)
            MutualRouter.resolve(context, item.detailUrl, true, true)
        }
    }

    /**
     * Both branches set visibility, so a label hidden for one item reappears when the holder is
     * rebound to an item that has one.
     */
    private fun bindCornerLabel(holder: BaseViewHolder, item: OpportunityCenterBean) {
        val cornerLabel = holder.getView<TextView>(R.id.tv_corner_label)
        if (item.cornerLabel.isNullOrEmpty()) {
            cornerLabel.visibility = View.GONE
        } else {
            cornerLabel.text = item.cornerLabel
            cornerLabel.visibility = View.VISIBLE
        }
    }

    private fun bindTitle(holder: BaseViewHolder, item: OpportunityCenterBean) {
        val title = holder.getView<TextView>(R.id.title)
        title.setTextStroke(1.1f)
        title.text = item.name
        // 长按复制title
        title.setLongClickListener {
            // A long press copies item.name and not the displayed text, then confirms with a
            // toast.
            ClipboardUtils.copyText(title.context, item.name)
            ToastUtils2.showToast(title.context, R.string.cb_copy_success)
        }

    }

    private fun bindHeatAndRatio(holder: BaseViewHolder, item: OpportunityCenterBean) {
        val heatValue = holder.getView<JDZhengHeiRegularTextView>(R.id.tv_heat_num)
        // An empty heatValue shows "-", while an empty unit is set to "" so a recycled holder does
        // not keep the previous item's unit.
        heatValue.text = item.heatValue.ifEmpty { "-" }
        val heatUnit = holder.getView<TextView>(R.id.tv_heat_unit)
        if (!TextUtils.isEmpty(item.heatUnit)) {
            heatUnit.text = item.heatUnit
        } else {
            heatUnit.text = ""
        }
        val supplyDemandRatio = holder.getView<JDZhengHeiRegularTextView>(R.id.tv_sell_buy_num)
        supplyDemandRatio.text = item.supplyDemandRatio.ifEmpty { "-" }
        val supplyDemandRatioUnit = holder.getView<TextView>(R.id.tv_sell_buy_unit)
        if (!TextUtils.isEmpty(item.supplyDemandRatioUnit)) {
            supplyDemandRatioUnit.text = item.supplyDemandRatioUnit
        } else {
            supplyDemandRatioUnit.text = ""
        }
    }

    /**
     * Picks one of three states: agentRecText wins over recText, and with neither the text view is
     * hidden.
     */
    private fun bindAgentRecText(holder: BaseViewHolder, item: OpportunityCenterBean) {
        val layout = holder.getView<LinearLayout>(R.id.ll_agent_rec)
        val startIcon = holder.getView<ImageView>(R.id.iv_agent_start)
        val endIcon = holder.getView<ImageView>(R.id.iv_agent_end)
        val tvAgent = holder.getView<TextView>(R.id.tv_agent_rec_text)
        // Despite its name, this flag only tracks whether agentRecText is empty.
        val isLegImageEmpty = TextUtils.isEmpty(item.agentRecText)

        if (!isLegImageEmpty) {
            startIcon.visibility = View.VISIBLE
            endIcon.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_tage_text).visibility = View.GONE
            tvAgent.visibility = View.VISIBLE
            tvAgent.text = item.agentRecText
            // Caps the text at screen width minus 170dp; for example 1080px wide at density 3
            // gives 1080 - 510 = 570px.
            tvAgent.maxWidth =
                context.resources.displayMetrics.widthPixels - (170 * context.resources.displayMetrics.density).toInt()
            // 动态应用渐变（使用 TextView 的 post 确保布局完成后再应用）
            tvAgent.post {
                val targetWidth = tvAgent.width.toFloat()
                if (targetWidth > 0) {
                    val paint = tvAgent.paint
                    // The gradient starts 16.2% of the width to the left of the text and ends at
                    // 88.49%; at width 500 it spans -81 to 442.45, so the middle stop at 0.3738
                    // falls near x = 114.7 and CLAMP keeps the last colour past the end.
                    val x3 = 0.162f * targetWidth
                    val x23 = 0.8849f * targetWidth

                    // 创建从左到右的渐变着色器: F912B4 -> 7644FF -> 1E74F5
                    val shader = LinearGradient(
                        -x3, 0f, x23, 0f, intArrayOf(
                            Color.parseColor("#F912B4"),
                            Color.parseColor("#7644FF"),
                            Color.parseColor("#1E74F5")
                        ), floatArrayOf(0f, 0.3738f, 1f), Shader.TileMode.CLAMP
                    )
                    // The shader lives on the TextView's paint, which is kept across rebinds, so
                    // the other two branches set it back to null.
                    paint.shader = shader
                    tvAgent.invalidate()
                }
            }
            // With agent text but no URL, the listener is cleared, so one from a previous binding
            // of this holder cannot remain.
            if (!item.agentRecUrl.isNullOrEmpty()) {
                // Sends two click events, first the general AI entry event and then the reason
                // event with buildAiReasonJson, before routing to agentRecUrl.
                layout.setOnClickListener {
                    JdmaTracker.sendClick(
                        context,
                        "JM_AIuser_click",
                        Gson().toJson(hashMapOf("jm_ai_source" to "商机")),
                        "jmapp_homepage_sj",
                        null,
                        null
                    )
                    JdmaTracker.sendClick(
                        context,
                        "jmapp_homepage_sj_card_aiReason_click",
                        buildAiReasonJson(item),
                        "jmapp_homepage_sj",
                        null,
                        null
                    )
                    MutualRouter.resolve(context, item.agentRecUrl, true, true)
                }
            } else {
                layout.setOnClickListener(null)
            }
        } else if (!TextUtils.isEmpty(item.recText)) {
            startIcon.visibility = View.GONE
            endIcon.visibility = View.GONE
            // Clears any gradient left from an earlier agent binding so recText draws in its own
            // solid colour.
            tvAgent.paint.shader = null
            layout.setOnClickListener(null)
            val tvTagText = holder.getView<TextView>(R.id.tv_tage_text)
            if (!TextUtils.isEmpty(item.supportTag)) {
                tvTagText.visibility = View.VISIBLE
                tvTagText.text = item.supportTag
            } else {
                tvTagText.visibility = View.GONE
            }
            tvAgent.visibility = View.VISIBLE
            tvAgent.text = item.recText
            // A missing or unparseable recTagColor makes parseColor throw; the catch falls back to
            // a fixed orange so the text still draws.
            try {
                tvAgent.setTextColor(Color.parseColor(item.recTagColor))
            } catch (e: Exception) {
                tvAgent.setTextColor(Color.parseColor("#C96524"))
                e.printStackTrace()
            }
        } else {
            // Nothing to recommend: the text is hidden, and the shader and listener are cleared so
            // a later rebind starts clean.
            tvAgent.visibility = View.GONE
            tvAgent.paint.shader = null
            layout.setOnClickListener(null)
        }

    }

    // 绑定联系按钮和申请按钮
    private fun bindButtons(holder: BaseViewHolder, item: OpportunityCenterBean) {
        val contactSaleButton = holder.getView<AppCompatButton>(R.id.edit_apply_button)
        val applyButton = holder.getView<AppCompatButton>(R.id.delete_apply_button)
        val buttonList = item.buttonList
        // A null or empty list hides both buttons and reports a data-error event instead of
        // drawing anything.
        if (buttonList.isNullOrEmpty()) {
            contactSaleButton.visibility = View.GONE
            applyButton.visibility = View.GONE
            WorkbenchTracker.reportEvent("opportunity_data_error", "BusinessSuppose", "buttonList is null")
            return
        }
        // 先绑定applyButton
        if (!TextUtils.isEmpty(buttonList.getOrNull(0)?.urlName)) {
            val link = buttonList[0]
            applyButton.visibility = View.VISIBLE
            applyButton.text = getButtonText(buttonList.getOrNull(0)?.code)
            // openCate gets an outlined background built by ViewBackgroundHelper, and every other
            // code gets the solid drawable, so a rebind always replaces the previous background.
            if (link?.code == openCateCode) {
                with(ViewBackgroundHelper) {
                    applyButton.applyBackground(
                        solidColor = R.color.cl_fff6ff_222222,
                        strokeColor = R.color.cl_ff00d2_ff00d2,
                        strokeWidth = R.dimen.vcmix_stroke_width
                    )
                }
            } else {
                applyButton.setBackgroundResource(R.drawable.btn_bg_ff00d2)
            }
            applyButton.setOnClickListener {
                // The listener holds this bind's link, and handleButtonClick returns early when it
                // is null.
                handleButtonClick(link, item)
            }
        } else {
            applyButton.visibility = View.GONE
        }

        // The size check and getOrNull(1) together keep a one-entry list from reaching index 1.
        if (buttonList.size > 1 && !TextUtils.isEmpty(buttonList.getOrNull(1)?.urlName)) {
            val link = buttonList[1]
            contactSaleButton.visibility = View.VISIBLE
            contactSaleButton.text = getButtonText(buttonList.getOrNull(1)?.code)
            // A disabled link only greys the text; the button stays clickable, and
            // handleButtonClick decides what a tap does.
            val textColorId =
                if (link?.disabled == true) R.color.cl_b5b5b5 else R.color.cl_333333
            contactSaleButton.setTextColor(
                contactSaleButton.context.resources.getColor(
                    textColorId
                )
            )
            contactSaleButton.setOnClickListener {
                handleButtonClick(link, item)
            }
        } else {
            contactSaleButton.visibility = View.GONE
        }
    }

    /**
     * event : "jmapp_homepage_sj_card_contactCaiXiao_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackContactSalerClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_card_contactCaiXiao_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * event : "jmapp_homepage_sj_card_zhaohuoyuan_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackFindSupplyClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_card_zhaohuoyuan_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * event : "jmapp_homepage_sj_card_fashangpin_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackPublishWareClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_card_fashangpin_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * event : "jmapp_homepage_sj_card_shenqingleimu_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackOpenCateClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_card_shenqingleimu_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * event : "jmapp_homepage_sj_popShenqingleimu_quxiao_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackApplyCancelClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_popShenqingleimu_quxiao_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * event : "jmapp_homepage_sj_popShenqingleimu_queren_click"
     * view : "jmapp_homepage_sj"
     */
    private fun trackApplyConfirmClick(item: OpportunityCenterBean) {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_popShenqingleimu_queren_click",
            buildTrackingJson(item),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * Confirm sends its event and then routes to a fixed recruitment page, and cancel only sends
     * its event; the link argument is not read.
     */
    private fun showOpenCateDialog(link: OperationLink?, item: OpportunityCenterBean) {
        val content = context.getString(R.string.open_cate_dialog_content)
        val confirmText = context.getString(R.string.open_cate_dialog_pos_btn)
        val cancelText = context.getString(R.string.open_cate_dialog_neg_btn)

        // 构建对话框配置
        val config = JmDialogConfig(
            message = content,
            confirmText = confirmText,
            cancelText = cancelText
        )

        // 显示确认对话框
        showConfirmDialog(
            context,
            config,
            positiveClick = {
                // 确认按钮点击 -> 跳转到招商页面
                trackApplyConfirmClick(item)
                MutualRouter.resolve(
                    context,
                    "https://recruit.example",
                    true,
                    true
                )
            },
            negativeClick = {
                // 取消按钮点击
                trackApplyCancelClick(item)
            }
        )
    }


    /**
     * Dispatches on link.code; a null link or an unknown code does nothing.
     */
    private fun handleButtonClick(link: OperationLink?, item: OpportunityCenterBean) {
        if (link == null) {
            return
        }

        when (link.code) {
            openCateCode -> {
                // 开通品类 -> 申请类目
                showOpenCateDialog(link, item)
                // The open-category click is tracked right after the dialog is shown, whatever the
                // user then chooses.
                trackOpenCateClick(item)
            }

            contactSalerCode -> {
                // 联系采销
                item.salerErp?.let { pin ->
                    ChatUtil.connectErp(pin, item.id, context)
                    // With a null salerErp neither the chat opens nor the click is tracked.
                    trackContactSalerClick(item)
                }
            }

            // Navigation happens only when disabled is exactly false; true or null shows the
            // "cannot click" toast and sends no click event.
            findSupplyCode -> {
                // 找货源
                if (link.disabled == false) {
                    // 跳转
                    MutualRouter.resolve(context, link.url, true, true)
                    trackFindSupplyClick(item)
                } else {
                    ToastUtils2.showToast(context, R.string.cb_find_supply_no_click)
                }
            }

            publishWareCode -> {
                // 发布商品
                MutualRouter.resolve(context, link.url, true, true)
                // The publish click is tracked after routing to link.url, with no check on
                // disabled.
                trackPublishWareClick(item)
            }

            else -> {
            }
        }
    }
}
