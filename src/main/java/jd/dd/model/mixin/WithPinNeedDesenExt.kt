/*
 * Wraps the receiver with a pinNeedDesen flag into a Mixable pair.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withPinNeedDesen(pinNeedDesen: Boolean): Mixable<T, WithPinNeedDesen> {
    return Mixable(this, WithPinNeedDesenImpl(pinNeedDesen))
}
