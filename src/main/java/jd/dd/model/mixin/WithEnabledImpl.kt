/*
 * Value-based implementation of WithEnabled; two instances are equal when their flags match.
 */
package jd.dd.model.mixin

data class WithEnabledImpl(override val enabled: Boolean) : WithEnabled
