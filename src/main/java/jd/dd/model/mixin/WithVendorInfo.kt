/*
 * Mixin carrying two mutable strings, vendorId and vendorName, that stay writable after wrapping.
 */
package jd.dd.model.mixin

interface WithVendorInfo : Mixin {
    var vendorId: String
    var vendorName: String
}
