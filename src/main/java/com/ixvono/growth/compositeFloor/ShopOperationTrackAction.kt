/*
 * Click handler for a goods-operation entry. It opens the item's jump link and sends a click event
 * carrying the caller's trackString and a fixed action label.
 */
package com.ixvono.growth.compositeFloor

import android.content.Context
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.entity.VenderGrowthModuleViewBean

/**
 * 成长中心商品运营入口点击：跳转模块链接并上报点击埋点
 */
class ShopOperationTrackAction constructor(
    private val item: VenderGrowthModuleViewBean?,
    private val context: Context,
    private val trackString: String
) : Function0<Unit> {

    override fun invoke() {
        // Unlike the State-based entry actions, this holds a plain item fixed at construction, so
        // a changed module needs a new instance. A null item or jumpUrl skips both steps.
        item?.jumpUrl?.let { jumpUrl ->
            MutualRouter.resolve(context, jumpUrl, true, true)
            JdmaTracker.sendEventWithPageParams(
                context,
                "Jmapp_Chengzhangzhongxin_shangpinyunying_Click",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "jm_chengzhang_type",
                        trackString
                    ),
                    TrackParam.of(
                        "jm_commodity_action",
                        "商品运营"
                    )
                ),
                "AppforC_ChengZhang_ShouYe_PageView",
                null
            )
        }
    }
}
