/*
 * Data class that holds hasMore; instances with the same flag compare equal.
 */
package jd.dd.model.mixin

data class WithHasMoreImpl(override val hasMore: Boolean) : WithHasMore
