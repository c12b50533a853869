/*
 * Mixin carrying three mutable strings: realPin, realBPin and realShopName.
 */
package jd.dd.model.mixin

interface WithBshopInfo : Mixin {
    var realPin: String
    var realBPin: String
    var realShopName: String
}
