/*
 * Wraps the receiver and a hasMore flag into one Mixable pair.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withHasMore(hasMore: Boolean): Mixable<T, WithHasMore> {
    return Mixable(this, WithHasMoreImpl(hasMore))
}
