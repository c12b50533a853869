/*
 * Click handler for the shop-growth entry. It routes to the module's jump link, then sends a click
 * event tagged with a fixed task-name parameter.
 */
package com.ixvono.growth.compositeFloor

import android.content.Context
import androidx.compose.runtime.State
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.entity.VenderGrowthModuleViewBean

/**
 * 成长中心店铺成长入口点击：跳转模块链接并上报点击埋点
 */
class ShopGrowJumpAction constructor(
    private val shopGrowthModule: State<VenderGrowthModuleViewBean?>?,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        // Read on each click. If the state, its value or jumpUrl is null, neither routing nor
        // tracking happens.
        val item = shopGrowthModule?.value
        item?.jumpUrl?.let { jumpUrl ->
            MutualRouter.resolve(context, jumpUrl, true, true)
            // Tracking runs only after the route call returns, inside the same let block.
            JdmaTracker.sendEventWithPageParams(
                context,
                "Jmapp_Chengzhangzhongxin_dianpuchengzhang_Click",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "grow_task_name",
                        "店铺成长"
                    )
                ),
                "AppforC_ChengZhang_ShouYe_PageView",
                null
            )
        }
    }

}
