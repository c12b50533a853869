/*
 * Renders the promote-plan row, view type 3. It shows the content text and labels a button with
 * the bean's appJumpKey. A click routes to the bean's api with its params, then logs a tracking
 * event.
 */
package com.melredor.adapter

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.clickWithTrigger
import com.obdanor.mutual.MutualRouter
import com.melredor.R
import com.melredor.activity.JmShopStatusActivity

class ShopStatusPromotePlanViewProvider : BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_shop_status_promote_plan

    override fun convert(helper: BaseViewHolder, item: JmShopStatusActivity.ShopStatusViewBean) {

        with(item) {
            helper.setText(R.id.tvShopStatusPromoteContent, content)
        }
        val btnPromote = helper.getView<TextView>(R.id.btnPromote)
        btnPromote.text = item.appJumpKey
        // The tracking event is sent on every click, even when api is null or empty and no
        // navigation takes place.
        btnPromote.clickWithTrigger {
            if (!item.api.isNullOrEmpty()) {
                MutualRouter.openWithParam(btnPromote.context, item.api, item.params)
            }
            JdmaTracker.sendEventWithPage(btnPromote.context, "me_status_conduct", "mapp_me_homepage")
        }
    }
}
