/*
 * Binds each OpenShopResult to one settle-in list row: the title and content go to the two text
 * views, and the icon goes to the shop image.
 */
package com.jd.jm.workbench.floor.view

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.OpenShopResult

internal class SettleInAdapter :
    BaseQuickAdapter<OpenShopResult, BaseViewHolder>(R.layout.workbench_linear_item_settle_in) {

    /**
     * only display 3 elements at most.
     */
    override fun getItemCount(): Int = kotlin.math.min(3, super.getItemCount())

    override fun convert(holder: BaseViewHolder, item: OpenShopResult) {
        holder.setText(R.id.tv_put_in_title, item.title)
        holder.setText(R.id.tv_tips, item.content)

        val iv = holder.getView<ImageView>(R.id.iv_shop)
        // Glide is keyed on the view's context and loads item.icon into iv asynchronously,
        // replacing whatever a recycled holder showed before.
        Glide.with(iv.context).load(item.icon).into(iv)
    }
}
