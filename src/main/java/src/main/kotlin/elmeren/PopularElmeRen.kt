package elmeren

import area.PopularFloorViewBean
import com.jm.market.model.PopularFloorResponse

// 热门服务 PopularFloor
fun PopularFloorResponse.toPopularFloor(): PopularFloorViewBean = PopularFloorViewBean(
    score = score ?: "",
    userCount = userCount ?: "",
    serviceCode = serviceCode ?: "",
    iconUrlList = iconUrlList?.filterNotNull() ?: emptyList(),
    price = price ?: "",
    serviceLogo = serviceLogo ?: "",
    api = api ?: "",
    serviceName = serviceName ?: "",
    logoType = logoType ?: 0,
    params = params ?: "",
)
