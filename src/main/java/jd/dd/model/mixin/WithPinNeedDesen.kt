/*
 * Mixin exposing the read-only pinNeedDesen flag for a base value.
 */
package jd.dd.model.mixin

interface WithPinNeedDesen : Mixin {
    val pinNeedDesen: Boolean
}
