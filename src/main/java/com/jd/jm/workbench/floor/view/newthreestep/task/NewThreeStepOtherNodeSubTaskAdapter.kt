/*
 * Binds each task item into a row with an icon, title, description, an optional learn link, a
 * rights banner and button, an action button, and a reward area on the right, then reports
 * exposure events. rightsUIStatus() drives the rights part: 2 hides the banner and its button, 0
 * selects the yellow resources and text color, and any other value selects the red ones. Taps on
 * the action button and the rights button reach the host through the child-click ids registered in
 * init. The learn link and the banner set their own click handlers here. Views that vary are set
 * or hidden in both branches, because rows are reused.
 */
package com.jd.jm.workbench.floor.view.newthreestep.task

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean
import com.jd.jm.workbench.entity.TrackData
import com.jd.jm.workbench.utils.StringUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.FormatUtils

class NewThreeStepOtherNodeSubTaskAdapter(
    var trackData: TrackData? = null
): BaseQuickAdapter<NodeTaskEntityItemBean, BaseViewHolder>(
    R.layout.item_new_three_step_other_node_sub_task) {

    /**
     * Both ids are delivered to the child-click listener the host attaches to this adapter. The
     * adapter does not handle these taps itself.
     */
    init {
        addChildClickViewIds(R.id.tv_line_2)
        // 权益文本按钮点击
        addChildClickViewIds(R.id.tvRightsButton)
    }

    override fun convert(holder: BaseViewHolder, item: NodeTaskEntityItemBean) {
        // The image URL goes through addHttpsPrefix before loading. The same row drawable is shown
        // while the image loads and if loading fails.
        Glide.with(context).load(StringUtils2.addHttpsPrefix(item.taskImg))
            .placeholder(R.drawable.bg_new_three_step_other_task_item)
            .error(R.drawable.bg_new_three_step_other_task_item)
            .into(holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_node_child_task_title, item.taskTitle)

        //提示和学习
        if (!FormatUtils.isNullOrBlank(item.introductionUrl) && !FormatUtils.isNullOrBlank(item.taskTip)) {
            // The learn link appears only when both introductionUrl and taskTip are non-blank. A
            // tap opens introductionUrl through MutualRouter and sends a click event, with the
            // row's position as the rank.
            holder.setVisible(R.id.tv_learn, true)
            holder.setText(R.id.tv_learn, item.taskTip)
            holder.getView<TextView>(R.id.tv_learn).setOnClickListener {
                MutualRouter.resolve(it.context, item.introductionUrl, true, true)
                JdmaTracker.sendEventWithPageParams(it.context,
                    "new_user_inspire_lesson_click", JdmaTracker.toParamArray(
                        TrackParam.of("osw_plat_ins_ability",item.inspireId?:""),
                        TrackParam.of("osw_plat_ins_case",item.instanceId?:""),
                        TrackParam.of("osw_plat_ins_case_rank",holder.position.toString()),
                        TrackParam.of("osw_plat_ins_case_finesse",item.finesseId?:""),
                        TrackParam.of("inspire_biz_id", item.bizId ?: ""),
                        TrackParam.of("new_vender_phase", trackData?.phaseId ?: "common")
                    ),"jmapp_cshophomepage", null)
            }

            // The lesson exposure is reported only for rows that show the learn link, and only
            // when trackData is set.
            trackData?.let {
                it.expoTracker?.trackExposure(
                    holder.itemView,
                    "new_user_inspire_lesson_show",
                    "new_user_inspire_lesson_show",
                    System.currentTimeMillis().toString(),
                    -1,
                    mapOf(
                        "osw_plat_ins_ability" to (item.inspireId?:""),
                        "osw_plat_ins_case" to (item.instanceId?:""),
                        "osw_plat_ins_case_rank" to holder.position.toString(),
                        "osw_plat_ins_case_finesse" to (item.finesseId?:""),
                        "inspire_biz_id" to (item.bizId ?: ""),
                        "new_vender_phase" to (trackData?.phaseId?:"common")
                    )
                )
            }
        } else {
            // Hiding the link here, instead of just skipping it, stops a reused row from showing
            // the previous item's link.
            holder.setVisible(R.id.tv_learn, false)
        }

        // 预约状态
        val reservationStatus = item.rightsUIStatus() == 2

        // 权益文字区块展示
        val rlTopHint = holder.getView<ConstraintLayout>(R.id.rl_top_hint)

        // The banner needs non-blank rightsBannerText and a status other than 2. For example,
        // status 0 gives the yellow background and #FF917C text, and status 1 gives the red
        // background and #FF0F23 text.
        val shouldShowRights = !FormatUtils.isNullOrBlank(item.rightsBannerText) && !reservationStatus

        if (shouldShowRights) {
            rlTopHint.visibility = View.VISIBLE
            val bgRes = if (item.rightsUIStatus() == 0) R.drawable.bg_live_reservation_yellow else R.drawable.bg_live_reservation_red
            rlTopHint.setBackgroundResource(bgRes)

            val tvRights = holder.getView<TextView>(R.id.tvRightsBannerText)
            tvRights.text = item.rightsBannerText
            tvRights.setTextColor(Color.parseColor(if (item.rightsUIStatus() == 0) "#FF917C" else "#FF0F23"))

            val ivExplanation = holder.getView<ImageView>(R.id.ivExplanation)
            // The explanation icon appears only when there is explanation text. It uses the same
            // yellow or red choice as the banner.
            if (!FormatUtils.isNullOrBlank(item.rightsExplanationText)) {
                ivExplanation.visibility = View.VISIBLE
                val iconRes = if (item.rightsUIStatus() == 0) R.drawable.ic_live_reservation_yellow else R.drawable.ic_live_reservation_red
                ivExplanation.setImageResource(iconRes)
            } else {
                ivExplanation.visibility = View.GONE
            }
        } else {
            rlTopHint.visibility = View.GONE
        }

        // 点击整个权益条目弹出权益解释弹窗
        if (!FormatUtils.isNullOrBlank(item.rightsExplanationText)) {
            // Whether this listener is attached depends only on the explanation text, not on
            // whether the banner is visible. The dialog opens only when the row's context is a
            // FragmentActivity. The click event is sent either way.
            rlTopHint.setOnClickListener {
                val activity = rlTopHint.context as? FragmentActivity
                activity?.supportFragmentManager?.let { fm ->
                    RightsExplanationDialog(item.rightsExplanationText ?: "").show(fm, "rightsExplanationDialog")
                }
                // 权益条目点击埋点
                JdmaTracker.sendEventWithPageParams(
                    rlTopHint.context,
                    "jm_renwuhongbao_click|1",
                    JdmaTracker.toParamArray(
                        TrackParam.of("jm_czQuanYiId", item.rightsId ?: ""),
                        TrackParam.of("new_vender_phase", trackData?.phaseId ?: ""),
                        TrackParam.of("venderid", PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""),
                        TrackParam.of("rewardStatus", (item.rightsStatusOriginal ?: "").toString()),
                        TrackParam.of("inspire_biz_id", item.bizId ?: "")
                    ),
                    "browse_MerchantProfile",
                    null
                )
            }
        } else {
            // 复用的条目不保留上一个数据的点击事件
            rlTopHint.setOnClickListener(null)
        }

        // 权益文字按钮区块展示
        val tvRightsButton = holder.getView<TextView>(R.id.tvRightsButton)
        // The button also requires banner text and a status other than 2, so it never appears
        // without the banner.
        val shouldShowRightsButton = !FormatUtils.isNullOrBlank(item.rightsBannerText) &&
                !FormatUtils.isNullOrBlank(item.rightsButtonText) && !reservationStatus
        if (shouldShowRightsButton) {
            tvRightsButton.visibility = View.VISIBLE
            // Only the first four characters are shown. For example, "ABCDEF" becomes "ABCD".
            tvRightsButton.text = item.rightsButtonText?.take(4) ?: ""
            // 动态设置按钮背景 drawable
            val rightsButtonBg = if (item.rightsUIStatus() == 0) R.drawable.bg_live_reservation_yellow_button else R.drawable.bg_live_reservation_red_button
            tvRightsButton.setBackgroundResource(rightsButtonBg)
        } else {
            tvRightsButton.visibility = View.GONE
        }

        holder.setText(R.id.tv_node_child_task_desc,item.taskDesc)

        val tvLine2 = holder.getView<TextView>(R.id.tv_line_2)
        tvLine2.setBackgroundResource(R.drawable.state_text_bg);
        // A btnStyle of 3 dims the action button to 30% opacity. Every other value shows it fully
        // opaque.
        tvLine2.alpha = when (item.btnStyle) {
            3-> {
                0.3f
            }

            else-> {
                1f
            }
        };
        // When btnType is 7 and btnText is blank, a string resource is used. Otherwise the button
        // shows the first four characters of btnText.
        if (item.btnType == 7 && FormatUtils.isNullOrBlank(item.btnText)) {
            tvLine2.text = tvLine2.resources.getString(R.string.string_eval_grid)
        } else {
            tvLine2.text = item.btnText.take(4)
        }

        val isHeadPresent = !FormatUtils.isNullOrBlank(item.popHeadText)
        val isTailPresent = !FormatUtils.isNullOrBlank(item.popTailText)

        // The right-hand area is hidden only when both popHeadText and popTailText are blank. If
        // either is present, the area is shown.
        if (!isHeadPresent && !isTailPresent) {
            holder.setVisible(R.id.ll_item_right, false)
        } else {
            holder.setVisible(R.id.ll_item_right, true)
            
            // A head text longer than four characters is cut to four and followed by "...". For
            // example, "123456" becomes "1234...". Texts of four characters or fewer, or null, are
            // shown as they are.
            val trimmedHeadText = if (item.popHeadText?.length ?: 0 > 4) {
                item.popHeadText?.substring(0, 4) + "..."
            } else {
                item.popHeadText
            }

            if (!FormatUtils.isNullOrBlank(item.pointSymbol)) {
                holder.setVisible(R.id.tv_point_symbol, true)
                holder.setText(R.id.tv_point_symbol, item.pointSymbol)
            } else {
                holder.setVisible(R.id.tv_point_symbol, false)
            }
            holder.setText(R.id.tv_item_pop_head, trimmedHeadText)
            // The tail icon follows whether tail text is present. The tail text itself is set even
            // when it is blank.
            holder.setVisible(R.id.iv_pop_tail, isTailPresent)
            holder.setText(R.id.tv_item_pop_tail, item.popTailText)
            holder.setText(R.id.tv_unit, item.pointUnit)
        }

        // The case exposure is reported for every bound row when trackData is set, whatever the
        // rows' learn or rights state.
        trackData?.let {
            it.expoTracker?.trackExposure(
                holder.itemView,
                "new_user_inspire_case_show",
                "new_user_inspire_case_show",
                System.currentTimeMillis().toString(),
                -1,
                mapOf(
                    "osw_plat_ins_ability" to (item.inspireId?:""),
                    "osw_plat_ins_case" to (item.instanceId?:""),
                    "osw_plat_ins_case_rank" to holder.position.toString(),
                    "osw_plat_ins_case_finesse" to (item.finesseId?:""),
                    "inspire_biz_id" to (item.bizId ?: ""),
                    "new_vender_phase" to (trackData?.phaseId ?: "common")
                )
            )
        }

        // 权益条目曝光埋点
        if (!FormatUtils.isNullOrBlank(item.rightsBannerText) && item.rightsUIStatus() != 2) {
            // This uses the same condition that shows the banner. Its key includes rightsId, so
            // each rights entry is counted separately. It passes bindingAdapterPosition, where the
            // other exposures pass -1.
            trackData?.let {
                it.expoTracker?.trackExposure(
                    holder.itemView,
                    "jm_renwuhongbao|1",
                    "jm_renwuhongbao|1_${item.rightsId}",
                    System.currentTimeMillis().toString(),
                    holder.bindingAdapterPosition,
                    mapOf(
                        "jm_czQuanYiId" to (item.rightsId ?: ""),
                        "new_vender_phase" to (trackData?.phaseId ?: ""),
                        "venderid" to (PinUserCache.getInstance().currentUserInfo?.belongBizId ?: ""),
                        "rewardStatus" to (item.rightsStatusOriginal ?: "").toString(),
                        "inspire_biz_id" to (item.bizId ?: "")
                    )
                )
            }
        }
    }
}
