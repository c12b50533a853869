/*
 * Click handler that opens the module's jump link and then reports a click event for the
 * opportunity-goods entry.
 */
package com.ixvono.growth.compositeFloor

import android.content.Context
import androidx.compose.runtime.State
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.mutual.MutualRouter
import com.ixvono.growth.entity.VenderGrowthModuleViewBean

/**
 * 成长中心机会商品入口点击：跳转模块链接并上报点击埋点
 */
class ShopCenterJumpAction constructor(
    private val blueSeaModule: State<VenderGrowthModuleViewBean?>?,
    private val context: Context,
) : Function0<Unit> {

    override fun invoke() {
        // The State is read at click time, so the latest module is used. A null state, module or
        // jumpUrl does nothing, not even tracking.
        val item = blueSeaModule?.value
        item?.jumpUrl?.let { jumpUrl ->
            MutualRouter.resolve(context, jumpUrl, true, true)
            JdmaTracker.sendEventWithPageParams(
                context,
                "Jmapp_Chengzhangzhongxin_jihuishangpin_Click",
                null,
                "AppforC_ChengZhang_ShouYe_PageView",
                null
            )
        }
    }
}
