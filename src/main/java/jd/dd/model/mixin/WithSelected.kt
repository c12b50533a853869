/*
 * Mixin exposing a read-only selected flag alongside a base value.
 */
package jd.dd.model.mixin

interface WithSelected : Mixin {
    val selected: Boolean
}
