/*
 * Composable body of the goods-operation floor, drawn inside a padded, centered Box. When the
 * module list is null or empty, it shows the floor's semi-screen guide. Otherwise it sends an
 * exposure event and shows the full-screen guide. Both branches call the floor's TrackSemiScreen
 * with the current context.
 */
package com.ixvono.growth.compositeFloor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.ixvono.growth.entity.VenderGrowthModuleViewBean
import com.ixvono.growth.utils.LocalCurrentContext

class WareOperationContent constructor(
    private val wareOperationModules: State<List<VenderGrowthModuleViewBean?>?>,
    private val floor: ShopOperationStuffFloor
) {

    @Composable
    fun Content() {
        Box(
            modifier = Modifier.padding(
                start = 6.dp, top = 8.dp, end = 6.dp
            ), contentAlignment = Alignment.Center
        ) {
            // The State value is read during composition, so a switch between empty and non-empty
            // recomposes into the other branch.
            if (wareOperationModules.value.isNullOrEmpty()) {
                floor.FloorGuideSemiScreen(
                    viewModel = floor.viewModel,
                    mContext = LocalCurrentContext.current
                )
                floor.TrackSemiScreen(LocalCurrentContext.current)
            } else {
                //商品运营模块曝光埋点
                JdmaTracker.sendExposureWithPage(
                    LocalCurrentContext.current,
                    "Chengzhangzhongxin_shangpinyunying_explore",
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "jm_commodity_action",
                            "商品运营模块"
                        )
                    ),
                    "AppforC_ChengZhang_ShouYe_PageView",
                    null
                )
                // The exposure event above is sent from composition, each time this branch
                // composes. Here TrackSemiScreen runs before the guide, while in the empty branch
                // it runs after the guide.
                floor.TrackSemiScreen(LocalCurrentContext.current)
                floor.FloorGuideFullScreen(
                    viewModel = floor.viewModel,
                    mContext = LocalCurrentContext.current
                )
            }
        }
    }

}
