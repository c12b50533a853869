/*
 * Holds a store's numeric status code and an optional text description.
 */
package jd.dd.waiter.account.model

data class StoreStatus(
    var status: Int,
    var statusInfo: String?              // 状态文字描述
)
