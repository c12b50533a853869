/*
 * Data class implementation whose two vendor fields can be reassigned in place.
 */
package jd.dd.model.mixin

data class WithVendorInfoImpl(
    override var vendorId: String,
    override var vendorName: String
) : WithVendorInfo
