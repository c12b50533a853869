/*
 * Holds the result of a cancel-order check; code and subCode default to -1, data and msg to null.
 */
package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

data class CheckCancelOrderResponse(
    var code: Int = -1,
    var data: Boolean?= null,
    var msg: String? = null,
    var subCode: Int = -1

)
