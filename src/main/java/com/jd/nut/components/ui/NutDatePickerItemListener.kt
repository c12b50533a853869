/*
 * Forwards each picked option unchanged to the onChange callback.
 */
package com.jd.nut.components.ui

internal class NutDatePickerItemListener(private val onChange: (PickerOption) -> Unit) :
    (PickerOption) -> Unit {
    override fun invoke(item: PickerOption) {
        onChange.invoke(item)
    }
}
