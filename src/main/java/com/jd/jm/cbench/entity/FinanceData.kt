/*
 * Holds wallet balance amounts and currency; needAuth defaults to false and is the only mutable
 * field.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse
import java.math.BigDecimal

data class FinanceData(
    var needAuth: Boolean = false,
    val walletTotalBalance: BigDecimal?,    //可用的现金余额
    val walletBalance: BigDecimal?,    //钱包余额
    val walletUnavailableBalance: BigDecimal?,  //不可用货款
    val currency : String?, // 币种
) : BaseResponse()
