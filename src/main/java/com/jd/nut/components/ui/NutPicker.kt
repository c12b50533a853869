/*
 * Builds a bottom-sheet picker in Compose with up to six linked wheel columns. NutPicker hosts the
 * sheet, its cancel and confirm buttons, and a map of choices shared with PickerBody. PickerBody
 * keeps one option list and one current choice per column, and it feeds the children of each
 * column's choice into the next column. BasePicker draws one snapping wheel with fade and divider
 * overlays, and PickerItem works out from live layout data which row sits on the wheel's centre
 * line and reports it. Options flow down from the tree, and choices flow back up through callbacks
 * into the shared map, which confirm hands out.
 */
package com.jd.nut.components.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutSpacing
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.ui.container.NutBottomSheet
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import kotlinx.coroutines.launch

/**
 * Renders one row of a wheel and reports the row when it is centred. Rows 0, 1, count-2 and
 * count-1 are empty spacers, so a row index maps to data[index - 2].
 */
@Composable
fun PickerItem(
    count: Int,
    index: Int,
    listState: LazyListState,
    layoutInfo: LazyListLayoutInfo,
    pickerCenterLinePx: Float,
    data: List<PickerOption>,
    threeDimensional: Boolean,
    itemHeight: Dp,
    onSelect: (Int, PickerOption) -> Unit,
    content: @Composable PickerOption.(Boolean) -> Unit
) {
    var isSelect = false
    // Looks the row up among the items currently laid out. A row that is not visible stays
    // unselected and reports nothing.
    val layoutInfoItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    layoutInfoItem?.let {
        val offset = it.offset
        val halfSize = it.size / 2

        // The row is chosen when its top is above the centre line and its bottom is below it. Both
        // tests are strict, so a row whose edge lies exactly on the line is not chosen. Example: a
        // 200dp wheel with visibleCount 5 has 40dp rows and its centre at 100dp, so the row at
        // offset 80dp, spanning 80dp to 120dp, is chosen.
        if (
            it.offset < pickerCenterLinePx
            && it.offset + it.size > pickerCenterLinePx
            && index > 1
            && index < count - 2
        ) {
            // Reporting waits until the list stops moving, so only the row where scrolling ends is
            // passed on. This call runs on every recomposition of the row while idle, so the
            // receiver has to ignore repeats of a choice it already holds.
            if (!listState.isScrollInProgress) {
                onSelect(index - 2, data[index - 2])
            }
            isSelect = true
        }
    }

    val offsetItemModifier = Modifier
        .fillMaxWidth()
        .height(itemHeight)
        // the item layer is left untransformed
        .graphicsLayer { }
    Box(
        modifier = offsetItemModifier,
        contentAlignment = Alignment.Center
    ) {
        // Spacer rows keep their height but draw nothing, which lets the first and last data rows
        // scroll up to the centre line.
        if (index > 1 && index < count - 2) {
            data[index - 2].content(isSelect)
        }
    }
}

// get the index of select value
private fun findItemIndex(defaultValue: PickerOption?, data: List<PickerOption>?, level: Int = 0): Int {
    // Level 0 searches data for an option whose value equals defaultValue.value. Each higher level
    // first steps into the first child, so level 2 looks up the first child of the first child of
    // defaultValue. A null default, a missing child or no match all give 0.
    if (defaultValue == null) {
        return 0
    } else if (level <= 0) {
        val index = data?.indexOfFirst { it.value == defaultValue.value }
        return if (index != null && index >= 0) {
            index
        } else {
            0
        }
    }
    return findItemIndex(defaultValue.children.getOrNull(0), data, level - 1)
}

