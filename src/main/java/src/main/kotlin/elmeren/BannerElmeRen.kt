package elmeren

import area.BannerFloorViewBean
import com.jm.market.model.BannerFloorResponse

// 横幅滚动 BannerFloor
fun BannerFloorResponse.toBannerFloor(): BannerFloorViewBean = BannerFloorViewBean(
    code = code ?: "",
    title = title ?: "",
    content = content ?: "",
    imageUrl = imageUrl ?: "",
    api = api ?: "",
    params = params ?: "",
)
