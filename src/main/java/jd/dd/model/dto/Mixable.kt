/*
 * Pairs a base value with one mixin; both parameters are covariant, so Mixable<Sub,
 * WithEnabledImpl> also counts as Mixable<Base, Mixin>.
 */
package jd.dd.model.dto

import jd.dd.model.mixin.Mixin

data class Mixable<out B, out M : Mixin>(
    val base: B,
    val mixin: M
)
