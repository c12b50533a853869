/*
 * Mixin exposing a read-only hasMore flag alongside a base value.
 */
package jd.dd.model.mixin

interface WithHasMore : Mixin {
    val hasMore: Boolean
}
