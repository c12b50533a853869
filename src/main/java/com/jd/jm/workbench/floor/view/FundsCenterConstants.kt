/*
 * Holds one compile-time string constant for code in this package to reference.
 */
package com.jd.jm.workbench.floor.view

object FundsCenterConstants {
    /** 资金中心标识 */
    const val FUNDS_CENTER = "FundsCenter"
}
