/*
 * Turns a discovery-floor response into its view bean: the paging block and each service entry are
 * converted by the two helper extensions, with null numbers becoming 0, null strings becoming
 * empty, and null lists or list elements dropped.
 */
package elmeren

import area.DiscoveryFloorViewBean
import com.jm.market.model.DiscoveryFloorResponse
import com.jm.market.model.PageResult
import com.jm.market.model.PageResultViewBean
import com.jm.market.model.ServiceFloorContent
import com.jm.market.model.ServiceFloorContentViewBean

// 服务发现 DiscoveryFloor
fun PageResult.toPageResultViewBean(): PageResultViewBean = PageResultViewBean(
    pageSize = pageSize ?: 0,
    totalPage = totalPage ?: 0,
    currentPage = currentPage ?: 0,
    totalCount = totalCount ?: 0,
)

/**
 * logoType falls back to 0 like the paging numbers; iconUrlList keeps only non-null URLs, so
 * [null] becomes an empty list.
 */
fun ServiceFloorContent.toServiceFloorContentViewBean(): ServiceFloorContentViewBean = ServiceFloorContentViewBean(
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

/**
 * A missing pageResult becomes an all-zero page bean, the same values toPageResultViewBean gives
 * when all four fields are null.
 */
fun DiscoveryFloorResponse.toDiscoveryFloor(): DiscoveryFloorViewBean = DiscoveryFloorViewBean(
    pageResult = pageResult?.toPageResultViewBean() ?: PageResultViewBean(0, 0, 0, 0),
    serviceFloorContentList = serviceFloorContentList?.filterNotNull()?.map { it.toServiceFloorContentViewBean() } ?: emptyList(),
)
