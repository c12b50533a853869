/*
 * Data class implementation whose three string fields can be reassigned after wrapping.
 */
package jd.dd.model.mixin

data class WithBshopInfoImpl(
    override var realPin: String,
    override var realBPin: String,
    override var realShopName: String
) : WithBshopInfo
