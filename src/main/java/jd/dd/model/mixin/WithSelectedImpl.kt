/*
 * Data class implementation of WithSelected; equality depends on the flag alone.
 */
package jd.dd.model.mixin

data class WithSelectedImpl(override val selected: Boolean) : WithSelected
