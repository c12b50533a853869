/*
 * Wraps the receiver with a selected flag; the result is typed as WithSelected.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withSelected(selected: Boolean): Mixable<T, WithSelected> {
    return Mixable(this, WithSelectedImpl(selected))
}
