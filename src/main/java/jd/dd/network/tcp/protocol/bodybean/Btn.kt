/*
 * Holds a button's text, type, visibility flag, params and style, all optional.
 */
package jd.dd.network.tcp.protocol.bodybean

data class Btn (
    var btnText: String? = null,
    var btnType: Int? =null,
    var isShowBtn: Boolean? = null,
    var params: Params?=null,
    var style: String?=null

)
