/*
 * Binds TaskEntity rows for a task list. Each row has an optional icon image, a title parsed as
 * HTML, content text and one control button. A click on the button acts by btnOperationType: LINK
 * opens item.url through the router, while SHARE and CUSTOM call listeners that the owner must
 * set. Any other type does nothing except the analytics event that every click sends.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NewShopTaskBtnOperationType
import com.jd.jm.workbench.entity.TaskEntity
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils

class TaskRecyclerViewAdapter(list: MutableList<TaskEntity>, @LayoutRes private val layoutRes:Int = R.layout.workbench_item_new_shop_three_step_task) : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutRes, list){

    /**
     * Receives, in order, the icon URL, share title, share content and share target URL. Each null
     * is replaced by an empty string.
     */
    var shareListener:((String, String, String, String) -> Unit)? = null
    var customListener:(() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        val picture = holder.getView<ImageView>(R.id.iv_icon)
        // Rows are recycled, so visibility is set in both branches. Otherwise a hidden icon could
        // stay hidden for an item that has one.
        if(FormatUtils.isNullOrBlank(item.iconContent)) {
            picture.visibility = View.GONE
        } else {
            picture.visibility = View.VISIBLE
            Glide.with(holder.itemView.context).load(item.iconContent).placeholder(R.drawable.shape_rectangle_grow_task_icon)
                .into(holder.getView<ImageView>(R.id.iv_icon))
        }

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.setTextStroke(1.2f)

        // The title may contain HTML markup. API 24 and above use the explicit legacy mode, and
        // older versions fall back to the one-argument call.
        tvTitle.setText(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.title?:"", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.title?:"")
                }
        )
        holder.setText(R.id.tv_text, item.content ?: "")

        holder.getView<View>(2131298954).setOnClickListener {
            when(item.btnOperationType) {
                NewShopTaskBtnOperationType.LINK -> {
                    MutualRouter.resolve(context, item.url, true, true)
                }
                NewShopTaskBtnOperationType.SHARE ->  {
                    // The icon URL doubles as the share image.
                    shareListener?.invoke(item.iconContent?:"", item.shareTitle?:"", item.shareContent?:"", item.shareTarageUrl?:"")
                }
                NewShopTaskBtnOperationType.CUSTOM -> {
                    customListener?.invoke()
                }
                else -> {}
            }
            JdmaTracker.sendEventWithPageParams(
                context, "JM_shouye_newseller3bufa_Strategy_click",
                JdmaTracker.toParamArray(
                    TrackParam.of("grow_task_id", item.taskId?.toInt() ?: 0),
                    TrackParam.of("grow_task_name", item.title),
                    TrackParam.of("jm_app_chengzhang_strategyStatus", if(item.status == true)"完成" else "未完成"),
                    TrackParam.of("button_name", item.btnContent),
                    TrackParam.of("jm_czYuanSuOrder", this.getItemPosition(item).toString())
                ), "NewShopThreeStepFloor", null
            )
        }

        val btnControl = holder.getView<TextView>(2131298953)

        btnControl.text=  item.btnContent
        // When posButtonWhiteBg is true, this adapter gives the solid background with red text.
        // TaskBannerAdapter maps the same flag the other way round.
        if(item.posButtonWhiteBg) {
            with(ViewBackgroundHelper) {
                btnControl.applyBackground(cornerRadius = 2131165675, solidColor = 2131101951)
            }
            btnControl.setTextColor(Color.parseColor("#FFFF1532"))
        } else {
            with(ViewBackgroundHelper) {
                btnControl.applyBackground(
                    cornerRadius = 2131165682,
                    gradientStartColor = 2131101119,
                    gradientEndColor = 2131101097,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            btnControl.setTextColor(Color.WHITE)
        }

        // The stroke is applied after the background and colour are set, on both paths.
        btnControl.setTextStroke(1.2f)
    }
}
