/*
 * Wraps any receiver, even a nullable one, into a Mixable with a fresh WithBshopInfoImpl.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withBshopInfo(realPin: String, realBPin: String, realShopName: String): Mixable<T, WithBshopInfo> {
    return Mixable(this, WithBshopInfoImpl(realPin, realBPin, realShopName))
}
