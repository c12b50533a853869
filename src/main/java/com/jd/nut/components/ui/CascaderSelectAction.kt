/*
 * Handles a tap on one option of the cascader list as a no-argument function object. It trims the
 * selected path in array back to the current tab and marks the tapped option selected. For a leaf
 * it then reports onChange; otherwise it appends the option as a new level and reports
 * onPathChange.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CascaderSelectAction(
    private val nutOptions: CascaderOption,
    private val array: SnapshotStateList<CascaderOption>,
    private val options: CascaderOption,
    private val onPathChange: ((List<CascaderOption>) -> Unit)?,
    private val onChange: ((CascaderOption, List<CascaderOption>) -> Unit)?,
    private val selectListDelegate: MutableState<CascaderOption?>,
    private val selectIndexDelegate: MutableIntState,
    private val updateDelegate: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Clears the mark on the tapped option's siblings, so only one option per level stays
        // selected.
        selectListDelegate.value?.children?.forEach { it.select = false }

        val childSelectItem = nutOptions.children
        if (childSelectItem.isNullOrEmpty()) {
            // Leaf option: finish the selection
            if (array.isNotEmpty()) {
                // Drop the path levels after the current tab
                val backupArray = array.subList(fromIndex = selectIndexDelegate.intValue + 1, toIndex = array.size)
                backupArray.forEach { it.select = false }
                // When the root list is showing, the whole path is dropped, so a leaf picked there
                // reaches onChange with an empty path.
                if (selectListDelegate.value == options) {
                    array.forEach { it.select = false }
                    array.clear()
                } else {
                    backupArray.clear()
                }
            }
            nutOptions.select = true
            // Bumps the counter so composables reading updateDelegate recompose after the
            // selection changes.
            updateDelegate.intValue = updateDelegate.intValue + 1
            onChange?.invoke(nutOptions, array)
        } else {
            if (array.isNotEmpty()) {
                // Drop the path levels after the current tab
                val backupArray = array.subList(fromIndex = selectIndexDelegate.intValue + 1, toIndex = array.size)
                backupArray.forEach { it.select = false }
                if (selectListDelegate.value == options) {
                    array.clear()
                } else {
                    backupArray.clear()
                }
            }
            nutOptions.select = true
            array.add(nutOptions)
            selectListDelegate.value = nutOptions
            // The new option becomes the current list and its tab becomes the last one, so the
            // next tap works one level deeper.
            selectIndexDelegate.intValue = array.size - 1
            onPathChange?.invoke(array)
        }
    }
}
