/*
 * Data class implementation of WithPinNeedDesen that stores only that one flag.
 */
package jd.dd.model.mixin

data class WithPinNeedDesenImpl(override val pinNeedDesen: Boolean) : WithPinNeedDesen
