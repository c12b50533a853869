package elmeren

import area.ActivityFloorViewBean
import com.jm.market.model.ActivityFloorResponse

// 活动专区 ActivityFloor
fun ActivityFloorResponse.toActivityFloor(): ActivityFloorViewBean = ActivityFloorViewBean(
    code = code ?: "",
    title = title ?: "",
    content = content ?: "",
    imageUrl = imageUrl ?: "",
    api = api ?: "",
    params = params ?: "",
)