/**
 * Draws one wheel for data and calls onSelect with the data index and option of the row that
 * settles on the centre line. An empty list draws nothing, not even the overlays.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BasePicker(
    data: List<PickerOption>,
    selectIndex: Int = 0,
    visibleCount: Int,
    threeDimensional: Boolean,
    content: @Composable PickerOption.(Boolean) -> Unit,
    onSelect: (Int, PickerOption) -> Unit,
) {
    if (data.isNotEmpty()) {
        BoxWithConstraints(propagateMinConstraints = true) {
            val density = LocalDensity.current
            // Example: 3 options give 7 rows, and rows 2, 3 and 4 hold data[0], data[1] and
            // data[2].
            val count = data.size + 4 // two empty items at each end
            val maxHeightPx = with(density) { maxHeight.toPx() }
            val pickerCenterLinePx = maxHeightPx / 2f
            // Rows split the measured maximum height evenly. NutPicker's default modifier of 200dp
            // gives 40dp rows at visibleCount 5.
            val itemHeight = maxHeight / visibleCount
            // The first visible row starts as row selectIndex. With visibleCount 5 the centre line
            // falls on the third visible row, row selectIndex + 2, which is data[selectIndex]. The
            // state is remembered, so selectIndex only counts when this state is first created,
            // and later changes to it do not move the wheel.
            val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectIndex)
            // Reading layoutInfo through derived state makes the rows recompose when scrolling
            // changes the layout. This is how PickerItem checks the centre line again.
            val layoutInfo by remember {
                derivedStateOf {
                    listState.layoutInfo
                }
            }
            // The snap fling ends each fling aligned to a row instead of between rows.
            LazyColumn(
                state = listState,
                flingBehavior = rememberSnapFlingBehavior(listState)
            ) {
                items(count = count) { index: Int ->
                    PickerItem(
                        count,
                        index,
                        listState,
                        layoutInfo,
                        pickerCenterLinePx,
                        data,
                        threeDimensional,
                        itemHeight,
                        onSelect,
                        content
                    )
                }
            }
            // This overlay is drawn after the list, so it sits on top of it. It has a fade two
            // rows tall at each end and a band one row tall between dividers. With visibleCount 5
            // the band covers the third row, where the centre line falls.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight * 2)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    ThemeColors.gradientStart,
                                    ThemeColors.gradientEnd
                                )
                            )
                        )
                )
                NutDivider()
                Spacer(modifier = Modifier.height(itemHeight))
                NutDivider()
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight * 2)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    ThemeColors.gradientEnd,
                                    ThemeColors.gradientStart
                                )
                            )
                        )
                )

            }
        }
    }
}

/**
 * Picker组件内容
 */
