/*
 * Immutable wallet figures passed on as a transform result; built with no arguments, it has zero
 * balances and needAuth false.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult
import java.math.BigDecimal

data class FinanceViewBean(
        val needAuth: Boolean = false,
        val walletTotalBalance: BigDecimal = BigDecimal.ZERO,
        val walletBalance: BigDecimal = BigDecimal.ZERO,
        val walletUnavailableBalance: BigDecimal = BigDecimal.ZERO,
        val currency: String = ""
) : TransformResult()
