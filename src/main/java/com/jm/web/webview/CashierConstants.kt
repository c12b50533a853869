/*
 * Holds the source tag that PaymentJsBridge sets on every JD Pay order it builds.
 */
package com.jm.web.webview

object CashierConstants {
    /**
     * 支付SDK接入方标识
     */
    const val SOURCE_NAME = "jdmai"
}
