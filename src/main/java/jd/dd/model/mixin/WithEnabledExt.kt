/*
 * Wraps the receiver with an enabled flag and leaves the base value unchanged.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withEnabled(enabled: Boolean): Mixable<T, WithEnabled> {
    return Mixable(this, WithEnabledImpl(enabled))
}
