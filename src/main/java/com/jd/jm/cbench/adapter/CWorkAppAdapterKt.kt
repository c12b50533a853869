/*
 * Lists BizNodeBean app entries wrapped with badge data, using the item_bc_app_layout row. Items
 * of type 4 show a fixed loading drawable and may show a divider according to the badge's redType.
 * All other items load their icon from iconUrl with the divider hidden. Both exposure and click
 * tracking report the entry's 1-based position, which findPosition computes from the current data.
 */
package com.jd.jm.cbench.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jd.jm.workbench.R
import com.jd.jm.workbench.badge.BadgeDataWrapperKt
import com.jd.jm.workbench.databinding.ItemBcAppLayoutBinding
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils

class CWorkAppAdapterKt : BaseQuickAdapter<BadgeDataWrapperKt<BizNodeBean>, BaseViewHolder>(R.layout.item_bc_app_layout) {

    /**
     * Built on first use because it needs the adapter's context, and then shared by every row. It
     * rounds the corners by 8 dp.
     */
    private val requestOptions: RequestOptions by lazy {
        RequestOptions.bitmapTransform(
            RoundedCorners(
                DensityUtils.dp2px(
                    context,
                    8f
                )
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: BadgeDataWrapperKt<BizNodeBean>) {
        // Binds to the recycled itemView on every convert call instead of caching the binding in
        // the holder.
        val binding = ItemBcAppLayoutBinding.bind(holder.itemView)

        val origin = item.originBean

        if (origin.type == 4){
            Glide.with(binding.icon.context)
                .load(R.drawable.loading_btn_drawable)
                .error(R.drawable.loading_btn_drawable)
                .placeholder(R.drawable.loading_btn_drawable)
                .apply(requestOptions)
                .into(binding.icon)
            // Only a redType of 1 shows the divider; 0 and any other value hide it.
            binding.divider.isVisible = when(item.badgeInfo.redType){
                0 -> false
                1 -> true
                else -> false
            }
        }else {
            binding.divider.isVisible = false
            Glide.with(binding.icon.context)
                .load(origin.iconUrl)
                .error(R.drawable.bg_empty_icon_round)
                .placeholder(R.drawable.bg_empty_icon_round)
                .apply(requestOptions)
                .into(binding.icon)
        }

        binding.label.text = origin.name
    }

    /**
     * The parameters go out as JSON with a string value, for example {"pos":"3"} for the third
     * item.
     */
    fun trackExposure(id:String){
        JdmaTracker.sendExposureData(
            context,
            "jmapp_homepage_applicationCenter_sj_exposure",
            Gson().toJson(
                hashMapOf(
                    Pair(
                        "pos",
                        findPosition(id).toString()
                    )
                )
            ),
            "jmapp_homepage_sj",
            null,
            null,
            null
        )
    }

    fun trackCenterClick(node: BizNodeBean){
        // Clicks are tracked only for the node whose name equals this exact literal; any other
        // node sends nothing.
        if (node.name == "商机中心"){
            JdmaTracker.sendClick(
                context,
                "jmapp_homepage_applicationCenter_sj_click",
                Gson().toJson(
                    hashMapOf(
                        Pair(
                            "pos",
                            findPosition(node.id).toString()
                        )
                    )
                ),
                "jmapp_homepage_sj",
                null,
                null
            )
        }
    }

    // 1-based position of the last item with the given id, 1 if there is none
    fun findPosition(targetId: String): Int {
        // Stays 1 when no item matches, so a missing id reports the same position as the first
        // item.
        var position = 1
        // The loop does not stop at a match, so the last match wins. For example, with ids [a, b,
        // a] and target a, the result is 3.
        data.forEachIndexed { index, wrapper ->
            if (wrapper.originBean.id == targetId) {
                position = index + 1
            }
        }
        return position
    }

}
