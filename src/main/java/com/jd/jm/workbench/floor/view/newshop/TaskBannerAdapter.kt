/*
 * Binds each TaskEntity into a banner card. For each item, convert sets the card background, picks
 * an image icon, a text icon or no icon, sets the title and text, wires the control button, and
 * styles the left button. A click on the control button depends on btnOperationType. For CUSTOM,
 * rightButtonListener is called, and the owner has to set it. Every other type opens item.url
 * through the router. Every click then sends one analytics event.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.workbench.WorkbenchTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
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

class TaskBannerAdapter(list: MutableList<TaskEntity>, @LayoutRes private val layoutRes: Int = R.layout.workbench_item_new_shop_three_step_task_banner) :
    BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutRes, list) {

    /**
     * Called with rightId and rightStatus, only for CUSTOM tasks where both values are non-null.
     * If it is left unset, those clicks only produce the analytics event.
     */
    var rightButtonListener:((Long, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        val container = holder.getView<ConstraintLayout>(R.id.root)
        // A blank taskBg falls back to a rounded, stroked background drawn by
        // ViewBackgroundHelper.
        if (FormatUtils.isNullOrBlank(item.taskBg)) {
            with(ViewBackgroundHelper) {
                container.applyBackground(cornerRadius = 2131165682, strokeWidth = 2131165675, strokeColor = 2131101118)
            }
        } else {
            // A CustomTarget is used because the bitmap becomes the container's background rather
            // than the content of an ImageView. onLoadCleared leaves the current background in
            // place.
            Glide.with(container.context).asBitmap().load(item.taskBg).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    container.background = BitmapDrawable(container.resources, bitmap)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        val iconView = holder.getView<TextView>(R.id.tv_icon)
        val iconTextView = holder.getView<TextView>(R.id.tv_icon_text)
        val icon = holder.getView<ImageView>(R.id.iv_icon)


        // A local helper. The text icon and its label always share one visibility, so they show or
        // hide together.
        fun updateVisibility(showIcon: Boolean, showText: Boolean) {
            icon.visibility = if (showIcon) View.VISIBLE else View.GONE
            iconView.visibility = if (showText) View.VISIBLE else View.GONE
            iconTextView.visibility = iconView.visibility
        }

        if(FormatUtils.isNullOrBlank(item.iconContent)) {
            updateVisibility(false, false)
        } else if(item.iconContent?.startsWith("http") == true) {
            Glide.with(holder.itemView.context).load(item.iconContent).placeholder(R.drawable.shape_rectangle_grow_task_icon)
                .into(icon)
            updateVisibility(true, false)
        } else {
            iconView.text = item.iconContent
            updateVisibility(false, true)
        }

        val tvTitle =holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        tvTitle.setTextStroke(1.1f)

        holder.setText(R.id.tv_text, item.content)

        holder.getView<View>(R.id.btnControl).setOnClickListener {
            // rightId and rightStatus are read as properties of another class, so the !! is kept
            // even after the null check. The annotation stops those assertions from being flagged
            // as unnecessary.
            @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
            when(item.btnOperationType)  {
                NewShopTaskBtnOperationType.CUSTOM -> {
                    if(item.rightId != null && item.rightStatus != null) {
                        rightButtonListener?.invoke(item.rightId!!, item.rightStatus!!)
                    } else {
                        // When a CUSTOM task lacks either id, the listener is skipped. The whole
                        // item is reported instead, which makes the bad data traceable.
                        WorkbenchTracker.reportEvent(
                            "newshopthreestep",
                            "",
                            "banner 点击，rightId:${item.rightId} rightStatus:${item.rightStatus},datas:${item}"
                        )
                    }
                }
                else -> {
                    // context here is the adapter's own context property, not the holder's.
                    MutualRouter.resolve(context, item.url, true, true)

                }
            }

            // This runs after whichever branch ran, so clicks that failed the id check are tracked
            // too. A null btnContent or rightId is sent as an empty string.
            JdmaTracker.sendEventWithPageParams(
                context, "JM_shouye_newseller3bufa_rightid_btn_click",
                JdmaTracker.toParamArray(
                    TrackParam.of("button_name", item.btnContent ?: ""),
                    TrackParam.of("rightid", item.rightId?.toString() ?: "")
                ), "NewShopThreeStepFloor", null
            )
        }

        val leftButton = holder.getView<TextView>(R.id.tvButton)

        // When posButtonWhiteBg is true, this adapter gives the gradient with white text.
        // TaskRecyclerViewAdapter does the reverse and gives the solid background with red text.
        if(item.posButtonWhiteBg) {
            with(ViewBackgroundHelper) {
                leftButton.applyBackground(
                    cornerRadius = 2131165682,
                    gradientStartColor = 2131101119,
                    gradientEndColor = 2131101097,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            leftButton.setTextColor(Color.WHITE)
        } else {
            with(ViewBackgroundHelper) {
                leftButton.applyBackground(cornerRadius = 2131165675, solidColor = 2131101951)
            }
            leftButton.setTextColor(Color.parseColor("#FFFF1532"))
        }
        leftButton.text = item.btnContent ?: ""
    }
}
