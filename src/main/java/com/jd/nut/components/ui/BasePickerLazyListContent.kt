/*
 * Supplies the LazyList DSL body for a picker. When invoked with a LazyListScope, it adds count
 * items and passes each index to renderPickerItem, together with the stored list state, center
 * line, options, 3D flag, item height, select callback and content. Layout info is obtained from
 * the State delegate through BasePickerLayoutHolder.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Nut UI lazy list content builder for BasePicker items.
 *
 * Creates LazyList DSL content that renders base picker items using the corresponding layout info
 * delegate.
 */
private class BasePickerLazyListContent(
    private val count: Int,
    private val listState: LazyListState,
    private val pickerCenterLinePx: Float,
    private val data: List<PickerOption>,
    private val threeDimensional: Boolean,
    private val itemHeight: Float,
    private val onSelect: (Int, PickerOption) -> Unit,
    private val content: @Composable (PickerOption, Boolean) -> Unit,
    private val layoutInfoDelegate: State<LazyListLayoutInfo>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The item total comes from count, not data.size. The delegate is read inside each item
        // lambda, so it is read when that item composes rather than when invoke runs.
        scope.items(count) { index ->
            renderPickerItem(
                itemsCount = count,
                index = index,
                listState = listState,
                layoutInfo = BasePickerLayoutHolder.getLayoutInfo(layoutInfoDelegate),
                pickerCenterLinePx = pickerCenterLinePx,
                data = data,
                threeDimensional = threeDimensional,
                itemHeight = itemHeight,
                onSelect = onSelect,
                content = content
            )
        }
    }
}
