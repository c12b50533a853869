/*
 * Converts area-floor responses into view beans, turning each null string into an empty string and
 * each content entry into its own bean through toAreaContent.
 */
package elmeren

import area.AreaContentViewBean
import area.AreaFloorViewBean
import com.jm.market.model.AreaContent
import com.jm.market.model.AreaFloorResponse

// 分区入口列表 AreaFloor
fun AreaContent.toAreaContent(): AreaContentViewBean = AreaContentViewBean(
    code = code ?: "",
    title = title ?: "",
    content = content ?: "",
    imageUrl = imageUrl ?: "",
    api = api ?: "",
    params = params ?: "",
)

/**
 * Null entries in contentList are dropped before mapping, so [a, null, b] yields two beans, and a
 * null list yields an empty list.
 */
fun AreaFloorResponse.toAreaFloor(): AreaFloorViewBean = AreaFloorViewBean(
    areaCode = areaCode ?: "",
    iconUrl = iconUrl ?: "",
    title = title ?: "",
    contentList = contentList?.filterNotNull()?.map { it.toAreaContent() } ?: emptyList(),
)
