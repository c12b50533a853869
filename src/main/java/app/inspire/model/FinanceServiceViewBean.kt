/*
 * Immutable set of nine required, non-null String fields with data-class equality; unlike the feed
 * beans, it extends nothing.
 */
package app.inspire.model

data class FinanceServiceViewBean(
        val mainTitle: String,
        val officialIcon: String,
        val mainText: String,
        val creditLimit: String,
        val creditLimitUnit: String,
        val subText: String,
        val bubbleText: String,
        val buttonText: String,
        val buttonJumpUrl: String
)
