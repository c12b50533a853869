/*
 * Holds the fields of a template message: buttons, a location flag, message text, order info and
 * tips.
 */
package jd.dd.network.tcp.protocol.bodybean

data class TplData(
    var btns: List<Btn>? = null,
    var location: Boolean? = null,
    var message: String? = null,
    var orderInfo: OrderInfo? = null,
    var tips: String? = null
)
