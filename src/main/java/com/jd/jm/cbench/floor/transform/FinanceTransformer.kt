/*
 * Converts FinanceData into a FinanceViewBean by passing each field through the matching bool,
 * BigDecimal or string checker and handing the checked values to the constructor in order.
 */
package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.FinanceData
import com.meltatix.transform.base.BaseTransformer
import java.math.BigDecimal
import app.inspire.model.FinanceViewBean

internal class FinanceTransformer : BaseTransformer<FinanceData, FinanceViewBean>() {

    public override fun transform(response: FinanceData): FinanceViewBean {
        val  needAuth: Boolean = checkField(boolChecker, response.needAuth, "needAuth")
        // Unlike the feed and page-config transformers, these calls pass nothing to checkField
        // after the field name.
        val  walletTotalBalance: BigDecimal = checkField(bigDecimalChecker, response.walletTotalBalance, "walletTotalBalance")
        val  walletBalance: BigDecimal = checkField(bigDecimalChecker, response.walletBalance, "walletBalance")
        val  walletUnavailableBalance: BigDecimal = checkField(bigDecimalChecker, response.walletUnavailableBalance, "walletUnavailableBalance")
        val  currency: String = checkField(stringChecker, response.currency, "currency")
        return FinanceViewBean(
            needAuth, walletTotalBalance, walletBalance, walletUnavailableBalance, currency)
    }
}
