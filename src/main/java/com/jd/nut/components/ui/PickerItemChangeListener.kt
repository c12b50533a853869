package com.jd.nut.components.ui

/**
 * Nut UI picker item change listener.
 *
 * Forwards a changed picker item to the change callback.
 */
private class PickerItemChangeListener(
    private val onChange: (PickerOption) -> Unit
) : (PickerOption) -> Unit {
    /**
     * Forwards the item unchanged and adds no filtering or deduplication.
     */
    override fun invoke(item: PickerOption) {
        onChange(item)
    }
}
