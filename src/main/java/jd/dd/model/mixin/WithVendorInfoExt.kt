/*
 * Wraps the receiver with vendorId and vendorName in a new WithVendorInfoImpl.
 */
package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

fun <T> T.withVendorInfo(vendorId: String, vendorName: String): Mixable<T, WithVendorInfo> {
    return Mixable(this, WithVendorInfoImpl(vendorId, vendorName))
}
