package elmeren

import area.FwSearchFloorViewBean
import com.jm.market.model.FwSearchFloorResponse

// 搜索模块 FwSearchFloor
fun FwSearchFloorResponse.toFwSearchFloor(): FwSearchFloorViewBean = FwSearchFloorViewBean(
    hintText = hintText ?: "",
    api = api ?: "",
    params = params ?: "",
)