@Composable
fun PickerBody(
    data: List<PickerOption>,
    value: PickerOption? = null,
    columnNum: Int,
    visibleCount: Int,
    modifier: Modifier,
    threeDimensional: Boolean = true,
    content: @Composable PickerOption.(Boolean) -> Unit,
    selectList: SnapshotStateMap<Int, PickerOption>,
    onSelect: (PickerOption) -> Unit,
) {
    // This is remembered per data list, so a new list replaces the first column's options.
    var allOptions by remember(data) { mutableStateOf(data) }

    // 用于存储第二至第六列的数据
    var listTwo by remember { mutableStateOf<List<PickerOption>>(emptyList()) }
    var listThree by remember { mutableStateOf<List<PickerOption>>(emptyList()) }
    var listFour by remember { mutableStateOf<List<PickerOption>>(emptyList()) }
    var listFive by remember { mutableStateOf<List<PickerOption>>(emptyList()) }
    var listSix by remember { mutableStateOf<List<PickerOption>>(emptyList()) }
    // 用于存储各列的选择
    var selectOne by remember { mutableStateOf(PickerOption()) }
    var selectTwo by remember { mutableStateOf(PickerOption()) }
    var selectThree by remember { mutableStateOf(PickerOption()) }
    var selectFour by remember { mutableStateOf(PickerOption()) }
    var selectFive by remember { mutableStateOf(PickerOption()) }
    var selectSix by remember { mutableStateOf(PickerOption()) }

    // Each column is a box with weight 1, so every column shown takes an equal width even while
    // its list is still empty. A column's wheel draws nothing until the column before it reports a
    // choice and fills its list.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = NutColors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 第一列
        allOptions.let { options ->
            val onFirstSelect = { index: Int, item: PickerOption ->
                if (item.text.isNotEmpty() && item.text != selectOne.text) {
                    // selectList keys are zero-based column numbers. Entries of later columns are
                    // removed when the first column's choice changes.
                    selectList[0] = item
                    // Storing the choice makes the repeated reports of the same centred row fail
                    // the text check above. Options with empty text are never taken.
                    selectOne = item
                    for (column in 1..5) selectList.remove(column)
                    // Choosing a parent replaces the next column's list with its children. Columns
                    // further down are cleared until the column before them reports a new choice.
                    listTwo = item.children
                    // Emptying these lists removes their wheels from composition, which discards
                    // their scroll state. When a list is filled again, its wheel starts afresh
                    // from findItemIndex.
                    listThree = emptyList()
                    listFour = emptyList()
                    listFive = emptyList()
                    listSix = emptyList()
                    selectTwo = PickerOption()
                    selectThree = PickerOption()
                    selectFour = PickerOption()
                    selectFive = PickerOption()
                    selectSix = PickerOption()
                    // onSelect gets only the option, not its column. Only the selectList key tells
                    // which column it came from.
                    onSelect(item)
                }
            }
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Column one is placed from the default value itself (level 0). listTwo is filled
                // only after this wheel lays out and its centred row is reported.
                BasePicker(
                    options,
                    findItemIndex(value, data),
                    visibleCount,
                    threeDimensional,
                    content = content,
                    onFirstSelect
                )
            }
        }

        // 第二列
        listTwo.let { options ->
            if (columnNum >= 2) {
                // Unlike the first column, this handler only replaces the next list. Lists,
                // choices and selectList entries further right stay as they are until their own
                // columns report again.
                val onSecondSelect = { index: Int, item: PickerOption ->
                    if (item.text.isNotEmpty() && item.text != selectTwo.text) {
                        selectList[1] = item
                        selectTwo = item
                        listThree = item.children
                        onSelect(item)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Level 1 looks up the first child of the default value. It only sets the
                    // position when this wheel's state is created, which happens when listTwo
                    // turns non-empty. A new non-empty list from column one keeps the current
                    // scroll position, and the row found there is reported from the new list.
                    BasePicker(
                        listTwo,
                        findItemIndex(value, options, 1),
                        visibleCount,
                        threeDimensional,
                        content = content,
                        onSecondSelect
                    )
                }
            }
        }

        // 第三列
        listThree.let { options ->
            if (columnNum >= 3) {
                val onThirdSelect = { index: Int, item: PickerOption ->
                    if (item.text.isNotEmpty() && item.text != selectThree.text) {
                        selectList[2] = item
                        selectThree = item
                        listFour = item.children
                        onSelect(item)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Level 2 follows the default value's first child and then that child's first
                    // child. As in column two, this only applies when the wheel's state is
                    // created.
                    BasePicker(
                        listThree,
                        findItemIndex(value, options, 2),
                        visibleCount,
                        threeDimensional,
                        content = content,
                        onThirdSelect
                    )
                }
            }
        }

        // 第四列
        listFour.let { options ->
            if (columnNum >= 4) {
                val onFourthSelect = { index: Int, item: PickerOption ->
                    if (item.text.isNotEmpty() && item.text != selectFour.text) {
                        selectList[3] = item
                        selectFour = item
                        listFive = item.children
                        onSelect(item)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Level 3 goes one step further down the first-child path than column three.
                    BasePicker(
                        listFour,
                        findItemIndex(value, options, 3),
                        visibleCount,
                        threeDimensional,
                        content = content,
                        onFourthSelect
                    )
                }
            }
        }

        // 第五列
        listFive.let { options ->
            if (columnNum >= 5) {
                val onFifthSelect = { index: Int, item: PickerOption ->
                    if (item.text.isNotEmpty() && item.text != selectFive.text) {
                        selectList[4] = item
                        selectFive = item
                        listSix = item.children
                        onSelect(item)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Level 4 goes one step further down the first-child path than column four.
                    BasePicker(
                        listFive,
                        findItemIndex(value, options, 4),
                        visibleCount,
                        threeDimensional,
                        content = content,
                        onFifthSelect
                    )
                }
            }
        }

        // 第六列
        listSix.let { options ->
            if (columnNum >= 6) {
                // The last column has no further list to fill, so its handler only records and
                // reports the choice.
                val onSixthSelect = { index: Int, item: PickerOption ->
                    if (item.text.isNotEmpty() && item.text != selectSix.text) {
                        selectList[5] = item
                        selectSix = item
                        onSelect(item)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Level 5 ends the first-child path that the earlier columns start.
                    BasePicker(
                        listSix,
                        findItemIndex(value, options, 5),
                        visibleCount,
                        threeDimensional,
                        content = content,
                        onSixthSelect
                    )
                }
            }
        }
    }
}

/**
 * Shows the picker in a modal bottom sheet and passes each new column choice to onChange. Confirm
 * passes the choices keyed by zero-based column, and cancel calls onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NutPicker(
    visible: Boolean = true,
    options: List<PickerOption>,
    defaultValue: PickerOption? = null,
    columnNum: Int,
    title: String,
    visibleCount: Int = 5,
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier
        .height(200.dp),
    threeDimensional: Boolean = true,
    onChange: (PickerOption) -> Unit,
    onConfirm: (Map<Int, PickerOption>) -> Unit,
    onClose: () -> Unit,
    content: @Composable PickerOption.(Boolean) -> Unit = { isSelect -> DefaultText(this, isSelect) }
) {

    // Returning early removes the sheet and its remembered selectList from composition, so showing
    // the picker again starts with an empty map.
    if (!visible) {
        return
    }


    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    val coroutineScope = rememberCoroutineScope()

    // Shared with PickerBody, which writes each column's choice into it. It lives only while this
    // composable stays visible.
    val selectList = remember {
        mutableStateMapOf<Int, PickerOption>()
    }

    NutBottomSheet(
        sheetState = sheetState,
        containerColor = NutColors.background,
        showDragHandle = false,
        onDismissRequest = onClose
    ) {

        Column(modifier = Modifier.fillMaxWidth()) {
            // header
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = NutSpacing.level3
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    //left button
                    NutButton(
                        size = Size.SMALL,
                        fill = Fill.NONE,
                        text = "取消",
                        onClick = {
                            coroutineScope.launch {
                                // hide suspends until the sheet is hidden, so onClose runs after
                                // the sheet has gone.
                                sheetState.hide()
                                onClose.invoke()
                            }
                        }
                    )
                    Box(modifier = Modifier.weight(1f))
                    //right button
                    NutButton(
                        size = Size.SMALL,
                        fill = Fill.NONE,
                        type = Type.PRIMARY,
                        text = "确认",
                        onClick = {
                            coroutineScope.launch {
                                // Confirm hides the sheet but does not call onClose. The map
                                // handed to onConfirm is the same state map that PickerBody writes
                                // to, not a copy.
                                sheetState.hide()
                                // 返回用户在Picker中选中的Options
                                onConfirm.invoke(selectList)
                            }
                        }
                    )
                }
                // content top title
                Text(
                    text = title,
                    color = NutColors.titleText,
                    fontSize = NutTypeScale.titleFontSize,
                )
            }
            Spacer(modifier = Modifier.height(NutSpacing.level8))
            // content body
            PickerBody(
                data = options,
                value = defaultValue,
                columnNum = columnNum,
                visibleCount = visibleCount,
                modifier = modifier,
                threeDimensional = threeDimensional,
                content = content,
                selectList = selectList,
                onSelect = { onChange(it) }
            )

            Spacer(modifier = Modifier.height(NutSpacing.level8))
        }
    }
}

/**
 * Default row content: the option's text on a single line, cut off with an ellipsis, and set in
 * semibold on the centred row.
 */
@Composable
fun DefaultText(data: PickerOption, isSelect: Boolean) {
    Text(
        text = data.text,
        color = NutColors.textPrimary,
        fontSize = NutTypeScale.itemFontSize,
        fontWeight = if (isSelect) FontWeight.SemiBold else FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
