/*
 * Holds one order's id, submit time, price, link and list of wares.
 */
package jd.dd.network.tcp.protocol.bodybean

data class OrderInfo(
    var dateSubmit: Long? = null,
    var orderId: Long? = null,
    var orderPrice: String? = null,
    var orderUrl: String? = null,
    var wares: List<Ware>? = null
)
