/*
 * Mixin exposing one read-only flag, enabled, next to a wrapped base value.
 */
package jd.dd.model.mixin

interface WithEnabled : Mixin {
    val enabled: Boolean
}
