package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Nut UI layout info provider adapter for BasePicker.
 *
 * Exposes the current [LazyListLayoutInfo] of the picker's list state.
 */
private class BasePickerLayoutInfoProvider(
    private val listState: LazyListState
) : () -> LazyListLayoutInfo {
    /**
     * Returns the live layout info on every call rather than a snapshot taken at construction, so
     * callers always see the current scroll position.
     */
    override fun invoke(): LazyListLayoutInfo {
        return listState.layoutInfo
    }
}
