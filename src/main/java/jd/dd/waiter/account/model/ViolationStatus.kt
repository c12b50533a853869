/*
 * Defaults to no violation, with empty message and toast text.
 */
package jd.dd.waiter.account.model

data class ViolationStatus(
    var violation: Boolean = false,
    var violateMsg: String = "",
    var appToastMsg: String = ""
)
