/*
 * Mutable holder of order and request fields; every property defaults to null, so callers can set
 * only the ones they need.
 */
package jd.dd.network.tcp.protocol.bodybean

data class Params(
    var applyDate: Long? = null,
    var clientVersion: String? = null,
    var createTime: Long? = null,
    var customerPin: String? = null,
    var orderId: String? = null,
    var orderTime: String? = null,
    var requestId: String? = null,
    var skuInfoList: List<SkuInfo>? = null,
    var venderId: String? = null,
    var waiterPin: String? = null
)
