/*
 * Holds one coupon send outcome: pass flag, status code, message and encrypted identifiers.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponSendItem(
    var pass: Boolean,
    var code: Int,
    var msg: String,
    var ruleIdEncrypt: String,
    var encryptedKeyEncrypt: String
)
