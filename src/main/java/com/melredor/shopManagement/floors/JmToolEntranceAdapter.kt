/*
 * Binds HfTool entries into tool cells whose layout depends on style: 1 picks one layout and any
 * other value picks the second. Each cell gets a name, a Glide-loaded icon with a placeholder for
 * loading and errors, an optional tag and a red dot. The action label is only set for styles other
 * than 1. updateRedDot edits a tool's showRedDot flag and redraws the whole list.
 */
package com.melredor.shopManagement.floors

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.memodule.R
import com.obdanor.ability.jingling.JLingAbility

@StabilityInferred(parameters = 0)
internal class JmToolEntranceAdapter(
    private val style: Int,
) : BaseQuickAdapter<HfTool, BaseViewHolder>(if (style == 1) R.layout.module_shopmgt_item_tool1 else R.layout.module_shopmgt_item_tool_2, null) {

    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder, item: HfTool) {
        holder.setText(R.id.name, item.name)
        val icon = holder.getView<ImageView>(R.id.icon)
        Glide.with(icon.context).load(item.icon)
            .placeholder(R.drawable.default_place_holder)
            .error(R.drawable.default_place_holder)
            .into(icon)
        // findViewById returns null when the layout has no tag view, and the safe call then skips
        // it.
        val tag = holder.itemView.findViewById<TextView>(R.id.tag)
        tag?.apply {
            if (TextUtils.isEmpty(item.tag)) {
                // INVISIBLE still reserves the tag's space, unlike GONE.
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = item.tag
            }
        }
        if (style != 1) {
            val act = holder.getView<TextView>(R.id.act)
            val isService =
                item.api == "helpServiceCenter" || item.api == "helpServiceCenterPre"
            if (isService) {
                act.text = "去联系"
                holder.setVisible(
                    R.id.red_dot,
                    JLingAbility.getBusinessStatus() == 1,
                )
            } else {
                act.text = "去查看"
                holder.setVisible(
                    R.id.red_dot,
                    false,
                )
            }
        }
        // The red dot is set again for every style: the two help-service apis show it only while
        // the business status equals 1; other tools follow their showRedDot flag.
        val show = if (item.api == "helpServiceCenter" || item.api == "helpServiceCenterPre") {
            JLingAbility.getBusinessStatus() == 1
        } else item.showRedDot == true
        holder.setVisible(
            R.id.red_dot,
            show
        )


    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRedDot(api: String?, show: Boolean) {
        api?.let {
            var isChanged = false
            for (tool in data) {
                if (tool.api == api && tool.showRedDot != show) {
                    tool.showRedDot = show
                    isChanged = true
                }
                if (isChanged) break
            }
            notifyDataSetChanged()
        }
    }
}
