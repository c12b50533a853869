/*
 * Renders each NodeTaskEntityItemBean6 as a task card and sends exposure and click analytics for
 * it. convert fills, in order, a strip of up to five bordered thumbnails, the title, an optional
 * intro tip, a rights banner with its action button, the description, the main action button and a
 * lower popup-text area. It then reports exposures through trackData's expoTracker. Listeners set
 * during binding call the three private handlers, which route to a URL or open a dialog and then
 * send a click event through JdmaTracker. The constructor's TrackMode chooses between weekly event
 * names, which carry fewer parameters, and inspire event names; trackData is a var, so the owner
 * can swap it after construction.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.task

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
import com.jd.jm.workbench.entity.TrackData
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.FormatUtils

/**
 * One row layout serves every item, so convert must reset every view's visibility, text and
 * listener on each bind, because a recycled holder keeps whatever the previous item set.
 */
class NewThreeStep6OtherNodeSubTaskAdapter(var trackData: TrackData? = null,private val trackMode: TrackMode = TrackMode.INSPIRE) : BaseQuickAdapter<NodeTaskEntityItemBean6, BaseViewHolder>(R.layout.jmb_new_shop_three_step_floor_item_layout_w) {

    init {
        // Clicks on these two ids are passed to whatever OnItemChildClickListener the owner
        // registers on this adapter. The rights button also gets its own listener in convert.
        addChildClickViewIds(R.id.jmb_new_shop_three_step_floor_item_button)
        addChildClickViewIds(R.id.jmb_new_shop_three_step_floor_rights_btn)
    }

    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityItemBean6) {
        val list = item.operationImagesData
        // This counts raw list entries, nulls included. A list that holds only nulls leaves the
        // container visible but with no children, because filterNotNull below drops every entry.
        val isShow = (list?.size ?: 0) >= 1

        // --- 图片容器 ---
        val imgContainer = holder.getView<LinearLayout>(R.id.jmb_new_shop_three_step_floor_item_image_container)
        // Used to convert the dp sizes below to pixels. For example, at density 2.0 the 32dp tile
        // becomes 64px and the 4dp gap becomes 8px; at 1.5 they become 48px and 6px.
        val density = context.resources.displayMetrics.density

        if (isShow) {
            imgContainer.visibility = View.VISIBLE
            // A recycled holder still holds the previous item's ImageViews, so they must be
            // cleared before new ones are added.
            imgContainer.removeAllViews()

            // 1. 数据处理逻辑：获取URL列表，并限制最多5个
            val images = item.operationImagesData?.filterNotNull()?.take(5) ?: emptyList()

            val sizeDp = 32
            val marginDp = 4

            val sizePx = (sizeDp * density).toInt()
            val marginPx = (marginDp * density).toInt()


            // The first image gets no start margin, so gaps appear only between tiles.
            images.forEachIndexed { index, url ->
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                // 内边距 0.5dp，至少 1px
                val paddingDp = 0.5f
                // The 0.5dp padding truncates to 0px below density 2.0 (0.5 × 1.5 = 0.75 becomes
                // 0), so it is raised to 1px to keep the border visible.
                val paddingPx = (paddingDp * density).toInt().coerceAtLeast(1)
                imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

                // 宽高设置
                val params = LinearLayout.LayoutParams(sizePx, sizePx)
                // 图片间距 4dp
                if (index > 0) { params.marginStart = marginPx }
                imageView.layoutParams = params

                // 圆角背景 + 描边，圆角与间距相同
                val radiusPx = marginPx.toFloat()
                // The same drawable serves as the background, the Glide placeholder and the error
                // image, so a loading or failed image still shows a white tile with a #E6E7EB
                // stroke. The stroke width equals the padding, which keeps the picture inside the
                // border.
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = radiusPx
                    setColor(Color.WHITE) // 内部填充白色
                    // 描边
                    setStroke(paddingPx, Color.parseColor("#E6E7EB")) // 颜色 #E6E7EB，粗细同 Padding
                }
                imageView.background = drawable

                // 整个imageView(包含padding区域)都显示为圆角
                imageView.clipToOutline = true
                // RoundedCorners rounds the bitmap's corners in pixels by marginPx, the same
                // radius as the background's cornerRadius, so the picture and the frame match.
                Glide.with(context).load(url).placeholder(drawable).error(drawable).transform(RoundedCorners(marginPx)).into(imageView)

                // 3. 添加到布局
                imgContainer.addView(imageView)
            }
        } else {
            imgContainer.visibility = View.GONE
        }

        // --- 1. 标题绑定 ---
        holder.setText(R.id.jmb_new_shop_three_step_floor_item_item_name, item.taskTitle)

        // --- 2. Tip 绑定 ---
        val isHasIntroUrl = !FormatUtils.isNullOrBlank(item.introductionUrl)
        val isHasValidDesc = !FormatUtils.isNullOrBlank(item.taskTip)

        // The tip appears only when both an intro URL and tip text exist. The tip view shows the
        // taskTip text and routes to introductionUrl when tapped.
        if (isHasIntroUrl && isHasValidDesc) {
            holder.setVisible(R.id.jmb_new_shop_task_tip_icon, true)
            holder.setText(R.id.jmb_new_shop_task_tip_icon, item.taskTip)
            holder.getView<TextView>(R.id.jmb_new_shop_task_tip_icon).setOnClickListener {
                onIntroductionClick(it as TextView, item, this, holder, it)
            }
            // This exposure fires on every bind that shows the tip. Weekly mode sends only biz id,
            // rank and phase; the other mode adds the inspire, instance and finesse ids. A missing
            // phaseId is sent as "common".
            if (trackMode == TrackMode.WEEKLY) {
                trackData?.expoTracker?.trackExposure(
                    view = holder.itemView,
                    eventId = "weekly_mission_strategy_exposure",
                    elementId = "weekly_mission_strategy_exposure",
                    itemType = System.currentTimeMillis().toString(),
                    adapterPosition = -1,
                    extraParams = mapOf(
                        "inspire_biz_id" to item.bizId.orEmpty(),
                        "osw_plat_ins_case_rank" to holder.position.toString(),
                        "new_vender_phase" to (trackData?.phaseId ?: "common")
                    )
                )
            }else{
                trackData?.expoTracker?.trackExposure(
                    view = holder.itemView,
                    eventId = "new_user_inspire_lesson_show",
                    elementId = "new_user_inspire_lesson_show",
                    itemType = System.currentTimeMillis().toString(),
                    adapterPosition = -1,
                    extraParams = mapOf(
                        "osw_plat_ins_ability" to item.inspireId.orEmpty(),
                        "osw_plat_ins_case" to item.instanceId.orEmpty(),
                        "osw_plat_ins_case_rank" to holder.position.toString(),
                        "osw_plat_ins_case_finesse" to item.finesseId.orEmpty(),
                        "inspire_biz_id" to item.bizId.orEmpty(),
                        "new_vender_phase" to (trackData?.phaseId ?: "common")
                    )
                )
            }

        } else {
            holder.setVisible(R.id.jmb_new_shop_task_tip_icon, false)
        }

        // --- 3. 主权益区域展示 ---
        val isIntelliExecution = item.rightsUIStatus() == 2

        // rightsUIStatus() picks the styling: 0 gives the can_go background and banner color
        // #FF917C, any other value gives can_use and #FF0F23, and 2 hides the rights layout and
        // button entirely.
        val rightsMainLayout = holder.getView<ConstraintLayout>(R.id.jmb_new_shop_three_step_floor_rights_main_layout)
        // Visible only with nonblank banner text and a status other than 2. The same condition
        // decides the rights exposure at the end of convert.
        if (!FormatUtils.isNullOrBlank(item.rightsBannerText) && !isIntelliExecution) {
            rightsMainLayout.visibility = View.VISIBLE
            // 根据状态设置权益主体背景
            val bgRes = if (item.rightsUIStatus() == 0) R.drawable.jmb_new_shop_three_step_floor_single_task_rights_bg_can_go else R.drawable.jmb_new_shop_three_step_floor_single_task_rights_bg_can_use
            rightsMainLayout.setBackgroundResource(bgRes)

            val bannerTextView = holder.getView<TextView>(R.id.jmb_new_shop_three_step_floor_rights_banner_text)
            bannerTextView.text = item.rightsBannerText
            val colorStr = if (item.rightsUIStatus() == 0) "#FF917C" else "#FF0F23"
            bannerTextView.setTextColor(Color.parseColor(colorStr))

            val rightsInfoIcon = holder.getView<ImageView>(R.id.jmb_new_shop_three_step_floor_rights_info_icon)
            // The info icon appears only when there is explanation text, the same condition that
            // makes the rights layout clickable below.
            val isShowRightsInfoIcon = !FormatUtils.isNullOrBlank(item.rightsExplanationText)
            if (isShowRightsInfoIcon) {
                rightsInfoIcon.visibility = View.VISIBLE
                val infoIconRes = if (item.rightsUIStatus() == 0) R.drawable.jmb_new_shop_three_step_floor_rights_btn_msg_icon_can_go else R.drawable.jmb_new_shop_three_step_floor_rights_btn_msg_icon_can_use
                rightsInfoIcon.setImageResource(infoIconRes)
            } else {
                rightsInfoIcon.visibility = View.GONE
            }
        } else {
            rightsMainLayout.visibility = View.GONE
        }

        // 权益说明弹窗点击
        if (!FormatUtils.isNullOrBlank(item.rightsExplanationText)) {
            // The listener depends only on explanation text, not on the layout's visibility.
            // Clearing it in the else branch stops a recycled row from opening the previous item's
            // dialog.
            rightsMainLayout.setOnClickListener {
                onRightsExplanationClick(rightsMainLayout,item, this, it)
            }
        } else {
            rightsMainLayout.setOnClickListener(null)
        }

        // --- 4. 权益按钮展示 ---
        val rightsBtn = holder.getView<TextView>(R.id.jmb_new_shop_three_step_floor_rights_btn)
        // The button needs banner text, button text and a status other than 2.
        val isShowRightsBtn = !FormatUtils.isNullOrBlank(item.rightsBannerText) && !FormatUtils.isNullOrBlank(item.rightsButtonText) && !isIntelliExecution
        if (isShowRightsBtn) {
            rightsBtn.visibility = View.VISIBLE
            // Labels longer than four characters are cut to their first four with no ellipsis; a
            // six-character label shows only its first four.
            rightsBtn.text = item.rightsButtonText.orEmpty().take(4)
            // Without a jump URL the button still shows, but it is disabled at 40% opacity and
            // always uses the unable background.
            val isCanUse = !FormatUtils.isNullOrBlank(item.rightsJumpUrl)
            rightsBtn.isEnabled = isCanUse
            rightsBtn.alpha = if (isCanUse) 1.0f else 0.4f

            // 根据状态设置权益按钮背景
            val btnBgRes = if (isCanUse && item.rightsUIStatus() != 0) R.drawable.jmb_new_shop_three_step_floor_rights_btn_can_use else R.drawable.jmb_new_shop_three_step_floor_rights_btn_unable
            rightsBtn.setBackgroundResource(btnBgRes)

            if (isCanUse) {
                rightsBtn.setOnClickListener {
                    trackRightsJumpClick(rightsBtn, item, this, it)
                }
            } else {
                rightsBtn.setOnClickListener(null)
            }

        } else {
            rightsBtn.visibility = View.GONE
        }

        // --- 5. 任务描述 ---
        holder.setText(R.id.jmb_new_shop_three_step_floor_item_item_msg, item.taskDesc)

        // --- 6. 执行按钮/进度区 ---
        val progressLayout = holder.getView<TextView>(R.id.jmb_new_shop_three_step_floor_item_button)
        // btnStyle 3 gives the disabled style with pale text #CCDEFB; every other value gives the
        // clickable style with #3768FA. Alpha is set in both branches so a recycled view never
        // keeps a stale value.
        if (item.btnStyle == 3) {
            progressLayout.setBackgroundResource(R.drawable.jmb_new_shop_three_step_floor_item_task_btn_unable)
            progressLayout.setTextColor(Color.parseColor("#CCDEFB"))
            progressLayout.alpha = 1.0f
            progressLayout.isEnabled = false
        } else {
            progressLayout.setBackgroundResource(R.drawable.jmb_new_shop_three_step_floor_item_task_btn_canclick)
            progressLayout.setTextColor(Color.parseColor("#3768FA"))
            progressLayout.alpha = 1.0f
            progressLayout.isEnabled = true
        }
        // Only btnType 7 with blank text falls back to the string resource. Any other blank or
        // null btnText leaves the button empty, and longer text is cut to four characters.
        if(item.btnType == 7 && FormatUtils.isNullOrBlank(item.btnText)){
            progressLayout.text = progressLayout.resources.getString(R.string.jmb_new_shop_three_step_floor_item_task_btn_perform)
        }else{
            progressLayout.text = item.btnText.orEmpty().take(4)
        }

        // --- 7. downView与积分区 ---
        val isDownViewEmpty = FormatUtils.isNullOrBlank(item.popHeadText)
        val isXemptPop = FormatUtils.isNullOrBlank(item.popTailText)
        // down_view is hidden only when both popHeadText and popTailText are blank; either one
        // alone shows it.
        if (isDownViewEmpty && isXemptPop) {
            holder.setVisible(R.id.down_view, false)
        } else {
            holder.setVisible(R.id.down_view, true)
            // 渲染downView单文本
            val downViewText = item.popHeadText?.let {
                // Text longer than four characters is cut to its first four plus "...", so a
                // six-character head shows four characters and "...". Text of four or fewer
                // characters, and null, pass through unchanged.
                if (it.isNotEmpty() && it.length > 4) it.substring(0, 4) + "..." else it
            }
            var isPointSymbol = !FormatUtils.isNullOrBlank(item.pointSymbol)
            if(isPointSymbol){
                holder.setVisible(R.id.integral_symbol, true)
                holder.setText(R.id.integral_symbol, item.pointSymbol)
            }else{
                holder.setVisible(R.id.integral_symbol, false)
            }

            holder.setText(R.id.jmb_new_shop_three_step_floor_item_button_art, downViewText)
            // The tail row follows popTailText alone, so a head-only item shows the head without
            // the tail row.
            holder.setVisible(R.id.jmb_new_shop_three_step_floor_item_button_length, !isXemptPop)
            holder.setText(R.id.jmb_new_shop_three_step_floor_item_button_length_title, item.popTailText)
            holder.setText(R.id.integral, item.pointUnit)

        }



        // The card exposure is sent on every convert, with the current time as itemType and -1 as
        // the position. The mode picks the event name and parameter set, as in the tip exposure
        // above.
        if (trackMode == TrackMode.WEEKLY) {
            trackData?.expoTracker?.trackExposure(
                view = holder.itemView,
                eventId = "weekly_mission_exposure",
                elementId = "weekly_mission_exposure",
                itemType = System.currentTimeMillis().toString(),
                adapterPosition = -1,
                extraParams = mapOf(
                    "inspire_biz_id" to item.bizId.orEmpty(),
                    "osw_plat_ins_case_rank" to holder.position.toString(),
                    "new_vender_phase" to (trackData?.phaseId ?: "common")
                )
            )
        }else{
            trackData?.expoTracker?.trackExposure(
                view = holder.itemView,
                eventId = "new_user_inspire_case_show",
                elementId = "new_user_inspire_case_show",
                itemType = System.currentTimeMillis().toString(),
                adapterPosition = -1,
                extraParams = mapOf(
                    "osw_plat_ins_ability" to item.inspireId.orEmpty(),
                    "osw_plat_ins_case" to item.instanceId.orEmpty(),
                    "osw_plat_ins_case_rank" to holder.position.toString(),
                    "osw_plat_ins_case_finesse" to item.finesseId.orEmpty(),
                    "inspire_biz_id" to item.bizId.orEmpty(),
                    "new_vender_phase" to (trackData?.phaseId ?: "common")
                )
            )
        }
        // The rights exposure uses the same condition as the rights layout's visibility. Here a
        // missing phaseId becomes "" rather than "common". Inside the elementId template a null
        // rightsId becomes the text "null".
        if (!FormatUtils.isNullOrBlank(item.rightsBannerText) && !isIntelliExecution) {
            // 权益曝光，仅在展示权益区域时发送
            trackData?.expoTracker?.trackExposure(
                view = holder.itemView,
                eventId = "jm_renwuhongbao|1",
                elementId = "jm_renwuhongbao|1_${item.rightsId}",
                itemType = System.currentTimeMillis().toString(),
                adapterPosition = holder.bindingAdapterPosition,
                extraParams = mapOf(
                    "jm_czQuanYiId" to (item.rightsId ?: ""),
                    "new_vender_phase" to (trackData?.phaseId ?: ""),
                    "venderid" to (PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""),
                    "rewardStatus" to (item.rightsStatusOriginal ?: "").toString(),
                    "inspire_biz_id" to (item.bizId ?: "")
                )
            )
        }

    }

    /**
     * 任务介绍Tip点击处理
     */
    private fun onIntroductionClick(
        tipTextView: TextView,
        item: NodeTaskEntityItemBean6,
        adapter: NewThreeStep6OtherNodeSubTaskAdapter,
        holder: BaseViewHolder,
        view: View
    ) {
        // The handler first routes to the intro URL with the tip's context, then sends the click
        // event. The mode-dependent parameters mirror the tip exposure, but the two modes are
        // reported under different page names.
        val introductionUrl = item.introductionUrl
        MutualRouter.resolve(tipTextView.context, introductionUrl, true, true)

        if (adapter.trackMode == TrackMode.WEEKLY) {
            JdmaTracker.sendEventWithPageParams(
                tipTextView.context,
                "weekly_task_strategy_click",
                JdmaTracker.toParamArray(
                    TrackParam.of("inspire_biz_id", item.bizId.orEmpty()),
                    TrackParam.of("osw_plat_ins_case_rank", holder.position.toString()),
                    TrackParam.of("new_vender_phase", adapter.trackData?.phaseId ?: "common")
                ),
                "NewShopThreeStepFloor",
                null
            )
        }else{
            JdmaTracker.sendEventWithPageParams(
                tipTextView.context,
                "new_user_inspire_lesson_click",
                JdmaTracker.toParamArray(
                    TrackParam.of("osw_plat_ins_ability", item.inspireId.orEmpty()),
                    TrackParam.of("osw_plat_ins_case", item.instanceId.orEmpty()),
                    TrackParam.of("osw_plat_ins_case_rank", holder.position.toString()),
                    TrackParam.of("osw_plat_ins_case_finesse", item.finesseId.orEmpty()),
                    TrackParam.of("inspire_biz_id", item.bizId.orEmpty()),
                    TrackParam.of("new_vender_phase", adapter.trackData?.phaseId ?: "common")
                ),
                "jmapp_cshophomepage",
                null
            )
        }
    }
    
    /**
     * 权益说明弹窗点击处理
     */
    private fun onRightsExplanationClick(
        rightsMainLayout : ConstraintLayout,
        item: NodeTaskEntityItemBean6,
        adapter: NewThreeStep6OtherNodeSubTaskAdapter,
        view: View
    ) {
        val context = rightsMainLayout.context
        // The dialog can be shown only when the view's context is a FragmentActivity. In any other
        // context nothing is shown, but the click event below is still sent.
        val lifecycleOwner = context as? FragmentActivity
        val fragmentManager = lifecycleOwner?.supportFragmentManager
        if (fragmentManager != null) {
            RightsExplanation6Dialog(item.rightsExplanationText.orEmpty()).show(fragmentManager, "rightsExplanationDialog")
        }

        // This uses the same event id and parameters as the rights button click in
        // trackRightsJumpClick, so the analytics cannot tell an explanation tap from a jump tap.
        JdmaTracker.sendEventWithPageParams(
            rightsMainLayout.context,
            "jm_renwuhongbao_click|1",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_czQuanYiId", item.rightsId ?: ""),
                TrackParam.of("new_vender_phase", adapter.trackData?.phaseId ?: ""),
                TrackParam.of("venderid", PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""),
                TrackParam.of("rewardStatus", (item.rightsStatusOriginal ?: "").toString()),
                TrackParam.of("inspire_biz_id", item.bizId ?: "")
            ),
            "browse_MerchantProfile",
            null
        )
    }
    
    /**
     * 权益按钮跳转点击处理
     */
    private fun trackRightsJumpClick(
        rightsBtn: TextView,
        item: NodeTaskEntityItemBean6,
        adapter: NewThreeStep6OtherNodeSubTaskAdapter,
        view: View
    ) {
        // The button gets this listener only when rightsJumpUrl is nonblank. The handler routes to
        // that URL and then reports the same rights click event as the explanation tap.
        MutualRouter.resolve(rightsBtn.context, item.rightsJumpUrl, true, true)
        JdmaTracker.sendEventWithPageParams(
            rightsBtn.context,
            "jm_renwuhongbao_click|1",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_czQuanYiId", item.rightsId ?: ""),
                TrackParam.of("new_vender_phase", adapter.trackData?.phaseId ?: ""),
                TrackParam.of("venderid", PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""),
                TrackParam.of("rewardStatus", (item.rightsStatusOriginal ?: "").toString()),
                TrackParam.of("inspire_biz_id", item.bizId ?: "")
            ),
            "browse_MerchantProfile",
            null
        )
    }


    // 枚举定义
    enum class TrackMode {
        /**
         * INSPIRE is the constructor default, so an adapter built without a mode sends the inspire
         * lesson and case events.
         */
        INSPIRE,
        /**
         * WEEKLY switches the exposure and tip-click events to the weekly names and sends only biz
         * id, rank and phase.
         */
        WEEKLY
    }
}
