package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

/**
 * 检测订单是否可以取消
 */
data class CheckCancelOrderData(
    var cancelOrderId: String = "", // 取消订单号
    var canCheck: Boolean = false   // 是否可取消
)
